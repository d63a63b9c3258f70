/*
 * StringRequest carrying the login, device id and old and new PIN. Volley encodes getParams as the
 * body of a POST or PUT and sends the reply string to responseCallback. The activity argument is
 * not kept, and all values are final from construction.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ChangePinRequest extends StringRequest {

    public final String username;
    public final String password;
    public final String androidId;

    /**
     * Sent as given; nothing here checks their length or that they differ.
     */
    public final String oldPin;
    public final String newPin;


    /**
     * These keys are the form field names sent with the request. The caller's credentials come
     * first, then the PIN pair.
     */
    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call and returned through the Map interface.
        HashMap<String, String> params = new HashMap<>();

        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);

        params.put("oldpin", oldPin);
        params.put("newpin", newPin);

        return params;
    }

    public ChangePinRequest(ChangePasswordActivity activity,
                                  int method,
                                  String url,
                                  Response.Listener responseCallback,
                                  Response.ErrorListener errorCallback,
                                  String username,
                                  String password,
                                  String androidId,

                                  String currentPin,
                                  String newPin

    )
    {
        // super must come first; it records the method, the URL and both callbacks.
        super(method, url, responseCallback, errorCallback);

        this.username = username;
        this.password = password;
        this.androidId = androidId;

        // The constructor's currentPin value is sent under the key "oldpin".
        this.oldPin = currentPin;
        this.newPin = newPin;

    }
}
