/*
 * Holds one row of a recharge report as a plain value object. The constructor copies every
 * argument into the private field of the same name, and the getters return those fields unchanged.
 * There are no setters, so an item's values are fixed once it is built; changing a value means
 * building a new item. Dates and times are kept as strings and money values as doubles, exactly as
 * passed in.
 */
package com.cloud.rechargeec;

public class RechargeReportItem {
    /**
     * Arguments are positional, and many neighbours share a type (runs of String and of double).
     * Swapping two of them still compiles but stores values under the wrong field, so call sites
     * must follow exactly this parameter order.
     */
    public RechargeReportItem(int id,String sdate, String stime, String rdate, String rtime, boolean dmr, String userid, String operatorname, String circlename, String rechargetype, String mobilenumber, double amount, String customermobilenumber, String field1, String field2, String field3, String field4, String field5, String field6, String field7, String field8, String field9, String field10, String status, String operatortransactionid, double dp, double da, double eda, double tda, double extraamount, double totalamount, double debitedamount, double userbalance, String requestfrom, String ip, String operatorimageurl) {
        ID = id;
        SDate = sdate;
        STime = stime;
        RDate = rdate;
        RTime = rtime;
        DMR = dmr;
        UserID = userid;
        OperatorName = operatorname;
        CircleName = circlename;
        RechargeType = rechargetype;
        MobileNumber = mobilenumber;
        Amount = amount;
        CustomerMobileNumber = customermobilenumber;
        Field1 = field1;
        Field2 = field2;
        Field3 = field3;
        Field4 = field4;
        Field5 = field5;
        Field6 = field6;
        Field7 = field7;
        Field8 = field8;
        Field9 = field9;
        Field10 = field10;
        Status = status;
        OperatorTransactionID = operatortransactionid;
        DP = dp;
        DA = da;
        EDA = eda;
        TDA = tda;
        ExtraAmount = extraamount;
        TotalAmount = totalamount;
        DebitedAmount = debitedamount;
        UserBalance = userbalance;
        RequestFrom = requestfrom;
        IP = ip;
        OperatorImageURL = operatorimageurl;
    }

    /**
     * No field is final, but nothing outside the constructor writes to them, so each value is the
     * one passed at construction.
     */
    private int ID;
    private String SDate;
    private String STime;
    private String RDate;
    private String RTime;
    /**
     * A boolean, so its getter follows the isDMR form rather than getDMR.
     */
    private boolean DMR;
    private String UserID;
    private String OperatorName;
    private String CircleName;
    private String RechargeType;
    private String MobileNumber;
    private double Amount;
    private String CustomerMobileNumber;
    /**
     * Field1 to Field10 are stored and returned as given, with no meaning attached here. Whoever
     * builds and reads the item must agree on which position holds what.
     */
    private String Field1;
    private String Field2;
    private String Field3;
    private String Field4;
    private String Field5;
    private String Field6;
    private String Field7;
    private String Field8;
    private String Field9;
    private String Field10;
    private String Status;
    private String OperatorTransactionID;
    /**
     * These amounts are doubles and so carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004. This class does no rounding or formatting of its own.
     */
    private double DP;
    private double DA;
    private double EDA;
    private double TDA;
    private double ExtraAmount;
    private double TotalAmount;
    private double DebitedAmount;
    private double UserBalance;
    private String RequestFrom;
    private String IP;
    private String OperatorImageURL;

    /**
     * Every getter returns its field directly, so a String getter returns null if null was passed
     * to the constructor.
     */
    public int getID() {
        return ID;
    }

    public String getSDate() {
        return SDate;
    }

    public String getSTime() {
        return STime;
    }

    public String getRDate() {
        return RDate;
    }

    public String getRTime() {
        return RTime;
    }

    public boolean isDMR() {
        return DMR;
    }

    public String getUserID() {
        return UserID;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public String getCircleName() {
        return CircleName;
    }

    public String getRechargeType() {
        return RechargeType;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public double getAmount() {
        return Amount;
    }

    public String getCustomerMobileNumber() {
        return CustomerMobileNumber;
    }

    public String getField1() {
        return Field1;
    }

    public String getField2() {
        return Field2;
    }

    public String getField3() {
        return Field3;
    }

    public String getField4() {
        return Field4;
    }

    public String getField5() {
        return Field5;
    }

    public String getField6() {
        return Field6;
    }

    public String getField7() {
        return Field7;
    }

    public String getField8() {
        return Field8;
    }

    public String getField9() {
        return Field9;
    }

    public String getField10() {
        return Field10;
    }

    public String getStatus() {
        return Status;
    }

    public String getOperatorTransactionID() {
        return OperatorTransactionID;
    }

    public double getDP() {
        return DP;
    }

    public double getDA() {
        return DA;
    }

    public double getEDA() {
        return EDA;
    }

    public double getTDA() {
        return TDA;
    }

    public double getExtraAmount() {
        return ExtraAmount;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public double getDebitedAmount() {
        return DebitedAmount;
    }

    public double getUserBalance() {
        return UserBalance;
    }

    public String getRequestFrom() {
        return RequestFrom;
    }

    public String getIP() {
        return IP;
    }

    /**
     * The image URL is kept as a plain string with no checking of its form.
     */
    public String getOperatorImageURL() {
        return OperatorImageURL;
    }
}
