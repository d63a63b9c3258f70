/*
 * Volley string request that posts a payment transaction as form fields. It carries the caller's
 * credentials, device id, target user, amount and payment details. Volley reads the fields through
 * getParams when it builds the request body.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class TransactionRequest extends StringRequest {
    public final String amount;
    public final String androidId;
    public final String dmr;
    public final String dp;
    public final String password;
    public final String paymentType;
    public final String received;
    public final String remarks;
    public final String userId;
    public final String username;

    /**
     * The first two arguments are the HTTP method and the URL, followed by the two callbacks. The
     * string arguments after them fill username, password, androidId, userId, amount, dp, dmr,
     * received, paymentType and remarks in that order.
     */
    public TransactionRequest(EMSPayActivity eMSPayActivity, int i, String str, Response.Listener responseCallback, Response.ErrorListener errorCallback, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11) {
        super(i, str, responseCallback, errorCallback);
        this.username = str2;
        this.password = str3;
        this.androidId = str4;
        this.userId = str5;
        this.amount = str6;
        this.dp = str7;
        this.dmr = str8;
        this.received = str9;
        this.paymentType = str10;
        this.remarks = str11;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("username", this.username);
        hashMap.put("password", this.password);
        hashMap.put("androidid", this.androidId);
        hashMap.put("userid", this.userId);
        hashMap.put("amount", this.amount);
        hashMap.put("dp", this.dp);
        hashMap.put("dmr", this.dmr);
        hashMap.put("received", this.received);
        hashMap.put("paymenttype", this.paymentType);
        hashMap.put("remarks", this.remarks);
        // The date range, report type and last record id are always sent with fixed values (empty
        // strings and SHORT), so they never depend on the caller.
        hashMap.put("fromdate", "");
        hashMap.put("todate", "");
        hashMap.put("reporttype", "SHORT");
        hashMap.put("lastrecordid", "");
        return hashMap;
    }
}
