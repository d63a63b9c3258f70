/*
 * Value class with getters only. The select and delete row handlers store its id as
 * selectedBeneficiaryAccount. It doesn't override equals, so list lookups match by identity.
 */
package com.cloud.rechargeec;

/**
 * One beneficiary of the remitter; Gson fills the fields by name.
 */
public class BeneficiaryReportItem {
    private String id, name, account, bank, ifsc;

    // GETTER METHODS
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }

    public String getBank() {
        return bank;
    }

    public String getIfsc() {
        return ifsc;
    }
}
