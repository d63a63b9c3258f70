/*
 * Volley builds the body from getParams for a POST or PUT, sends the reply string to
 * responseCallback and errors to errorCallback. The constructor's arguments are stored in final
 * fields, so one request always sends the same values.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request sending the credentials with a mobile number and operator name.
 */
public class BroadbandCustomerInfoRequest extends StringRequest{

    /**
     * The constructor takes username, password, androidId, mobile number, then operator name,
     * which differs from the order the fields are declared in.
     */
    public final String mobileNumber;
    public final String operatorName;
    public final String username;
    public final String androidId;
    public final String password;

    /**
     * The activity argument is not stored.
     */
    public BroadbandCustomerInfoRequest(BroadbandRechargeActivity broadbandRechargeActivity, int method, String url, Response.Listener responseCallback, Response.ErrorListener errorCallback, String Username, String Password, String AndroidId, String MobileNumber, String OperatorName){
        super(method, url, responseCallback, errorCallback);
        username = Username;
        password = Password;
        androidId = AndroidId;
        mobileNumber = MobileNumber;
        operatorName = OperatorName;
    }

    /**
     * Values are sent as given; a null argument becomes a null map value.
     */
    @Override
    public Map<String, String> getParams(){

        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        // Both keys are all lower case, with no separator: mobilenumber and operatorname.
        params.put("mobilenumber", mobileNumber);
        params.put("operatorname", operatorName);

        return params;
    }
}
