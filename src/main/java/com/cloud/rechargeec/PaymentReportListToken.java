package com.cloud.rechargeec;

import java.util.List;

public class PaymentReportListToken extends t5.a_2<List<PaymentReportItem>> {
    /**
     * The argument is ignored; the class adds nothing beyond its List<PaymentReportItem> type
     * parameter.
     */
    public PaymentReportListToken(PaymentSuccessListener paymentSuccessListener) {
    }
}
