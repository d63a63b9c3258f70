/*
 * A TypeToken subclass that fixes List<PaymentReportItem> as the type Gson deserializes into.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PaymentReportListToken extends TypeToken<List<PaymentReportItem>> {
    public PaymentReportListToken(PaymentResponseListener paymentResponseListener) {
    }
}
