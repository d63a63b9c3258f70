package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Carries the generic list type for JSON parsing
public class ElectricityRechargeListToken extends TypeToken<List<RechargeReportItem>> {
    /**
     * The owner argument is ignored; this constructor stores nothing.
     */
    public ElectricityRechargeListToken(ElectricityRechargeResponseListener responseListener) {
    }
}
