/*
 * Holds one row of the user list, with each value set once by the constructor and read only
 * through getters. UserListActivity builds these with Gson from the "UsersList" JSON array, which
 * fills fields by their exact names, so renaming a field leaves it unfilled.
 */
package com.cloud.rechargeec;

public class UserListItem {
    /**
     * Server row ID; the last loaded item's ID becomes the "lastrecordid" cursor for the next page
     * request.
     */
    private int ID;
    private String UserID;
    private String UserName;
    private String ParentID;
    private String Name;
    private String UserType;
    /**
     * True binds the row as ACTIVE in green, false as INACTIVE in red.
     */
    private boolean Status;
    private double Balance, DMRBalance;

    public UserListItem(int ID, String userID, String userName, String parentID, String name, String userType, boolean status, double balance, double DMRBalance) {
        this.ID = ID;
        this.UserID = userID;
        this.UserName = userName;
        this.ParentID = parentID;
        this.Name = name;
        this.UserType = userType;
        this.Status = status;
        this.Balance = balance;
        this.DMRBalance = DMRBalance;
    }

    public double getBalance() {
        return this.Balance;
    }

    public double getDMRBalance() {
        return this.DMRBalance;
    }

    public int getID() {
        return this.ID;
    }

    public String getName() {
        return this.Name;
    }

    public String getParentID() {
        return this.ParentID;
    }

    public String getUserID() {
        return this.UserID;
    }

    public String getUserName() {
        return this.UserName;
    }

    public String getUserType() {
        return this.UserType;
    }

    public boolean isStatus() {
        return this.Status;
    }
}
