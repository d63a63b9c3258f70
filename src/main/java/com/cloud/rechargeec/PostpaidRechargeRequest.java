/*
 * Volley string request that carries every field of a postpaid recharge or bill action as form
 * parameters. The constructor copies nineteen caller strings into final fields. getParams maps
 * those fields to lowercase keys and adds fixed values for keys this class never fills. The
 * operator type is always POSTPAID and the recharge type always RECHARGE, so only requestType and
 * the passed values differ between calls.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PostpaidRechargeRequest extends StringRequest {
    /**
     * Bill fields map one-to-one to the billnumber, billperiod, duedate, dueamount, referenceid,
     * customername and billdate keys.
     */
    private final String billNumber;private final String billPeriod;private final String dueDate;
    private final String dueAmount; private final String referenceId; private final String username; private final String customerName; private final String billDate;

    private final String password;
    private final String androidId;
    private final String operatorName;
    private final String billId;

    /**
     * rechargeId and compliantMessage go into the rechargeid and compliantmessage keys, which are
     * sent on every request.
     */
    private final String rechargeId;
    private final String compliantMessage;

    private final String mobileNumber;
    private final String requestType;
    private final String pinNumber;
    private final String customerMobileNumber;
    private final String amount;

    /**
     * The parameter order differs from the field order, so callers must follow this signature:
     * credentials and device id, operator and request type, numbers, amount and PIN, then bill,
     * reference, recharge and complaint values.
     */
    public PostpaidRechargeRequest(PostpaidRechargeActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String username, String password, String androidId, String operatorName, String requestType, String mobileNumber, String customerMobileNumber, String amount, String pinNumber, String customerName, String billNumber, String billDate, String billPeriod, String dueDate, String dueAmount, String referenceId, String billId, String rechargeId, String compliantMessage) {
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
        this.dueDate = dueDate;
        this.dueAmount = dueAmount;
        this.referenceId = referenceId;
        this.billId = billId;
        this.rechargeId = rechargeId;
        this.compliantMessage = compliantMessage;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("operatorname", operatorName);
        // No circle is sent for postpaid; the key is present but always empty.
        params.put("circlename", "");
        params.put("operatortype", "POSTPAID");
        params.put("rechargetype", "RECHARGE");
        params.put("requesttype", requestType);
        params.put("mobilenumber", mobileNumber);
        // The landline number is always empty here, because only the mobile and customer mobile
        // numbers come from the caller.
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
        // Beneficiary, IFSC, mode, date range, status, user id and last record id are always sent
        // as empty strings, and the report type is fixed to SHORT.
        params.put("beneficiaryid", "");
        params.put("ifsc", "");
        params.put("mode", "");
        params.put("fromdate", "");
        params.put("todate", "");
        params.put("status", "");
        params.put("userid", "");
        params.put("reporttype", "SHORT");
        params.put("lastrecordid", "");
        params.put("rechargeid", rechargeId);
        params.put("compliantmessage", compliantMessage);
        return params;
    }
}
