package com.cloud.rechargeec;

import java.util.HashMap;
import java.util.Map;

public class DthRequest extends k1.j_2 {

    public final String username;
    public final String password;
    public final String androidId;

    public DthRequest(
            DTHRefreshActivity dthRefreshActivity,
            int method, String url,
            j1.p_2.b_2 responseCallback,
            j1.p_2.a_2 errorCallback,
            String username,
            String password,
            String androidId
    ) {
        super(method, url, responseCallback, errorCallback);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
    }
    /**
     * Form parameters for the request. formname is fixed to "DTH", and the other three values are
     * those given to the constructor.
     */
    @Override
    public Map<String, String> g() {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", this.username);
        params.put("password", this.password);
        params.put("androidid", this.androidId);
        params.put("formname", "DTH");
        return params;
    }

}
