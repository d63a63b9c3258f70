package com.cloud.rechargeec;

import java.util.List;

public class PaymentRequestReportResponse extends t5.a_2<List<PaymentRequestReportItem>> {

    public PaymentRequestReportResponse(AddBalanceRequestActivity.AddBalancePaymentContext addBalancePaymentContext) {
    }
}
