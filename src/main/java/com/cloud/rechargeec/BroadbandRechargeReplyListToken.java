/*
 * Same type as BroadbandRechargeListToken; either one tells Gson to parse a JSON array into
 * RechargeReportItem objects.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BroadbandRechargeReplyListToken extends TypeToken<List<RechargeReportItem>> {
    /**
     * The argument is ignored; the class adds nothing beyond its List<RechargeReportItem> type
     * parameter.
     */
    public BroadbandRechargeReplyListToken(BroadbandRechargeResponseListener broadbandRechargeResponseListener) {
    }
}
