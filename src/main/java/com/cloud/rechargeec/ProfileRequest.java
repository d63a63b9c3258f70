/*
 * Volley string request for the profile screen that sends the user name, password and device id as
 * form parameters, handing the reply or failure to the listeners passed in.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ProfileRequest extends StringRequest {

    public final String username, password, androidId;

    public ProfileRequest (ProfileActivity activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password, String androidId){
        super(method, url, responseListener, errorListener);

        this.username = username;
        this.password = password;
        this.androidId = androidId;
    }

    /**
     * Volley reads these parameters when it builds the body of a POST or PUT request,
     * form-encoding them under the keys username, password and androidid.
     */
    @Override
    public Map<String, String> getParams(){
        Map<String, String> params = new HashMap<>();

        params.put("username", username);
        params.put("password", password);

        params.put("androidid", androidId);

        return params;
    }
}
