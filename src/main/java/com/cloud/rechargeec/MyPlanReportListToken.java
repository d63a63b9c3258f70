package com.cloud.rechargeec;

import java.util.List;

// Carries the generic list type for JSON parsing
public class MyPlanReportListToken extends t5.a_2<List<MyPlanReportItem>> {
    /**
     * The listener argument is ignored; this constructor stores nothing.
     */
    public MyPlanReportListToken(BroadbandRechargeResponseListener broadbandRechargeResponseListener) {
    }
}
