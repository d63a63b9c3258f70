/*
 * A Volley string request that sends the credentials, device ID, mobile number and operator name
 * as POST form fields. The values are captured at construction and turned into a new map each time
 * Volley asks.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DthPlanRequest extends StringRequest {

    /**
     * Public final fields, set once in the constructor and read only by getParams.
     */
    public final String username;

    public final String password;

    public final String androidId;

    public final String mobileNumber;

    public final String operatorName;

    /**
     * The listener is taken as a raw Response.Listener and handed to StringRequest, which delivers
     * the body as a String.
     */
    public DthPlanRequest(DTHRechargeActivity activity, int method, String url,
                               Response.Listener responseCallback,
                               Response.ErrorListener errorCallback,
                               String username,
                               String password,
                               String androidId, String mobileNumber, String operatorName) {
        super(method,
                url,
                responseCallback,
                errorCallback);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.mobileNumber = mobileNumber;
        this.operatorName = operatorName;
    }

    @Override
    public Map<String, String> getParams() {
        // The five keys are sent exactly as spelled here, so renaming one changes the request.
        // HashMap keeps no order and accepts nulls, so an unset field is put in as null.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("mobilenumber", mobileNumber);
        params.put("operatorname", operatorName);
        return params;
    }

}
