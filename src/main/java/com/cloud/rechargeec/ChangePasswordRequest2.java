package com.cloud.rechargeec;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordRequest2 extends k1.j_2 {

    public final String username;
    public final String password;
    public final String androidId;

    public final String oldPin;
    public final String newPin;


    /**
     * These keys are the form field names sent with the request. The caller's credentials come
     * first, then the PIN pair.
     */
    @Override
    public Map<String, String> g() {
        HashMap<String, String> params = new HashMap<>();

        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);

        params.put("oldpin", oldPin);
        params.put("newpin", newPin);

        return params;
    }

    public ChangePasswordRequest2(ChangePasswordActivity activity,
                                  int method,
                                  String url,
                                  j1.p_2.b_2 responseCallback,
                                  j1.p_2.a_2 errorCallback,
                                  String username,
                                  String password,
                                  String androidId,

                                  String currentPin,
                                  String newPin

    )
    {
        super(method, url, responseCallback, errorCallback);

        this.username = username;
        this.password = password;
        this.androidId = androidId;

        // The constructor's currentPin value is sent under the key "oldpin".
        this.oldPin = currentPin;
        this.newPin = newPin;

    }
}
