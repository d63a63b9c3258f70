/*
 * Plain data holder whose fields are all public and mutable, so callers read and write them
 * directly, with no accessors or checks between.
 */
package com.cloud.rechargeec;

/**
 * The signed-in user, one row of user_table. id is set by the table and assigned after
 * construction.
 */
public class UserDetails {

    /**
     * Fills every field except id, which keeps the int default of 0 until it is set. Balances
     * arrive as strings, so any arithmetic on them means parsing by the caller.
     */
    public UserDetails(String userId, String username, String password, String mpin, String name,
                       String userType, String balance, String dmrBalance, String notification){
        this.userId = userId;
        this.username = username;
        this.password = password;
        this.mpin = mpin;
        this.name = name;
        this.userType = userType;
        this.balance = balance;
        this.dmrBalance = dmrBalance;
        this.notification = notification;
    }

    public int id;
    public String userId;
    public String username;
    public String password;
    public String mpin;
    public String name;
    public String userType;
    public String balance;
    public String dmrBalance;
    public String notification;
}
