/*
 * Captures List<PaymentRequestReportItem> as a runtime type so Gson can parse a JSON array into
 * that list.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PaymentRequestReportTypeToken extends TypeToken<List<PaymentRequestReportItem>> {
    public PaymentRequestReportTypeToken(Object paymentRequestReportCallback) {
    }
}
