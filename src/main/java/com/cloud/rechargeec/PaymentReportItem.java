/*
 * A plain mutable record for one payment report row: an id, date and time strings, a DMR flag,
 * sending and receiving user ids, transaction details, four amounts, a payment type, a reason, a
 * status flag and remarks. The constructor sets every field at once, and a getter reads each one
 * back. Nothing here is computed, so TotalAmount holds whatever value it is given and is not
 * derived from Amount, DP or DA.
 */
package com.cloud.rechargeec;

public class PaymentReportItem
{
    private boolean DMR;
    private boolean Status;
    private double Amount;
    private double DA;
    private double DP;
    private double TotalAmount;
    private int ID;
    private String FUserID;
    private String PDate;
    private String PTime;
    private String PaymentType;
    private String Reason;
    private String Remarks;
    private String TUserID;
    private String TransactionDetails;

    /**
     * Parameters are matched by position, not name, and their order differs from the field order;
     * Amount, DP, DA and TotalAmount are four adjacent doubles, so passing them in the wrong order
     * still compiles and silently stores the wrong values.
     */
    public PaymentReportItem(int ID, String PDate, String PTime, boolean DMR, String FUserID, String TUserID, String TransactionDetails, double Amount, double DP, double DA, double TotalAmount, String PaymentType, String Reason, boolean Status, String Remarks) {
        this.ID = ID;
        this.PDate = PDate;
        this.PTime = PTime;
        this.DMR = DMR;
        this.FUserID = FUserID;
        this.TUserID = TUserID;
        this.TransactionDetails = TransactionDetails;
        this.Amount = Amount;
        this.DP = DP;
        this.DA = DA;
        this.TotalAmount = TotalAmount;
        this.PaymentType = PaymentType;
        this.Reason = Reason;
        this.Status = Status;
        this.Remarks = Remarks;
    }

    public double getAmount() {
        return Amount;
    }

    public double getDA() {
        return DA;
    }

    public double getDP() {
        return DP;
    }

    public String getFUserID() {
        return FUserID;
    }

    public int getID() {
        return ID;
    }

    public String getPDate() {
        return PDate;
    }

    /**
     * PTime has no setter, so the time can only be set through the constructor.
     */
    public String getPTime() {
        return PTime;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public String getReason() {
        return Reason;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getTUserID() {
        return TUserID;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public String getTransactionDetails() {
        return TransactionDetails;
    }

    public boolean isDMR() {
        return DMR;
    }

    public boolean isStatus() {
        return Status;
    }

    /**
     * Only Amount changes; TotalAmount keeps its old value until setTotalAmount is called as well.
     */
    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setDA(double DA) {
        this.DA = DA;
    }

    public void setDMR(boolean DMR) {
        this.DMR = DMR;
    }

    public void setDP(double DP) {
        this.DP = DP;
    }

    public void setFUserID(String FUserID) {
        this.FUserID = FUserID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setPDate(String PDate) {
        this.PDate = PDate;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public void setTUserID(String TUserID) {
        this.TUserID = TUserID;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setTransactionDetails(String transactionDetails) {
        TransactionDetails = transactionDetails;
    }
}
