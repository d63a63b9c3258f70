/*
 * Gson type token that captures List<TransactionReportItem> for parsing transaction report arrays.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public     class TransactionReportTypeToken extends TypeToken<List<TransactionReportItem>> {
    }
