/*
 * Volley string request for the notice board. It sends the username, password and Android ID as
 * form parameters. Replies go to the listener and error listener given to the constructor.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class NoticeBoardRequest extends StringRequest {
    public final String username, password, androidId;

    public NoticeBoardRequest(NoticeBoardActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String username, String password, String androidId) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley reads getParams when it builds a POST or PUT body, so these fields are sent only
        // with those methods.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        return params;
    }
}
