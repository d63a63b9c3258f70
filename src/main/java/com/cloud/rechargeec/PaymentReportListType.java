package com.cloud.rechargeec;

import java.util.List;

/**
 * Fixes the type argument to List<PaymentReportItem>.
 */
public class PaymentReportListType extends t5.a_2<List<PaymentReportItem>> {

    public PaymentReportListType (PaymentReportActivity.PaymentReportLoader protoLoader) {
        super();
    }
}
