/*
 * Exercises the notification report screen through the shared report helpers: the first page, the
 * date filter dialog, the live search box, cancelling the filter, paging while a search is active,
 * and how many Volley threads repeated loads leave behind. Each test signs in as the retailer and
 * opens the screen before acting on its public views.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** Notification report. */
public class NotificationReportActivityTest extends ReportTestBase {

    @Test
    public void firstPageShowsTheUsersNotifications() throws Exception {
        signInRetailer();

        NotificationReportActivity screen = open(NotificationReportActivity.class);

        // The first page holds these three rows, in the order the screen lists them.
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

        // The stored from date keeps the day unpadded, so day 2 gives "2026/12/2", not
        // "2026/12/02". Of the three rows, only the rejected payment request falls between the 2nd
        // and the 8th.
        assertEquals("2026/12/2", screen.fromDate);
        assertEquals(Arrays.asList("Your payment request IMPS604412345 was rejected: reference not found."),
                shown(screen.recyclerView, R.id.textView_NotificationReport_Message));
    }

    @Test
    public void searchNarrowsTheLoadedRows() throws Exception {
        signInRetailer();
        NotificationReportActivity screen = open(NotificationReportActivity.class);

        // The search ignores case, so "dth" finds "DTH", and it filters the rows already loaded
        // without waiting for a reply.
        screen.searchEditText.setText("dth");

        assertEquals(Arrays.asList("Extra 1% on DTH recharges this week."),
                shown(screen.recyclerView, R.id.textView_NotificationReport_Message));
    }

    @Test
    public void cancelInTheFilterDialogEmptiesTheShownList() throws Exception {
        signInRetailer();
        NotificationReportActivity screen = open(NotificationReportActivity.class);

        screen.filterButton.performClick();
        // Lays out the search that the filter button cleared, so only the dialog can change the rows.
        shown(screen.recyclerView, R.id.textView_NotificationReport_Message);
        click(dialog(), R.id.button_NotificationReportInput_Cancel);

        assertEquals(Collections.emptyList(), shown(screen.recyclerView, R.id.textView_NotificationReport_Message));
    }

    /**
     * A 360dp-square screen keeps the list short enough for a drag to reach its end. The search
     * "w" leaves two of the three rows, the DTH offer and the rejected request, so the drag asks
     * for more while only two show. Clearing the search then shows every loaded row, and exactly 3
     * means the paging request brought back no row already loaded.
     */
    @Test
    @Config(qualifiers = "w360dp-h360dp-xhdpi")
    public void pagingWhileSearchingAsksAfterTheLastLoadedRow() throws Exception {
        signInRetailer();
        NotificationReportActivity screen = open(NotificationReportActivity.class);
        screen.searchEditText.setText("w");

        drag(screen.recyclerView);
        screen.searchEditText.setText("");

        assertEquals(3, rows(screen.recyclerView));
    }

    @Test
    public void repeatedLoadsShareOneRequestQueue() throws Exception {
        signInRetailer();
        int before = volleyThreads().size();
        NotificationReportActivity screen = open(NotificationReportActivity.class);

        for (int i = 0; i < 2; i++) {
            screen.filterButton.performClick();
            click(dialog(), R.id.button_NotificationReportInput_Submit);
            waitForReplies();
        }

        // A Volley RequestQueue starts five threads, one cache dispatcher and four network
        // dispatchers. One shared queue across the three loads adds at most 5 threads, while a new
        // queue per load would add 15.
        assertTrue(volleyThreads().size() - before <= 5);
    }
}
