/*
 * Volley string request that sends an add-balance entry as form parameters. The constructor copies
 * the caller's values into final fields. Volley calls getParams when it builds the body, and
 * getParams maps each field to a lowercase key and fills the report-style keys with fixed values.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AddBalanceRequest extends StringRequest {

    private final String username;
    private final String password;
    private final String androidId;
    private final String orderId;
    private final String dmr;
    private final String amount;
    private final String fromBankDetails;
    private final String modesOfPayment;
    private final String toBankDetails;
    private final String referenceNumber;

    public AddBalanceRequest(AddBalanceRequestActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String username, String password, String androidId, String orderId, String dmr, String amount, String fromBankDetails, String modesOfPayment, String toBankDetails, String referenceNumber) {
        // Method and URL come from the caller, and the two listeners receive either the response
        // body or the failure.
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.orderId = orderId;
        this.dmr = dmr;
        this.amount = amount;
        this.fromBankDetails = fromBankDetails;
        this.modesOfPayment = modesOfPayment;
        this.toBankDetails = toBankDetails;
        this.referenceNumber = referenceNumber;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call, so the body always reflects the stored fields. HashMap
        // accepts null, so a null field becomes a null value here.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("orderid", orderId);
        params.put("dmr", dmr);
        params.put("amount", amount);
        // Source and destination bank details are sent under the short keys fbankdetails and
        // tbankdetails.
        params.put("fbankdetails", fromBankDetails);
        params.put("modesofpayment", modesOfPayment);
        params.put("tbankdetails", toBankDetails);
        params.put("referencenumber", referenceNumber);
        // The date range, status and last record id are sent empty and the report type is fixed to
        // SHORT, so these keys are always present even though no caller value feeds them.
        params.put("fromdate", "");
        params.put("todate", "");
        params.put("status", "");
        params.put("reporttype", "SHORT");
        params.put("lastrecordid", "");
        return params;
    }
}
