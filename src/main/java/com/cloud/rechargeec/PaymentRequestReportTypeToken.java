package com.cloud.rechargeec;

import java.util.List;

/**
 * The constructor ignores its argument. The class adds nothing beyond the
 * List<PaymentRequestReportItem> type argument.
 */
public class PaymentRequestReportTypeToken extends t5.a_2<List<PaymentRequestReportItem>> {
    public PaymentRequestReportTypeToken(PaymentRequestReportActivity.PaymentRequestReportCallback paymentRequestReportCallback) {
    }
}
