/*
 * Mutable pair holding an integer code and its display label.
 */
package com.cloud.rechargeec;

public class CodeLabelItem {

    public CodeLabelItem(int code, String label){
        this.code = code;
        this.label = label;
    }

    public int code;
    public String label;
}
