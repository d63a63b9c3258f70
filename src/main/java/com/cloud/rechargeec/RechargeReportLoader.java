package com.cloud.rechargeec;

import java.util.List;

/**
 * Fixes the base type argument to List<RechargeReportItem>. The listener argument is not stored.
 */
public class RechargeReportLoader extends t5.a_2<List<RechargeReportItem>> {

    public RechargeReportLoader(MobileRechargeResponseListener3 mobileRechargeResponseListener3) {
        super();
    }
}
