/*
 * HOLDS ONE NOTIFICATION ROW, SET ONCE BY THE CONSTRUCTOR AND READ THROUGH GETTERS ONLY.
 */
package com.cloud.rechargeec;

public class NotificationReportItem {
    private String NDate, NTime, Message, MessageType;
    /**
     * THE REPORT SCREEN SENDS THE LAST ROW'S ID BACK AS lastrecordid TO ASK FOR THE NEXT PAGE.
     */
    private int ID;

    public NotificationReportItem (int id, String ndate, String ntime, String message, String messagetype) {
        ID = id;
        NDate = ndate;
        NTime = ntime;
        Message = message;
        MessageType = messagetype;
    }

    // GETTER METHODS
    public int getID() {
        return ID;
    }

    public String getNDate() {
        return NDate;
    }

    public String getNTime() {
        return NTime;
    }

    public String getMessage() {
        return Message;
    }

    public String getMessageType() {
        return MessageType;
    }
}
