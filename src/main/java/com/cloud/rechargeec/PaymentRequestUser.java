/*
 * Holds one payment request recipient: its row id, name, user id, user name and user type.
 */
package com.cloud.rechargeec;

/**
 * One user of paymentrequestuserlist_table, a user that payment requests can be sent to.
 */
public class PaymentRequestUser {

    /**
     * Stores the arguments as given; all fields stay public and writable.
     */
    public PaymentRequestUser(int id, String name, String userId, String userName, String userType){
        this.id = id;
        this.name = name;
        this.userId = userId;
        this.userName = userName;
        this.userType = userType;
    }

    public int id;
    public String name;
    public String userId;
    public String userName;
    public String userType;
}
