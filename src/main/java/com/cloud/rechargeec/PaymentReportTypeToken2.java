/*
 * Captures the same List<PaymentReportItem> type as PaymentReportTypeToken, for Gson to parse a
 * JSON array into.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PaymentReportTypeToken2 extends TypeToken<List<PaymentReportItem>> {
    public PaymentReportTypeToken2(EmsPayResponseListener responseListener) {
    }
}
