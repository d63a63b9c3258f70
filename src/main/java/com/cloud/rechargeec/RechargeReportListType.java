/*
 * Gson type token for List<RechargeReportItem>, so a JSON array can be deserialized into that
 * generic list type.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RechargeReportListType extends TypeToken<List<RechargeReportItem>> {
  public RechargeReportListType(RechargeConfirmResponseListener listener) {
    super();
  }
}
