/*
 * Holds one operator setting for a user, set once by the constructor and read only through
 * getters, which UserSettingsAdapter binds into each row of the settings list.
 */
package com.cloud.rechargeec;

public class UserSettingItem {
    private int ID;
    private String UserID;
    private String OperatorName;
    /**
     * Glide loads this address into the row's logo image.
     */
    private String OperatorImageURL;
    /**
     * Shown through String.valueOf, so a limit of 500 appears as "500.0"; Discount is shown the
     * same way.
     */
    private double DailyLimit;
    private String DiscountType;
    /**
     * Chooses the checked or unchecked box image in the row.
     */
    private boolean Recharge;
    private double Discount;

    public UserSettingItem(int ID, String userID, String operatorName, String operatorImageURL, double dailyLimit, String discountType, boolean recharge, double discount) {
        this.ID = ID;
        this.UserID = userID;
        this.OperatorName = operatorName;
        this.OperatorImageURL = operatorImageURL;
        this.DailyLimit = dailyLimit;
        this.DiscountType = discountType;
        this.Recharge = recharge;
        this.Discount = discount;
    }

    public double getDailyLimit() {
        return this.DailyLimit;
    }

    public double getDiscount() {
        return this.Discount;
    }

    public String getDiscountType() {
        return this.DiscountType;
    }

    public int getID() {
        return this.ID;
    }

    public String getOperatorImageURL() {
        return this.OperatorImageURL;
    }

    public String getOperatorName() {
        return this.OperatorName;
    }

    public String getUserID() {
        return this.UserID;
    }

    public boolean isRecharge() {
        return this.Recharge;
    }
}
