package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request implementation for electricity recharge
 */
public class ElectricityRechargeRequest extends StringRequest {

    // Values sent as request parameters
    public final String username;
    /**
     * Values are stored as given. Nothing is trimmed or checked here, and null values pass into
     * the parameter map unchanged.
     */
    public final String password;
    public final String androidId;
    public final String operatorName;
    public final String requestType;
    public final String mobileNumber;
    public final String customerMobileNumber;
    public final String amount;
    public final String pinNumber;
    public final String customerName;
    public final String billNumber;
    public final String billDate;
    public final String billPeriod;
    public final String dueDate;
    public final String dueAmount;
    public final String referenceId;
    public final String billId;
    public final String rechargeId;
    public final String complaintMessage;

    /**
     * Initialize a new request to transact a recharge for {@link ElectricityRechargeActivity}
     *
     * @param host                 the activity that calls this request
     * @param method               the method to use in this request
     * @param url                  the endpoint to send this request to
     * @param listener             the success callback
     * @param errorListener        the error callback
     * @param username             username for authenticating with recharge api
     * @param password             password for authenticating with recharge api
     * @param androidId            the android-id of user mobile
     * @param operatorName         the selected operator
     * @param requestType          the request type
     * @param mobileNumber         the user's mobile number
     * @param customerMobileNumber the customer's mobile number
     * @param amount               the recharge amount
     * @param pinNumber            the pin provided by user
     */
    public ElectricityRechargeRequest(ElectricityRechargeActivity host, int method, String url,
                                      Response.Listener listener, Response.ErrorListener errorListener,
                                      String username, String password, String androidId,
                                      String operatorName, String requestType, String mobileNumber,
                                      String customerMobileNumber, String amount, String pinNumber,
                                      String customerName, String billNumber, String billDate,
                                      String billPeriod, String dueDate, String dueAmount,
                                      String referenceId, String billId, String rechargeId,
                                      String complaintMessage) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.operatorName = operatorName;
        this.requestType = requestType;
        this.mobileNumber = mobileNumber;
        this.customerMobileNumber = customerMobileNumber;
        this.amount = amount;
        this.pinNumber = pinNumber;
        this.customerName = customerName;
        this.billNumber = billNumber;
        this.billDate = billDate;
        this.billPeriod = billPeriod;
        this.dueDate= dueDate;
        this.dueAmount= dueAmount;
        this.referenceId = referenceId;
        this.billId = billId;
        this.rechargeId = rechargeId;
        this.complaintMessage = complaintMessage;
    }

    @Override
    public Map<String, String> getParams() {
        // Uses the same key set as BroadbandRechargeRequest, and every key is always present.
        // Entries are kept in a HashMap, so key order is not preserved.
        Map<String, String> params = new HashMap<>();
        // Fields not used by this request are sent as empty strings
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("operatorname", operatorName);
        // Circle and landline are always blank for electricity, whereas the broadband request
        // fills landlinenumber from its caller.
        params.put("circlename", "");
        // These are fixed constants, so no caller can change the operator type or recharge type of
        // this request.
        params.put("operatortype", "ELECTRICITY");
        params.put("rechargetype", "RECHARGE");
        params.put("requesttype", requestType);
        params.put("mobilenumber", mobileNumber);
        params.put("landlinenumber", "");
        params.put("customermobilenumber", customerMobileNumber);
        params.put("amount", amount);
        params.put("pinnumber", pinNumber);
        params.put("customername", customerName);
        params.put("billnumber", billNumber);
        params.put("billdate", billDate);
        params.put("billperiod", billPeriod);
        params.put("duedate", dueDate);
        params.put("dueamount", dueAmount);
        params.put("referenceid", referenceId);
        params.put("billid", billId);
        params.put("beneficiaryid", "");
        params.put("ifsc", "");
        params.put("mode", "");
        params.put("fromdate", "");
        params.put("todate", "");
        params.put("status", "");
        params.put("userid", "");
        // reporttype is always SHORT here, whatever the caller passes.
        params.put("reporttype", "SHORT");
        params.put("lastrecordid", "");
        params.put("rechargeid", rechargeId);
        // Keys are sent exactly as written, including "compliantmessage". Renaming a key changes
        // what the endpoint receives.
        params.put("compliantmessage", complaintMessage);
        return params;
    }
}
