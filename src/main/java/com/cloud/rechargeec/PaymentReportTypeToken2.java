package com.cloud.rechargeec;

import java.util.List;

/**
 * The constructor ignores its argument. The class adds nothing beyond the List<PaymentReportItem>
 * type argument.
 */
public class PaymentReportTypeToken2 extends t5.a_2<List<PaymentReportItem>> {
    public PaymentReportTypeToken2(EmsPayResponseListener responseListener) {
    }
}
