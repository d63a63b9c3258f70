package com.cloud.rechargeec;

import java.util.HashMap;
import java.util.Map;

public class TransactionRequest extends k1.j_2 {
    public final String amount;
    public final String androidId;
    public final String dmr;
    public final String dp;
    public final String password;
    public final String paymentType;
    public final String received;
    public final String remarks;
    public final String userId;
    public final String username;

    public TransactionRequest(EMSPayActivity eMSPayActivity, int i, String str, j1.p_2.b_2 responseCallback, j1.p_2.a_2 errorCallback, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11) {
        super(i, str, responseCallback, errorCallback);
        this.username = str2;
        this.password = str3;
        this.androidId = str4;
        this.userId = str5;
        this.amount = str6;
        this.dp = str7;
        this.dmr = str8;
        this.received = str9;
        this.paymentType = str10;
        this.remarks = str11;
    }

    @Override
    public Map<String, String> g() {
        HashMap hashMap = new HashMap();
        hashMap.put("username", this.username);
        hashMap.put("password", this.password);
        hashMap.put("androidid", this.androidId);
        hashMap.put("userid", this.userId);
        hashMap.put("amount", this.amount);
        hashMap.put("dp", this.dp);
        hashMap.put("dmr", this.dmr);
        hashMap.put("received", this.received);
        hashMap.put("paymenttype", this.paymentType);
        hashMap.put("remarks", this.remarks);
        hashMap.put("fromdate", "");
        hashMap.put("todate", "");
        hashMap.put("reporttype", "SHORT");
        hashMap.put("lastrecordid", "");
        return hashMap;
    }
}
