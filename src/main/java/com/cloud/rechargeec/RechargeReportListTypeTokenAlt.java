/*
 * Second Gson type token for List<RechargeReportItem>, with the same type as
 * RechargeReportListTypeToken.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RechargeReportListTypeTokenAlt extends TypeToken<List<RechargeReportItem>> {
}
