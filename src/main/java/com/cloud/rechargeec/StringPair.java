/*
 * Mutable holder for two strings; both fields are public and can be reassigned.
 */
package com.cloud.rechargeec;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String firstElement, String secondElement) {
        this.first = firstElement;
        this.second = secondElement;
    }
}
