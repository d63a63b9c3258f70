/*
 * Gives Gson a concrete subclass whose getType returns List<RechargeReportItem>, so a JSON array
 * can be read into typed report rows.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The constructor ignores its argument. The class adds nothing beyond the List<RechargeReportItem>
 * type argument.
 */
public class DthRechargeReportTypeToken extends TypeToken<List<RechargeReportItem>> {
    public DthRechargeReportTypeToken(DthRechargeConfirmResponseListener rechargeSuccessListener) {
    }
}
