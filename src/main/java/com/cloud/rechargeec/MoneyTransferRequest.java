package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the money transfer form. Only the credentials, the device id and a fixed form name are
 * sent.
 */
public class MoneyTransferRequest extends StringRequest {

    // Values sent as request parameters
    public final String username;
    public final String password;
    public final String androidId;

    /**
     * Initialize a new money transfer form request for {@link MoneyTransferActivity}
     *
     * @param host           the activity that calls this request
     * @param method         the method to use in this request
     * @param url            the endpoint to send this request to
     * @param listener       the success callback
     * @param errorListener  the error callback
     * @param username       username for authenticating with recharge api
     * @param password       password for authenticating with recharge api
     * @param androidId      the android-id of user mobile
     */
    public MoneyTransferRequest(MoneyTransferActivity host, int method, String url,
                             Response.Listener listener, Response.ErrorListener errorListener,
                             String username, String password, String androidId) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        // The form name is fixed, so a caller cannot choose another form through this request.
        params.put("formname", "MONEYTRANSFER");
        return params;
    }
}
