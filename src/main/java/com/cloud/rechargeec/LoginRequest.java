/*
 * Builds the Volley string request for login. It holds the credentials, device id, request type
 * and OTP given to the constructor until Volley asks for the form parameters.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends StringRequest{

    public final String username;
    public final String androidId;
    public final String requestType;
    public final String otp;
    public final String password;
    public final LoginActivity activity;

    public LoginRequest(LoginActivity activity, int method, String url, Response.Listener responseCallback, Response.ErrorListener errorCallback, String Username, String Password, String AndroidId, String RequestType, String Otp){
        super(method, url, responseCallback, errorCallback);
        this.activity = activity;
        username = Username;
        password = Password;
        androidId = AndroidId;
        requestType = RequestType;
        otp = Otp;
    }

    @Override
    public Map<String, String> getParams() {

        // A new map is built on each call. Besides the stored fields, it always sends version 1.0
        // and pagename LOGIN, and for a POST, Volley form-encodes this map as the body.
        Map<String, String> params = new HashMap<>();
        params.put("version", "1.0");
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        // fcmToken is read from the activity when getParams() runs, not at construction, so a token
        // set after the request is built is still sent.
        params.put("fcmtoken", activity.fcmToken);
        params.put("requesttype", requestType);
        params.put("otp", otp);
        params.put("pagename", "LOGIN");

        return params;
    }
}
