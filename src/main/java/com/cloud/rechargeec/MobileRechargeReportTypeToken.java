/*
 * Gson type token that captures List<RechargeReportItem> through its generic superclass, so Gson
 * can parse a JSON array into that list type.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Fixes the base type argument to List<RechargeReportItem>. The listener argument is not stored.
 */
public class MobileRechargeReportTypeToken extends TypeToken<List<RechargeReportItem>> {

    public MobileRechargeReportTypeToken(RechargeConfirmResponseListener listener) {
        super();
    }
}
