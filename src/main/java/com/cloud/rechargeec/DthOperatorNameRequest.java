/*
 * A Volley string request whose form body carries the user's credentials, device ID and the number
 * to look up. The values are fixed at construction, and getParams builds a fresh map each time it
 * is called.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Form body for the DTH number lookup. The operatortype value is always "DTH".
 */
public class DthOperatorNameRequest extends StringRequest {

    private final String username;
    private final String password;
    private final String androidId;
    private final String mobileNumber;

    public DthOperatorNameRequest(DTHRechargeActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String username, String password, String androidId, String mobileNumber) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.mobileNumber = mobileNumber;
    }

    /**
     * Volley calls this to build the POST body, so each key becomes a form field.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("mobilenumber", mobileNumber);
        params.put("operatortype", "DTH");
        return params;
    }

}
