package com.cloud.rechargeec;

import java.util.HashMap;
import java.util.Map;

public class MobileRechargeRequest extends k1.j_2 {

    public final String username;
    public final String password;
    public final String androidId;

    public MobileRechargeRequest(
            MobileRechargeActivity mobileRechargeActivity,
            int method,
            String url,
            j1.p_2.b_2 mobileRechargeResponseListener,
            j1.p_2.a_2 mobileRechargeErrorListener,
            String username,
            String password,
            String androidId
    ) {
        super(method, url, mobileRechargeResponseListener, mobileRechargeErrorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
    }
    /**
     * The same four form fields as the DTH request, with formname fixed to "MOBILE". A null
     * username, password or androidId goes into the HashMap as a null value.
     */
    @Override
    public Map<String, String> g() {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", this.username);
        params.put("password", this.password);
        params.put("androidid", this.androidId);
        params.put("formname", "MOBILE");
        return params;
    }

}
