/*
 * Gson type token that captures List<PaymentRequestReportItem>, so a JSON array can be
 * deserialized into that list.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PaymentRequestReportResponse extends TypeToken<List<PaymentRequestReportItem>> {

    public PaymentRequestReportResponse(AddBalancePaymentContext addBalancePaymentContext) {
    }
}
