package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Carries the generic list type for JSON parsing
public class MyPlanReportListToken extends TypeToken<List<MyPlanReportItem>> {
    /**
     * The listener argument is ignored; this constructor stores nothing.
     */
    public MyPlanReportListToken(BroadbandRechargeResponseListener broadbandRechargeResponseListener) {
    }
}
