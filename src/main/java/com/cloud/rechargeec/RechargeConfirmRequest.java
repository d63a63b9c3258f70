/*
 * Volley string request for a mobile recharge call: it holds the login, device id, number, amount,
 * PIN, operator, circle, recharge and request types, recharge id and complaint message, and
 * getParams turns them into form fields. Keys used by other operator kinds are sent as empty
 * strings, so the form carries the same key set each time, with operatortype fixed to MOBILE.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class RechargeConfirmRequest extends StringRequest {
    public final String username;
    public final String password;
    public final String androidId;
    public final String mobileNumber;
    public final String amount;
    public final String pinNumber;
    public final String operatorName;
    public final String circleName;
    public final String rechargeType;
    public final String requestType;
    public final String rechargeId;
    public final String compliantMessage;

    public RechargeConfirmRequest(MobileRechargeActivity activity, int method, String url, Response.Listener responseCallback, Response.ErrorListener errorCallback, String u, String p, String a, String mn, String amt, String pn, String opn, String cn, String rt, String rqt, String ri, String cm) {
        super(method, url, responseCallback, errorCallback);
        username = u;
        password = p;
        androidId = a;
        mobileNumber = mn;
        amount = amt;
        pinNumber = pn;
        operatorName = opn;
        circleName = cn;
        rechargeType = rt;
        requestType = rqt;
        rechargeId = ri;
        compliantMessage = cm;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("mobilenumber", mobileNumber);
        // Landline, customer number and the bill, beneficiary, bank, date, status and user keys
        // below carry empty strings in every request built here.
        params.put("landlinenumber", "");
        params.put("customermobilenumber", "");
        params.put("amount", amount);
        params.put("pinnumber", pinNumber);
        params.put("operatorname", operatorName);
        params.put("circlename", circleName);
        // Fixed to MOBILE whatever the constructor receives.
        params.put("operatortype", "MOBILE");
        params.put("rechargetype", rechargeType);
        params.put("requesttype", requestType);
        params.put("customername", "");
        params.put("billnumber", "");
        params.put("billdate", "");
        params.put("billperiod", "");
        params.put("duedate", "");
        params.put("dueamount", "");
        params.put("referenceid", "");
        params.put("billid", "");
        params.put("beneficiaryid", "");
        params.put("ifsc", "");
        params.put("mode", "");
        params.put("fromdate", "");
        params.put("todate", "");
        params.put("status", "");
        params.put("userid", "");
        // reporttype is SHORT and lastrecordid empty in every request built by this class.
        params.put("reporttype","SHORT");
        params.put("lastrecordid", "");
        // The recharge id and complaint message are the last two constructor arguments, ri and cm.
        params.put("rechargeid", rechargeId);
        params.put("compliantmessage", compliantMessage);
        return params;
    }
}
