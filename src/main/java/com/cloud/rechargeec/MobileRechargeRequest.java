/*
 * Volley string request for mobile recharge. It holds the caller's username, password and device
 * id and submits them as form parameters with formname set to MOBILE. The activity argument is not
 * kept.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class MobileRechargeRequest extends StringRequest {

    public final String username;
    public final String password;
    public final String androidId;

    public MobileRechargeRequest(
            MobileRechargeActivity mobileRechargeActivity,
            int method,
            String url,
            Response.Listener mobileRechargeResponseListener,
            Response.ErrorListener mobileRechargeErrorListener,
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
     * Volley reads this map for POST or PUT bodies; the keys match the DTH request except for the
     * formname value.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", this.username);
        params.put("password", this.password);
        params.put("androidid", this.androidId);
        params.put("formname", "MOBILE");
        return params;
    }

}
