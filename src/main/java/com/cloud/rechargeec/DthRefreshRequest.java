package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request implementation for dth refresh
 */
public class DthRefreshRequest extends StringRequest {

    // Values sent as request parameters
    public final String username;
    /**
     * Values are stored as given, and null values reach the parameter map unchanged.
     */
    public final String password;
    public final String androidId;
    public final String mobileNumber;
    public final String operatorName;

    /**
     * Initialize a new dth refresh request for {@link DTHRefreshActivity}
     *
     * @param host           the activity that calls this request
     * @param method         the method to use in this request
     * @param url            the endpoint to send this request to
     * @param listener       the success callback
     * @param errorListener  the error callback
     * @param username       username for authenticating with recharge api
     * @param password       password for authenticating with recharge api
     * @param androidId      the android-id of user mobile
     * @param mobileNumber   user's mobile-number
     * @param operatorName   the selected dth operator
     */
    public DthRefreshRequest(DTHRefreshActivity host, int method, String url,
                             Response.Listener listener, Response.ErrorListener errorListener,
                             String username, String password, String androidId,
                             String mobileNumber, String operatorName) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.mobileNumber = mobileNumber;
        this.operatorName = operatorName;
    }

    @Override
    public Map<String, String> getParams() {
        // Sends only these five keys. The recharge requests, by contrast, send their full key set
        // with blanks for unused fields.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("mobilenumber", mobileNumber);
        params.put("operatorname", operatorName);
        return params;
    }
}
