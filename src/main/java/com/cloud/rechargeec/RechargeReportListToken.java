package com.cloud.rechargeec;

import java.util.List;

// Carries the generic list type for JSON parsing
public class RechargeReportListToken extends t5.a_2<List<RechargeReportItem>> {
    /**
     * The owner argument is ignored; this constructor stores nothing.
     */
    public RechargeReportListToken(ClickOwner2 clickOwner) {
    }
}
