/*
 * Gson type token for List<CompliantReportItem>, so a JSON array deserializes into typed items.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CompliantReportTypeToken extends TypeToken<List<CompliantReportItem>> {
    public CompliantReportTypeToken(CompliantReportActivity.CompliantReportListener listener) {
    }
}
