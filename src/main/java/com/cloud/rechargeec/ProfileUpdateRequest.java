/*
 * Carries a profile update to the server as a Volley string request. The constructor stores the
 * credentials, device id and ten profile fields, and getParams maps each one to its lowercase form
 * key when Volley builds the body.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ProfileUpdateRequest extends StringRequest {

    public final String name;
    public final String address;
    public final String businessName;
    public final String aadhaarNumber;
    public final String gstNumber;
    public final String username;
    public final String androidId;
    public final String pinCode;
    public final String emailId;
    public final String state;
    public final String gstType;
    public final String password;
    public final String panNumber;

    /**
     * All thirteen string arguments share one type, so swapping two, such as PanNumber and
     * GstNumber, still compiles and sends each value under the other's key. Keep the order
     * username, password, androidid, name, emailid, businessname, aadhaarnumber, pannumber,
     * gstnumber, gsttype, address, state, pincode.
     */
    public ProfileUpdateRequest(ProfileActivity profileActivity, int method, String url, Response.Listener responseCallback, Response.ErrorListener errorCallback, String Username, String Password, String AndroidId, String Name, String EmailId, String BusinessName, String AadhaarNumber, String PanNumber, String GstNumber, String GstType, String Address, String State, String PinCode){
        super(method, url, responseCallback, errorCallback);
        username = Username;
        password = Password;
        androidId = AndroidId;
        name = Name;
        emailId = EmailId;
        businessName = BusinessName;
        aadhaarNumber = AadhaarNumber;
        panNumber = PanNumber;
        gstNumber = GstNumber;
        gstType = GstType;
        address = Address;
        state = State;
        pinCode = PinCode;
    }

    @Override
    public Map<String, String> getParams() {

        // A new map is built on each call; unlike the login request, it adds no fixed version or
        // pagename entries.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("name", name);
        params.put("emailid", emailId);
        params.put("businessname", businessName);
        params.put("aadhaarnumber", aadhaarNumber);
        params.put("pannumber", panNumber);
        params.put("gstnumber", gstNumber);
        params.put("gsttype", gstType);
        params.put("address", address);
        params.put("state", state);
        params.put("pincode", pinCode);

        return params;
    }
}
