/*
 * Carries one plan row as values fixed at construction: an int ID plus strings for operator,
 * circle, plan type, price, talk time, validity and description. There are no setters, so after
 * the constructor the values are only read through getters.
 */
package com.cloud.rechargeec;

class MyPlanReportItem {
    private int ID;
    private String OperatorID;
    private String CircleID;
    private String PlanType;
    private String Price;
    private String TalkTime;
    private String Validity;
    private String Description;

    /**
     * Price, talk time and validity stay as the given text and are never parsed, so any formatting
     * from the source is kept as it is.
     */
    public MyPlanReportItem(int ID, String operatorID, String circleID, String planType, String price, String talkTime, String validity, String description) {
        this.ID = ID;
        OperatorID = operatorID;
        CircleID = circleID;
        PlanType = planType;
        Price = price;
        TalkTime = talkTime;
        Validity = validity;
        Description = description;
    }

    public String getCircleID() {
        return CircleID;
    }

    public String getDescription() {
        return Description;
    }

    public int getID() {
        return ID;
    }

    public String getOperatorID() {
        return OperatorID;
    }

    public String getPlanType() {
        return PlanType;
    }

    public String getPrice() {
        return Price;
    }

    public String getTalkTime() {
        return TalkTime;
    }

    public String getValidity() {
        return Validity;
    }
}
