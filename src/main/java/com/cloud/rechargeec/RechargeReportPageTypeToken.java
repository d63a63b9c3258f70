package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * TypeToken for Gson deserialization of recharge report list
 */
public class RechargeReportPageTypeToken extends TypeToken<List<RechargeReportItem>> {
    /**
     * The subclass pins List<RechargeReportItem> in its superclass declaration, where the type
     * survives erasure at runtime.
     */
    public RechargeReportPageTypeToken(Object listener) {
    }
}
