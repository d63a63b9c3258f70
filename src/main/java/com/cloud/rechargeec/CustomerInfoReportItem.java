/*
 * Immutable holder for one customer-information record from an operator lookup. Every field,
 * including balance, recharge date and monthly amount, is kept as the raw String it was given,
 * with no parsing or validation. The getters return exactly what the constructor received.
 */
package com.cloud.rechargeec;

class CustomerInfoReportItem {
    private String OperatorName;
    private String MobileNumber;
    private String CustomerName;
    private String Balance;
    private String Status;
    private String RechargeDate;
    private String MonthlyRecharge;
    private String PlanName;

    /**
     * All eight parameters are Strings, so arguments given in the wrong order still compile; call
     * sites must follow this exact order, from operator name through to plan name.
     */
    public CustomerInfoReportItem(String operatorName, String mobileNumber, String customerName, String balance, String status, String rechargeDate, String monthlyRecharge, String planName) {
        OperatorName = operatorName;
        MobileNumber = mobileNumber;
        CustomerName = customerName;
        Balance = balance;
        Status = status;
        RechargeDate = rechargeDate;
        MonthlyRecharge = monthlyRecharge;
        PlanName = planName;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getBalance() {
        return Balance;
    }

    public String getStatus() {
        return Status;
    }

    public String getRechargeDate() {
        return RechargeDate;
    }

    public String getMonthlyRecharge() {
        return MonthlyRecharge;
    }

    public String getPlanName() {
        return PlanName;
    }
}
