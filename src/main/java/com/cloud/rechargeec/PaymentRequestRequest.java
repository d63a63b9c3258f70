/*
 * Volley string request that submits a payment request. The constructor stores the credentials,
 * the device ID and the payment details. getParams turns them into form fields and adds five keys
 * with fixed values.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PaymentRequestRequest extends StringRequest {
    //final fields:
    public final String username, password, androidId, userId, dmr, amount, fromBankDetails, modesOfPayment, toBankDetails, referenceNumber;
    //constructor:
    public PaymentRequestRequest(PaymentRequestActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String username, String password, String androidId, String userId, String dmr, String amount, String fromBankDetails, String modesOfPayment, String toBankDetails, String referenceNumber) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.userId = userId;
        this.dmr = dmr;
        this.amount = amount;
        this.fromBankDetails = fromBankDetails;
        this.modesOfPayment = modesOfPayment;
        this.toBankDetails = toBankDetails;
        this.referenceNumber = referenceNumber;
    }
    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call. Keys are the server's lowercase names, so for example
        // fromBankDetails is sent as fbankdetails and toBankDetails as tbankdetails.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("userid", userId);
        params.put("dmr", dmr);
        params.put("amount", amount);
        params.put("fbankdetails", fromBankDetails);
        params.put("modesofpayment", modesOfPayment);
        params.put("tbankdetails", toBankDetails);
        params.put("referencenumber", referenceNumber);
        // These five keys never depend on the constructor arguments: the date range, status and
        // lastrecordid are empty, and reporttype is always SHORT.
        params.put("fromdate", "");
        params.put("todate", "");
        params.put("status", "");
        params.put("reporttype", "SHORT");
        params.put("lastrecordid", "");
        return params;
    }
}
