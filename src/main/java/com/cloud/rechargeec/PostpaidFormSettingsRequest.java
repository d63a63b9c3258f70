/*
 * Builds a Volley string request for the postpaid form settings. It carries the user name,
 * password and device id, and fixes the form name to POSTPAID. The reply and any error go to the
 * listeners passed in.
 */
package com.cloud.rechargeec;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Request that sends login credentials and the device id with the form name fixed to POSTPAID.
 */
public class PostpaidFormSettingsRequest extends StringRequest {
    public final String password;
    public final String androidId;
    public final String username;

    public PostpaidFormSettingsRequest(PostpaidRechargeActivity postpaidRechargeActivity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password, String androidId) {
        // The method, URL and both listeners go straight to StringRequest, which delivers the body
        // text to responseListener.
        super(method, url, responseListener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
    }

    @Override
    public Map<String, String> getParams() {
        // A null field is put in as a null value, which HashMap accepts; the form name never
        // varies.
        HashMap<String, String> hashMap = new HashMap<>();
        // Volley reads this map to build the form-encoded body for POST or PUT requests. The keys
        // must match what the server expects: username, password, androidid and formname.
        hashMap.put("username", this.username);
        hashMap.put("password", this.password);
        hashMap.put("androidid", this.androidId);
        hashMap.put("formname", "POSTPAID");
        return hashMap;
    }
}
