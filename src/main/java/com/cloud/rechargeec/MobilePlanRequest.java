/*
 * Volley string request for mobile plans. Its form body holds the six constructor values under
 * lower-case keys and is built fresh on every getParams call. It sends the same six keys as
 * MobileOfferAndPlanRequest; what differs between the two is the method, URL and listeners passed
 * in.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request carrying the credentials plus the mobile number, operator and circle names.
 */
public class MobilePlanRequest extends StringRequest {
    /**
     * These fields are final, which fixes the values sent once the request is built.
     */
    public final String username, password, androidId, mobileNumber, operatorName, circleName;

    public MobilePlanRequest(MobileRechargeActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String username, String password, String androidId, String mobileNumber, String operatorName, String circleName) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.mobileNumber = mobileNumber;
        this.operatorName = operatorName;
        this.circleName = circleName;
    }
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("mobilenumber", mobileNumber);
        params.put("operatorname", operatorName);
        params.put("circlename", circleName);
        return params;
    }
}
