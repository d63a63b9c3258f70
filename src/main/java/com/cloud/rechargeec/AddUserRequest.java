/*
 * Builds a Volley string request that carries the caller's username, password and device id
 * together with four details of the user to be created. The constructor hands the method, URL and
 * both listeners to StringRequest and keeps the seven strings. Volley later calls getParams when
 * it encodes the request body, so those seven stored values are what gets sent.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AddUserRequest extends StringRequest {

    public final String username;
    public final String password;
    public final String androidId;

    public final String targetUsername;
    public final String targetName;
    public final String targetEmailId;
    public final String targetUserType;


    /**
     * Builds a new map on each call with seven entries under short keys. HashMap keeps no fixed
     * order, so the order of parameters in the encoded body is not defined. Volley reads these
     * only for requests that carry a body, such as POST, and does not add them to a GET URL.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);

        params.put("tusername", targetUsername);
        params.put("tname", targetName);
        params.put("temailid", targetEmailId);
        params.put("tusertype", targetUserType);

        return params;
    }

    public AddUserRequest(AddUserActivity activity,
                          int method,
                          String url,
                          Response.Listener responseCallback,
                          Response.ErrorListener errorCallback,
                          String username,
                          String password,
                          String androidId,
                          String targetUsername,
                          String targetName,
                          String targetEmailId,
                          String targetUserType)
    {
        // StringRequest delivers the reply body as a String to responseCallback, or a VolleyError
        // to errorCallback.
        super(method, url, responseCallback, errorCallback);

        this.username = username;
        this.password = password;
        this.androidId = androidId;

        this.targetUsername = targetUsername;
        this.targetName = targetName;
        this.targetEmailId = targetEmailId;
        this.targetUserType = targetUserType;

    }
}
