/*
 * Lets Gson parse a list of payment report items by keeping the generic element type available at
 * runtime.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PaymentReportListType extends TypeToken<List<PaymentReportItem>> {

    public PaymentReportListType(Object listener) {
        super();
    }
}
