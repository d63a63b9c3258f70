/*
 * Volley string request carrying a payment form: the sender's login and device id, the recipient
 * user id, amount, discount percentage, DMR mode, received value, payment type and remarks, all
 * sent as form fields from getParams.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PaymentRequest extends StringRequest {
    public final String username;
    public final String password;
    public final String androidId;
    /**
     * Holds the recipient's id from the constructor's recepientUserId and goes out as userid,
     * separate from the sender's username.
     */
    public final String userId;
    public final String amount;
    public final String discountPercentage;
    public final String dmrMode;
    public final String received;
    public final String paymentType;
    public final String remarks;

    public PaymentRequest(PaymentActivity activity, int method, String url, Response.Listener responseCallback, Response.ErrorListener errorCallback, String username, String password, String androidId, String recepientUserId, String amount, String dp, String dmr, String received, String paymentType, String remarks) {
        super(method, url, responseCallback, errorCallback);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.userId = recepientUserId;
        this.amount = amount;
        // Sent under the short key dp; the DMR mode likewise goes out as dmr.
        this.discountPercentage = dp;
        this.dmrMode = dmr;
        this.received = received;
        this.paymentType = paymentType;
        this.remarks = remarks;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("userid", userId);
        params.put("amount", amount);
        params.put("dp", discountPercentage);
        params.put("dmr", dmrMode);
        params.put("received", received);
        params.put("paymenttype", paymentType);
        params.put("remarks", remarks);
        // The report keys go out with fixed values: empty from and to dates, empty last record id,
        // and report type SHORT.
        params.put("fromdate", "");
        params.put("todate", "");
        params.put("reporttype","SHORT");
        params.put("lastrecordid", "");
        return params;
    }
}
