/*
 * Plain data holder with getters only; a field stays null when the JSON lacks that key.
 */
package com.cloud.rechargeec;

/**
 * One bank of the remitter's BankList; Gson fills the fields by name.
 */
public class BankReportItem {
    private String bank_name, branch_ifsc;

    // GETTER METHODS
    public String getBank_name() {
        return bank_name;
    }

    public String getBranch_ifsc() {
        return branch_ifsc;
    }
}
