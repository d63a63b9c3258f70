package com.cloud.rechargeec;

import java.util.List;

/**
 * The constructor ignores its argument. The class adds nothing beyond the
 * List<NotificationReportItem> type argument.
 */
public class NotificationReportTypeToken extends t5.a_2<List<NotificationReportItem>> {
    public NotificationReportTypeToken(NotificationReportActivity.NotificationReportCallback notificationReportCallback) {
    }
}
