package com.cloud.rechargeec;

import java.util.List;

// Carries the generic list type for JSON parsing
public class PaymentReportListToken extends t5.a_2<List<PaymentReportItem>> {
    /**
     * The listener argument is ignored; this constructor stores nothing.
     */
    public PaymentReportListToken(PaymentResponseListener paymentResponseListener) {
    }
}
