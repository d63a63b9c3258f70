package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The constructor ignores its argument. The class adds nothing beyond the List<RechargeReportItem>
 * type argument.
 */
public class RechargeReportTypeToken2 extends TypeToken<List<RechargeReportItem>> {
    public RechargeReportTypeToken2(DthRechargeResponseListener3 rechargeSuccessListener) {
    }
}
