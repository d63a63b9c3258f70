/*
 * Volley string request whose form parameters carry a username, password and device id plus a
 * fixed form name. Volley calls getParams when it builds the form-encoded body for methods that
 * send one, such as POST. Replies and failures go to the callbacks passed to the constructor.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request that sends only the credentials plus a fixed form name.
 */
public class ElectricityFormSettingsRequest extends StringRequest{

    /**
     * The credentials are stored once at construction, so every call to getParams returns the same
     * values.
     */
    public final String username;
    public final String androidId;
    public final String password;

    public ElectricityFormSettingsRequest(ElectricityRechargeActivity electricityRechargeActivity, int method, String url, Response.Listener responseCallback, Response.ErrorListener errorCallback, String Username, String Password, String AndroidId){
        super(method, url, responseCallback, errorCallback);
        username = Username;
        password = Password;
        androidId = AndroidId;
    }

    @Override
    public Map<String, String> getParams(){

        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        // formname is always ELECTRICITY, whatever the constructor receives. The activity argument
        // is not stored.
        params.put("formname", "ELECTRICITY");

        return params;
    }
}
