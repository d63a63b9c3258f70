/*
 * Captures List<BankReportItem> as a runtime type so Gson can turn a JSON array into that list.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BankReportTypeToken extends TypeToken<List<BankReportItem>> {
    public BankReportTypeToken(SenderDetailsResponseListener listener) {
    }
}
