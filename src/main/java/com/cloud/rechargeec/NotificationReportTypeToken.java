/*
 * Captures List<NotificationReportItem> as a runtime type so Gson can parse a JSON array into it.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class NotificationReportTypeToken extends TypeToken<List<NotificationReportItem>> {
    public NotificationReportTypeToken(Object notificationReportCallback) {
    }
}
