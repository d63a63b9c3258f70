package com.cloud.rechargeec;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request for an operator lookup by mobile number. The activity argument is accepted but not
 * stored.
 */
public class OperatorNameRequest extends k1.j_2 {
    public final String username, password, androidId, mobileNumber;

    public OperatorNameRequest(DTHRefreshActivity activity, int method, String url, j1.p_2.b_2 simpleResponseListener, j1.p_2.a_2 simpleErrorListener, String username, String password, String androidId, String mobileNumber) {
        super(method, url, simpleResponseListener, simpleErrorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.mobileNumber = mobileNumber;
    }

    // Form parameters sent with the request
    @Override
    public Map<String, String> g() {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("mobilenumber", mobileNumber);
        // The operator type is hard-coded, so every request from this class asks about DTH only.
        params.put("operatortype", "DTH");
        return params;
    }
}
