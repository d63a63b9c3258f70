/*
 * Tests the account ledger screen, signed in as the retailer. The tests check the first page, a
 * credit-only filter, search over loaded rows, and paging: a set ReportPageSize makes the backend
 * split the ledger into pages, drags scroll to the end to trigger further requests, and call
 * counts show when loading stops.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.Spinner;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Account ledger. */
public class TransactionReportActivityTest extends ReportTestBase {

    @Test
    public void firstPageShowsTheLedgerOfEveryBalanceChange() throws Exception {
        signInRetailer();

        TransactionReportActivity screen = open(TransactionReportActivity.class);

        // The whole ledger fits the default page, giving 8 rows.
        assertEquals(8, rows(screen.recyclerView));
        assertEquals(Arrays.asList("Recharge Vi 9003312345", "Refund of failed recharge Jio 9876501234"),
                shown(screen.recyclerView, R.id.textView_TransactionReport_TransactionDetailsV).subList(0, 2));
        // The closing balance of the first row is shown as a double, so 2500 reads "2500.0".
        assertEquals("2500.0", shown(screen.recyclerView, R.id.textView_TransactionReport_CBalanceV).get(0));
    }

    @Test
    public void creditFilterKeepsOnlyCredits() throws Exception {
        signInRetailer();
        TransactionReportActivity screen = open(TransactionReportActivity.class);

        screen.filterButton.performClick();
        Dialog filter = dialog();
        ((Spinner) filter.findViewById(R.id.spinner_TransactionReportInput_TransactionType)).setSelection(1);
        click(filter, R.id.button_TransactionReportInput_Submit);
        waitForReplies();

        assertEquals(3, rows(screen.recyclerView));
        assertEquals(Arrays.asList("Refund of failed recharge Jio 9876501234", "DMR payment received from DT1001"),
                shown(screen.recyclerView, R.id.textView_TransactionReport_TransactionDetailsV).subList(0, 2));
    }

    @Test
    public void searchNarrowsTheLoadedRows() throws Exception {
        signInRetailer();
        TransactionReportActivity screen = open(TransactionReportActivity.class);

        // Search filters the loaded rows immediately, with no request or wait.
        screen.searchEditText.setText("refund");

        assertEquals(Arrays.asList("Refund of failed recharge Jio 9876501234"),
                shown(screen.recyclerView, R.id.textView_TransactionReport_TransactionDetailsV));
    }

    @Test
    public void scrollingLoadsTheNextPageAndStopsAtTheEnd() throws Exception {
        // With pages of 5 the 8 entries arrive as 5 then 3: the first drag loads the 3, the second
        // asks once more and gets nothing, so three calls in all.
        backend.set("ReportPageSize", "5");
        signInRetailer();
        TransactionReportActivity screen = open(TransactionReportActivity.class);
        assertEquals(5, rows(screen.recyclerView));

        drag(screen.recyclerView);
        assertEquals(8, rows(screen.recyclerView));
        drag(screen.recyclerView);
        int asked = backend.calls("Android/TransactionList");
        // Scrolling back up 300 px and down again must not ask for another page, so the count
        // stays at 3.
        swipe(screen.recyclerView, -300);
        drag(screen.recyclerView);

        assertEquals(8, rows(screen.recyclerView));
        assertEquals(3, asked);
        assertEquals(3, backend.calls("Android/TransactionList"));
    }

    @Test
    public void pageLoadedWhileSearchingFollowsTheLastLoadedRow() throws Exception {
        // With pages of 4 the search hides some loaded rows; the next page must start after the
        // last row loaded, not the last one shown.
        backend.set("ReportPageSize", "4");
        signInRetailer();
        TransactionReportActivity screen = open(TransactionReportActivity.class);
        screen.searchEditText.setText("recharge");

        drag(screen.recyclerView);
        screen.searchEditText.setText("");
        drag(screen.recyclerView);

        List<String> bottom = shown(screen.recyclerView, R.id.textView_TransactionReport_TransactionDetailsV);
        assertEquals(8, rows(screen.recyclerView));
        // The bottom row after clearing the search is the ledger's last entry, so no row was
        // skipped or repeated across pages.
        assertEquals("Payment received from DT1001", bottom.get(bottom.size() - 1));
    }
}
