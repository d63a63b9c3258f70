/*
 * Holds one balance transfer recipient with id, name, user id, user name and user type, read
 * through getters only.
 */
package com.cloud.rechargeec;

/**
 * One user of paymentuserlist_table, a user that balance can be sent to.
 */
public class PaymentUserList {
    private int id;
    private String name;
    private String userid;
    private String username;
    private String usertype;

    /**
     * The fields are private and have no setters, so an object's values are fixed once it is
     * constructed.
     */
    public PaymentUserList(int id, String name, String userid, String username, String usertype) {
        this.id = id;
        this.name = name;
        this.userid = userid;
        this.username = username;
        this.usertype = usertype;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getUsertype() {
        return usertype;
    }
}
