/*
 * Gson type token for List<RechargeReportItem>, letting a JSON array deserialize into typed report
 * items.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RechargeReportTypeToken extends TypeToken<List<RechargeReportItem>> {
    public RechargeReportTypeToken(PostpaidRechargeResponseHandler responseHandler) {
    }
}
