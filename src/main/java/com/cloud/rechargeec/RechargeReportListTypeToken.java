/*
 * Gson type token that captures List<RechargeReportItem> so a JSON array can be parsed into it.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public  class RechargeReportListTypeToken extends TypeToken<List<RechargeReportItem>> {
}
