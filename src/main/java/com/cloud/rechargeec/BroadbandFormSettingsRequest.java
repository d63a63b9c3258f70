/*
 * Carries the login and device id for the BROADBAND form lookup. Volley encodes getParams as the
 * body of a POST or PUT and sends the reply string to responseListener. The activity argument is
 * not stored.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class BroadbandFormSettingsRequest extends StringRequest {

    /**
     * Set once by the constructor; getParams reads them on each call.
     */
    public final String username, password, androidId;

    public BroadbandFormSettingsRequest(BroadbandRechargeActivity activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password, String androidId) {
        super(method, url, responseListener, errorListener);

        this.username = username;
        this.password = password;
        this.androidId = androidId;
    }

    /**
     * Sends the credentials with a fixed formname of "BROADBAND". Each call builds a new map.
     */
    @Override
    public Map<String, String> getParams () {
        Map<String, String> params = new HashMap<>();

        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);

        params.put("formname", "BROADBAND");

        return params;
    }
}
