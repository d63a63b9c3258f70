/*
 * Carries a change-password call as a Volley string request. The constructor hands the method, URL
 * and both callbacks to StringRequest and keeps five credential strings, which getParams returns
 * as form fields when Volley builds the request body.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordRequest extends StringRequest {

    public final String username;

    public final String password;

    public final String androidId;

    public final String oldPassword;

    public final String newPassword;

    public ChangePasswordRequest(ChangePasswordActivity activity, int method, String url,
                                 Response.Listener responseCallback,
                                 Response.ErrorListener errorCallback,
                                 String username,
                                 String password,
                                 String androidId, String oldPassword, String newPassword) {
        super(method,
                url,
                responseCallback,
                errorCallback);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    /**
     * Volley calls getParams when it builds the body of a request that has one, such as POST, and
     * form-encodes the map. Each field keeps its own key, so newPassword, for example, is sent as
     * newpassword.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("oldpassword", oldPassword);
        params.put("newpassword", newPassword);
        return params;
    }

}
