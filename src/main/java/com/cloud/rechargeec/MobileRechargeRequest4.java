package com.cloud.rechargeec;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request carrying the login credentials together with the mobile number, operator
 * and circle of a mobile recharge.
 */
public class MobileRechargeRequest4 extends k1.j_2 {

    public final String username, password, androidId, mobileNumber, operatorName, circleName;

    public MobileRechargeRequest4(MobileRechargeActivity activity, int method, String url, j1.p_2.b_2 responseListener, j1.p_2.a_2 errorListener, String username, String password, String androidId, String mobileNumber, String operatorName, String circleName) {
        super(method, url, responseListener, errorListener);

        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.mobileNumber = mobileNumber;
        this.operatorName = operatorName;
        this.circleName = circleName;
    }

    /**
     * Each call builds a new map, so changing it does not touch the fields. Null fields go in as
     * null values, which HashMap accepts.
     */
    @Override
    public Map<String, String> g () {
        Map<String, String> params = new HashMap<>();

        // Keys are all lower case; a change here changes the parameter names sent.
        params.put("username", username);
        params.put("password", password);

        params.put("androidid", androidId);

        params.put("mobilenumber", mobileNumber);

        params.put("operatorname", operatorName);
        params.put("circlename", circleName);

        return params;
    }
}
