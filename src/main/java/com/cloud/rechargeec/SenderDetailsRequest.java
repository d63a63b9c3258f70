/*
 * Builds a form request for MoneyTransferActivity from the credentials and the sender fields. The
 * constructor passes the method, URL and both listeners straight to StringRequest and stores the
 * activity and seven strings. Volley calls getParams when it builds the body, and that is when
 * every value is put under its lowercase form key.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request carrying the sender details and sender OTP with the credentials.
 */
public class SenderDetailsRequest extends StringRequest{

    public final String username;
    public final String androidId;
    public final String senderOtp;
    public final MoneyTransferActivity activity;
    public final String senderName;
    public final String senderPincode;
    public final String senderMobileNumber;
    public final String password;

    /**
     * Parameters are matched by position, with the sender mobile number before the name, pincode
     * and OTP, so swapped arguments send wrong values without any error.
     */
    public SenderDetailsRequest(MoneyTransferActivity moneyTransferActivity, int method, String url, Response.Listener responseCallback, Response.ErrorListener errorCallback, String Username, String Password, String AndroidId, String SenderMobileNumber, String SenderName, String SenderPincode, String SenderOtp){
        super(method, url, responseCallback, errorCallback);
        activity = moneyTransferActivity;
        username = Username;
        password = Password;
        androidId = AndroidId;
        senderMobileNumber = SenderMobileNumber;
        senderName = SenderName;
        senderPincode = SenderPincode;
        senderOtp = SenderOtp;
    }

    @Override
    public Map<String, String> getParams(){
        // A fresh map is built on every call, so each value is read at that moment rather than
        // cached.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        // Read from the activity when getParams() runs, so it reflects the current
        // senderId, not the one at construction. It is the only value not captured in a
        // field.
        params.put("senderapisid", activity.senderId);
        params.put("sendermobilenumber", senderMobileNumber);
        params.put("sendername", senderName);
        params.put("senderpincode", senderPincode);
        params.put("senderotp", senderOtp);

        // Volley form-encodes this map as the request body. HashMap gives the keys no fixed order.
        return params;
    }
}
