/*
 * HOLDS A MESSAGE AND ITS TYPE, SET ONCE BY THE CONSTRUCTOR AND EXPOSED ONLY THROUGH TWO GETTERS.
 */
package com.cloud.rechargeec;

public class NotificationsItem {
    // LIST OBJECT
    private String Message, MessageType;

    public NotificationsItem(String message, String messagetype) {
        Message = message;
        MessageType = messagetype;
    }

    // GETTER METHODS
    public String getMessage() {
        return Message;
    }

    public String getMessageType() {
        return MessageType;
    }

}
