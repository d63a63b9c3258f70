/*
 * Holds one plan entry: its amount text, description and validity.
 */
package com.cloud.rechargeec;

/**
 * One plan of the plan screen, filled by Gson from a "records" entry. Amount, description and
 * validity are kept as the strings received.
 */
class PlanReportItem {
    /**
     * There is no constructor or setter. Gson fills these private fields by matching the JSON keys
     * rs, desc and validity.
     */
    private String rs;
    private String desc;
    private String validity;

    public String getRs() {
        return rs;
    }

    public String getDesc() {
        return desc;
    }

    public String getValidity() {
        return validity;
    }
}
