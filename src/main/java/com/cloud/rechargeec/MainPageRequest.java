/*
 * Volley string request that sends the main-page form: login fields, device id, the activity's FCM
 * token and a request type, plus fixed version and page-name values.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class MainPageRequest extends StringRequest {
    public final String username;
    public final String password;
    public final String androidId;
    public final String requestType;
    public final MainActivity activity;

    public MainPageRequest(MainActivity activity, int method, String url, Response.Listener responseCallback, Response.ErrorListener errorCallback, String u, String p, String a, String rt) {
        super(method, url, responseCallback, errorCallback);
        this.activity = activity;
        username = u;
        password = p;
        androidId = a;
        requestType = rt;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("version", "1.0");
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        // fcmToken is read from the activity when Volley asks for params, not at construction, so
        // a token set after the request is built is still sent.
        params.put("fcmtoken", activity.fcmToken);
        params.put("requesttype", requestType);
        params.put("pagename", "MAIN");
        return params;
    }
}
