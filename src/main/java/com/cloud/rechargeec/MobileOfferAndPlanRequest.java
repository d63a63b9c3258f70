/*
 * Volley string request whose form body is built from six values captured in the constructor.
 * Volley calls getParams when it encodes the body, and the reply or failure goes to the two
 * listeners passed in.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request carrying the login credentials together with the mobile number, operator
 * and circle of a mobile recharge.
 */
public class MobileOfferAndPlanRequest extends StringRequest {

    /**
     * These fields are final, so the values sent are fixed when the request is built; sending a
     * different number or operator needs a new request.
     */
    public final String username, password, androidId, mobileNumber, operatorName, circleName;

    public MobileOfferAndPlanRequest(MobileRechargeActivity activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password, String androidId, String mobileNumber, String operatorName, String circleName) {
        // The method, URL and both listeners are handed to StringRequest, which calls one of the
        // listeners when the reply or the failure arrives.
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
    public Map<String, String> getParams () {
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
