/*
 * Extends Volley's StringRequest, which reads getParams to build the body of a POST or PUT and
 * hands the reply string to the listener given. All values are final and are set once in the
 * constructor, so a request always sends what it was built with.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request for a transfer step that carries sender, beneficiary and OTP. The activity argument
 * is not kept.
 */
public class BeneficiaryDeleteRequest extends StringRequest {
    /**
     * Kept only so getParams can send them.
     */
    public final String username, password, androidId, senderId, beneficiaryId, beneficiaryOtp;

    /**
     * The listener types are raw; the success listener receives the reply as a string.
     */
    public BeneficiaryDeleteRequest(MoneyTransferActivity activity, int method, String url, Response.Listener simpleResponseListener, Response.ErrorListener simpleErrorListener, String username, String password, String androidId, String senderId, String beneficiaryId, String beneficiaryOtp) {
        super(method, url, simpleResponseListener, simpleErrorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.senderId = senderId;
        this.beneficiaryId = beneficiaryId;
        this.beneficiaryOtp = beneficiaryOtp;
    }

    // Form parameters sent with the request
    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call, and null values are put as they are.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        // Keys are sent as written: senderId goes out as senderapisid and beneficiaryId as
        // beneficiaryapibid.
        params.put("senderapisid", senderId);
        params.put("beneficiaryapibid", beneficiaryId);
        // The OTP is sent exactly as given, including an empty string.
        params.put("beneficiaryotp", beneficiaryOtp);
        return params;
    }
}
