package com.cloud.rechargeec;

import java.util.List;

/**
 * The constructor ignores its argument. The class adds nothing beyond the List<RechargeReportItem>
 * type argument.
 */
public class RechargeReportTypeToken2 extends t5.a_2<List<RechargeReportItem>> {
    public RechargeReportTypeToken2(RechargeSuccessListener rechargeSuccessListener) {
    }
}
