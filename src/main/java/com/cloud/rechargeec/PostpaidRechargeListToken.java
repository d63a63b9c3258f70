/*
 * Gson type token for a List of RechargeReportItem, so fromJson can build typed lists.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PostpaidRechargeListToken extends TypeToken<List<RechargeReportItem>> {

    public PostpaidRechargeListToken(PostpaidRechargeResponseHandler listener) {
    }
}
