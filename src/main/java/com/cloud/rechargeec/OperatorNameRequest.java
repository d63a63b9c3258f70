/*
 * Builds a Volley string request that asks the server for a mobile number's DTH operator name. It
 * sends the stored credentials, device id and number as form parameters, and delivers the reply to
 * the given response or error listener.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class OperatorNameRequest extends StringRequest {
    public final String username, password, androidId, mobileNumber;

    public OperatorNameRequest(DTHRefreshActivity activity, int method, String url, Response.Listener simpleResponseListener, Response.ErrorListener simpleErrorListener, String username, String password, String androidId, String mobileNumber) {
        super(method, url, simpleResponseListener, simpleErrorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.mobileNumber = mobileNumber;
    }

    // Form parameters sent with the request
    @Override
    public Map<String, String> getParams() {
        // Volley calls this when it builds the body of a POST or PUT request, so the map must be
        // rebuilt from the stored fields each time.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("mobilenumber", mobileNumber);
        // Always "DTH", whatever the caller passes in.
        params.put("operatortype", "DTH");
        return params;
    }
}
