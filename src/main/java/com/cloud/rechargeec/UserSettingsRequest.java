/*
 * Volley string request that sends a username, password and device id as parameters. Volley calls
 * getParams when it builds a POST or PUT body, and the listeners passed in get the reply or the
 * error.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UserSettingsRequest extends StringRequest {
    /**
     * Final fields, so every call to getParams sends the same three values that were given at
     * construction.
     */
    public final String username;
    public final String password;
    public final String androidId;

    /**
     * n and string go to the superclass unchanged. The three credentials are only used to build
     * the parameter map.
     */
    public UserSettingsRequest(UserSettingstActivity userSettingstActivity, int n, String string, Response.Listener responseCallback, Response.ErrorListener errorCallback, String string2, String string3, String string4) {
        // Per StringRequest's constructor, n is the Volley method code and string the URL. The
        // activity argument is never stored.
        super(n, string,  responseCallback,  errorCallback);
        this.username = string2;
        this.password = string3;
        this.androidId = string4;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call. The keys must keep their exact spelling, including
        // lowercase androidid.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("username", this.username);
        hashMap.put("password", this.password);
        hashMap.put("androidid", this.androidId);
        return hashMap;
    }
}
