package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import org.junit.Test;

import java.util.Arrays;

/** Notification report (jobs.md E5). */
public class NotificationReportActivityTest extends ReportTestBase {

    @Test
    public void firstPageShowsTheUsersNotifications() throws Exception {
        signInRetailer();

        NotificationReportActivity screen = open(NotificationReportActivity.class);

        assertEquals(Arrays.asList("Extra 1% on DTH recharges this week.",
                "Your payment request IMPS604412345 was rejected: reference not found.",
                "Recharges and bill payments are open 24x7."),
                shown(screen.recyclerView, R.id.textView_NotificationReport_Message));
    }

    @Test
    public void datesFromThePickersNarrowTheRows() throws Exception {
        signInRetailer();
        NotificationReportActivity screen = open(NotificationReportActivity.class);

        screen.filterButton.performClick();
        Dialog filter = dialog();
        pickDate(filter, R.id.imageButton_NotificationReportInput_FromDate, 2026, 12, 2);
        pickDate(filter, R.id.imageButton_NotificationReportInput_ToDate, 2026, 12, 8);
        click(filter, R.id.button_NotificationReportInput_Submit);
        waitForReplies();

        assertEquals("2026/12/2", screen.fromDate);
        assertEquals(Arrays.asList("Your payment request IMPS604412345 was rejected: reference not found."),
                shown(screen.recyclerView, R.id.textView_NotificationReport_Message));
    }

    @Test
    public void searchNarrowsTheLoadedRows() throws Exception {
        signInRetailer();
        NotificationReportActivity screen = open(NotificationReportActivity.class);

        screen.searchEditText.setText("dth");

        assertEquals(Arrays.asList("Extra 1% on DTH recharges this week."),
                shown(screen.recyclerView, R.id.textView_NotificationReport_Message));
    }
}
