/*
 * Holds one transaction row for the report list. The constructor or Gson fills the private fields,
 * and Gson matches JSON keys to the field names as written. The class exposes only getters, which
 * the adapter reads to bind a row and the activity reads to take the paging cursor from the ID.
 */
package com.cloud.rechargeec;

public class TransactionReportItem {

    /**
     * The last row's ID becomes the lastrecordid cursor for the next page.
     */
    private int ID;
    private String TDate;
    private String TTime;
    private boolean DMR;
    private String UserID;
    private String ReferenceID;
    private String TransactionDetails;
    private double OBalance;
    private double Debit;
    private double Credit;
    private double CBalance;

    /**
     * DMRIsTrue is stored in DMR, which isDMR returns. The adapter uses it to choose between the
     * DMR and MAIN tag.
     */
    public TransactionReportItem(int ID, String TDate, String TTime, boolean DMRIsTrue, String UserID, String ReferenceID, String TransactionDetails, double OBalance, double Debit, double Credit, double CBalance) {
        this.ID = ID;
        this.TDate = TDate;
        this.TTime = TTime;
        this.DMR = DMRIsTrue;
        this.UserID = UserID;
        this.ReferenceID = ReferenceID;
        this.TransactionDetails = TransactionDetails;
        this.OBalance = OBalance;
        this.Debit = Debit;
        this.Credit = Credit;
        this.CBalance = CBalance;
    }

    public double getCBalance() {
        return CBalance;
    }

    public double getCredit() {
        return Credit;
    }

    public double getDebit() {
        return Debit;
    }

    public int getID() {
        return ID;
    }

    public double getOBalance() {
        return OBalance;
    }

    public String getReferenceID() {
        return ReferenceID;
    }

    public String getTDate() {
        return TDate;
    }

    public String getTTime() {
        return TTime;
    }

    public String getTransactionDetails() {
        return TransactionDetails;
    }

    public String getUserID() {
        return UserID;
    }

    public boolean isDMR() {
        return DMR;
    }
}
