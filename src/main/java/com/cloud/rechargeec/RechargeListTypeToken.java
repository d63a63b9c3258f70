/*
 * Gson TypeToken subclass that captures List<RechargeReportItem> for deserializing a JSON array
 * into that list.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RechargeListTypeToken extends TypeToken<List<RechargeReportItem>> {

    public RechargeListTypeToken(DthRechargeConfirmResponseListener listener){
    }
}
