package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RechargeReportResponse extends TypeToken<List<RechargeReportItem>> {

    public RechargeReportResponse(PostpaidRechargeResponseHandler listener) {
    }
}
