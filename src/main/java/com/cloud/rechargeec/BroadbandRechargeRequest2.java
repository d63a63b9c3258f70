package com.cloud.rechargeec;

import java.util.HashMap;
import java.util.Map;

public class BroadbandRechargeRequest2 extends k1.j_2 {

    public final String username, password, androidId;

    public BroadbandRechargeRequest2(BroadbandRechargeActivity activity, int method, String url, j1.p_2.b_2 responseListener, j1.p_2.a_2 errorListener, String username, String password, String androidId) {
        super(method, url, responseListener, errorListener);

        this.username = username;
        this.password = password;
        this.androidId = androidId;
    }

    /**
     * Sends the credentials with a fixed formname of "BROADBAND". Each call builds a new map.
     */
    @Override
    public Map<String, String> g () {
        Map<String, String> params = new HashMap<>();

        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);

        params.put("formname", "BROADBAND");

        return params;
    }
}
