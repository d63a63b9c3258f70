package com.cloud.rechargeec;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends k1.j_2{

    public final String username;
    public final String androidId;
    public final String requestType;
    public final String otp;
    public final String password;
    public final LoginActivity activity;

    public LoginRequest(LoginActivity activity, int method, String url, j1.p_2.b_2 responseCallback, j1.p_2.a_2 errorCallback, String Username, String Password, String AndroidId, String RequestType, String Otp){
        super(method, url, responseCallback, errorCallback);
        this.activity = activity;
        username = Username;
        password = Password;
        androidId = AndroidId;
        requestType = RequestType;
        otp = Otp;
    }

    @Override
    public Map<String, String> g() {

        Map<String, String> params = new HashMap<>();
        // version and pagename are the same constants on every login request.
        params.put("version", "1.0");
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        // fcmToken is read from the activity when g() runs, not at construction, so a token set
        // after the request is built is still sent.
        params.put("fcmtoken", activity.fcmToken);
        params.put("requesttype", requestType);
        // A null otp or requestType is kept as a null map value.
        params.put("otp", otp);
        params.put("pagename", "LOGIN");

        return params;
    }
}
