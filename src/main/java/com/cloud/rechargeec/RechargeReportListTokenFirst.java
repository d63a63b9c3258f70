package com.cloud.rechargeec;

import java.util.List;

public class RechargeReportListTokenFirst extends t5.a_2<List<RechargeReportItem>> {
    /**
     * The argument is ignored; the class adds nothing beyond its List<RechargeReportItem> type
     * parameter.
     */
    public RechargeReportListTokenFirst(BroadbandRechargeResponseListener broadbandRechargeResponseListener) {
    }
}
