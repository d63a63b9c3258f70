/*
 * Holds one payment request row as Gson builds it from the server's list. The private field names
 * are the JSON keys, so renaming a field breaks the mapping unless the key changes with it. Values
 * are set only in the constructor or by Gson and are read through getters; getID is what the
 * report screen sends back as lastrecordid to page onward.
 */
package com.cloud.rechargeec;

public class PaymentRequestReportItem {
    private int ID;
    private String PDate;
    private String PTime;
    /**
     * true marks a DMR balance request; the report shows MAIN for false.
     */
    private boolean DMR;
    private String FUserID;
    private String TUserID;
    /**
     * Kept as a double, so the report shows it with a decimal point: 250 appears as 250.0.
     */
    private double Amount;
    private String FBankDetails;
    private String ModesOfPayment;
    private String TBankDetails;
    private String ReferenceNumber;
    private String Remarks;
    private String Status;

    public PaymentRequestReportItem(int ID, String PDate, String PTime, boolean DMR, String FUserID, String TUserID, double Amount, String FBankDetails, String ModesOfPayment, String TBankDetails, String ReferenceNumber, String Remarks, String Status) {
        this.ID = ID;
        this.PDate = PDate;
        this.PTime = PTime;
        this.DMR = DMR;
        this.FUserID = FUserID;
        this.TUserID = TUserID;
        this.Amount = Amount;
        this.FBankDetails = FBankDetails;
        this.ModesOfPayment = ModesOfPayment;
        this.TBankDetails = TBankDetails;
        this.ReferenceNumber = ReferenceNumber;
        this.Remarks = Remarks;
        this.Status = Status;
    }

    public double getAmount() {
        return Amount;
    }

    public String getFBankDetails() {
        return FBankDetails;
    }

    public String getFUserID() {
        return FUserID;
    }

    public int getID() {
        return ID;
    }

    public String getModesOfPayment() {
        return ModesOfPayment;
    }

    public String getPDate() {
        return PDate;
    }

    public String getPTime() {
        return PTime;
    }

    public String getReferenceNumber() {
        return ReferenceNumber;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getStatus() {
        return Status;
    }

    public String getTBankDetails() {
        return TBankDetails;
    }

    public String getTUserID() {
        return TUserID;
    }

    public boolean isDMR() {
        return DMR;
    }
}
