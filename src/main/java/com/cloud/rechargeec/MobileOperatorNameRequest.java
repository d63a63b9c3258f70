/*
 * Volley string request that looks up the operator of a mobile number. getParams sends the four
 * constructor values as form fields, and replies go to the listener and error listener given.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Form body for the mobile-number lookup. The operatortype value is always "MOBILE".
 */
public class MobileOperatorNameRequest extends StringRequest {

    /**
     * These fields are private and final, so the body cannot change after the request is built.
     */
    private final String username;
    private final String password;
    private final String androidId;
    private final String mobileNumber;

    public MobileOperatorNameRequest(MobileRechargeActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String username, String password, String androidId, String mobileNumber) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call, so repeated getParams calls by Volley all produce the
        // same body.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("mobilenumber", mobileNumber);
        // This is the only key that differs from DthOperatorNameRequest's body.
        params.put("operatortype", "MOBILE");
        return params;
    }
}
