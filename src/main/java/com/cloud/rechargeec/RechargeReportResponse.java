package com.cloud.rechargeec;

import java.util.List;

public class RechargeReportResponse extends t5.a_2<List<RechargeReportItem>> {

    public RechargeReportResponse(RechargeReportResponseListener listener) {
    }
}
