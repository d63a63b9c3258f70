/*
 * Volley string request for the DTH form. It sends the given username, password and device id as
 * form parameters, together with a fixed formname of "DTH". Replies go to the supplied listeners.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DthRechargeRequest extends StringRequest {
    public final String username;
    public final String password;
    public final String androidId;

    /**
     * The int argument is the Volley HTTP method constant, passed straight to the superclass.
     */
    public DthRechargeRequest(DTHRechargeActivity dthRechargeActivity, int post, String url, Response.Listener responseHandler, Response.ErrorListener errorHandler, String username, String password, String androidId) {
        super(post, url, responseHandler, errorHandler);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley calls getParams to build the form-URL-encoded body of POST or PUT requests; a new
        // map is returned on each call, and the keys are lowercase, e.g. "androidid".
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("formname", "DTH");
        return params;
    }
}
