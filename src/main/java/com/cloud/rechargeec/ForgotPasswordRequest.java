/*
 * Volley string request for the forgot-password call. It sends the username, device id and request
 * type as form fields, built fresh on each getParams call.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordRequest extends StringRequest {

    private final String username;
    private final String androidId;
    private final String requestType;

    public ForgotPasswordRequest(ForgotPasswordActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String username, String androidId, String requestType) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.androidId = androidId;
        this.requestType = requestType;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("androidid", androidId);
        // The caller's request type is sent as given; nothing here checks it or supplies a
        // default.
        params.put("requesttype", requestType);
        return params;
    }

}
