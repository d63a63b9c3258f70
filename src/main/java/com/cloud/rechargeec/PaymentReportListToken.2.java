package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Carries the generic list type for JSON parsing
public class PaymentReportListToken extends TypeToken<List<PaymentReportItem>> {
    /**
     * The listener argument is ignored; this constructor stores nothing.
     */
    public PaymentReportListToken(PaymentResponseListener paymentResponseListener) {
    }
}
