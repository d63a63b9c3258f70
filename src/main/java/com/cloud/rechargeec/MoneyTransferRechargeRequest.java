/*
 * Volley string request for money-transfer calls that sends a wide form of many keys. The
 * constructor values fill their own slots, MONEYTRANSFER is used as both operator name and
 * operator type, and empty strings fill the bill, date, status and report keys that this request
 * leaves unused. The activity is kept so that the selected beneficiary can be read when the body
 * is built, and getParams builds a new map on each call.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Money-transfer form request. The constructor values plus fixed placeholders make up the map that
 * getParams() returns.
 */
public class MoneyTransferRechargeRequest extends StringRequest {
    /**
     * Held only so getParams can read selectedBeneficiaryAccount; the request keeps this reference
     * to the activity for as long as the request itself is referenced.
     */
    public final MoneyTransferActivity activity;
    /**
     * Final values, each set once and sent under one form key in getParams: for example, ifscCode
     * goes to ifsc and complaintMessage goes to compliantmessage.
     */
    public final String username, password, androidId, mobileNumber, customerMobileNumber, amount, pinNumber, rechargeType, requestType, customerName, bankName, ifscCode, mode, rechargeId, complaintMessage;

    public MoneyTransferRechargeRequest(MoneyTransferActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String username, String password, String androidId, String mobileNumber, String customerMobileNumber, String amount, String pinNumber, String rechargeType, String requestType, String customerName, String bankName, String ifscCode, String mode, String rechargeId, String complaintMessage) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.mobileNumber = mobileNumber;
        this.customerMobileNumber = customerMobileNumber;
        this.amount = amount;
        this.pinNumber = pinNumber;
        this.rechargeType = rechargeType;
        this.requestType = requestType;
        this.customerName = customerName;
        this.bankName = bankName;
        this.ifscCode = ifscCode;
        this.mode = mode;
        this.rechargeId = rechargeId;
        this.complaintMessage = complaintMessage;
    }
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("mobilenumber", mobileNumber);
        // Keys with empty strings are still put into the map, so they are sent as present but
        // blank rather than left out.
        params.put("landlinenumber", "");
        params.put("customermobilenumber", customerMobileNumber);
        params.put("amount", amount);
        params.put("pinnumber", pinNumber);
        // operatorname and operatortype are fixed to MONEYTRANSFER; no constructor argument can
        // change them.
        params.put("operatorname", "MONEYTRANSFER");
        params.put("circlename", "");
        params.put("operatortype", "MONEYTRANSFER");
        params.put("rechargetype", rechargeType);
        params.put("requesttype", requestType);
        params.put("customername", customerName);
        params.put("billnumber", "");
        params.put("billdate", "");
        params.put("billperiod", "");
        params.put("duedate", "");
        params.put("dueamount", "");
        params.put("referenceid", "");
        params.put("billid", "");
        // Read from the activity when getParams() runs, not when the request is built, so a later
        // change of selection is picked up.
        params.put("beneficiaryid", activity.selectedBeneficiaryAccount);
        params.put("bankname", bankName);
        params.put("ifsc", ifscCode);
        params.put("mode", mode);
        params.put("fromdate", "");
        params.put("todate", "");
        params.put("status", "");
        params.put("userid", "");
        // reporttype is always SHORT for this request.
        params.put("reporttype", "SHORT");
        params.put("lastrecordid", "");
        params.put("rechargeid", rechargeId);
        // The key is compliantmessage and is sent exactly as written here, whatever the field is
        // named.
        params.put("compliantmessage", complaintMessage);
        return params;
    }
}
