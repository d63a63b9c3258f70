package com.cloud.rechargeec;

import java.util.HashMap;
import java.util.Map;

public class ProfileRequest extends k1.j_2 {

    public final String username, password, androidId;

    public ProfileRequest (ProfileActivity activity, int method, String url, j1.p_2.b_2 responseListener, j1.p_2.a_2 errorListener, String username, String password, String androidId){
        super(method, url, responseListener, errorListener);

        this.username = username;
        this.password = password;
        this.androidId = androidId;
    }

    /**
     * Sends only the credentials, with no form name. Each call builds a new map.
     */
    @Override
    public Map<String, String> g(){
        Map<String, String> params = new HashMap<>();

        params.put("username", username);
        params.put("password", password);

        params.put("androidid", androidId);

        return params;
    }
}
