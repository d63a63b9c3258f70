/*
 * Holds one complaint row. Gson fills the private fields by their exact names because no
 * annotation renames them, so a field name must match its JSON key. Only getters are exposed.
 */
package com.cloud.rechargeec;

/**
 * One complaint of the complaint report, as Gson reads it from CompliantsList.
 */
public class CompliantReportItem {
    private int ID;
    private String CDate;
    private String CTime;
    private String RechargeID;
    private String Message;
    private String Status;

    public int getID() {
        return ID;
    }

    public String getCDate() {
        return CDate;
    }

    public String getCTime() {
        return CTime;
    }

    public String getRechargeID() {
        return RechargeID;
    }

    public String getMessage() {
        return Message;
    }

    public String getStatus() {
        return Status;
    }
}
