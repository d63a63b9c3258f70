/*
 * Volley string request for the DTH form. It keeps the caller's credentials and device id and,
 * through getParams, sends them as form fields with formname fixed to DTH. The DTHRefreshActivity
 * argument is not stored.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DthRequest extends StringRequest {

    public final String username;
    public final String password;
    public final String androidId;

    public DthRequest(
            DTHRefreshActivity dthRefreshActivity,
            int method, String url,
            Response.Listener responseCallback,
            Response.ErrorListener errorCallback,
            String username,
            String password,
            String androidId
    ) {
        super(method, url, responseCallback, errorCallback);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
    }
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", this.username);
        params.put("password", this.password);
        params.put("androidid", this.androidId);
        params.put("formname", "DTH");
        return params;
    }

}
