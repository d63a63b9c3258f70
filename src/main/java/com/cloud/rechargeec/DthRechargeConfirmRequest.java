/*
 * A Volley string request that carries every value of a DTH recharge call as POST form fields. The
 * twelve values are captured in the constructor and copied into a new map each time Volley calls
 * getParams, so a retry sends the same body. One class serves several kinds of call, told apart by
 * the requesttype, rechargetype, rechargeid and compliantmessage values the caller passes.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

// DTH Recharge API Request Sender Class
public class DthRechargeConfirmRequest extends StringRequest {
    /**
     * Every field is final and is fixed when the request is built.
     */
    public final String username, password, androidId, mobileNumber, amount, pinNumber, operatorName, circleName, rechargeType, requestType, rechargeId, complaintMessage;
    /**
     * The arguments come in the same order as the field declaration. Swapping two String arguments
     * still compiles but sends the values under the wrong keys.
     */
    public DthRechargeConfirmRequest(DTHRechargeActivity activity, int method, String url, Response.Listener resListener, Response.ErrorListener errListener,
                               String username, String password, String androidId, String mobileNumber, String amount, String pinNumber,
                               String operatorName, String circleName, String rechargeType, String requestType,
                               String rechargeId, String complaintMessage) {
        super(method, url, resListener, errListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.mobileNumber = mobileNumber;
        this.amount = amount;
        this.pinNumber = pinNumber;
        this.operatorName = operatorName;
        this.circleName = circleName;
        this.rechargeType = rechargeType;
        this.requestType = requestType;
        this.rechargeId = rechargeId;
        this.complaintMessage = complaintMessage;
    }

    /**
     * Form fields for the request. Every key is always sent: those unused for DTH go as empty
     * strings, operatortype is fixed to DTH and reporttype to SHORT. A null argument is stored as
     * a null value. Key spellings go out exactly as written, e.g. compliantmessage.
     */
    @Override
    public Map<String, String> getParams() {
        // A new HashMap on each call, so a caller that changes the returned map does not affect
        // later calls.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("mobilenumber", mobileNumber);
        params.put("landlinenumber", "");
        params.put("customermobilenumber", "");
        params.put("amount", amount);
        params.put("pinnumber", pinNumber);
        params.put("operatorname", operatorName);
        params.put("circlename", circleName);
        params.put("operatortype", "DTH");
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
        params.put("reporttype", "SHORT");
        params.put("lastrecordid", "");
        // rechargeid and compliantmessage come from the constructor and, with the recharge details
        // above, are the only values here that change from call to call.
        params.put("rechargeid", rechargeId);
        params.put("compliantmessage", complaintMessage);
        return params;
    }
}
