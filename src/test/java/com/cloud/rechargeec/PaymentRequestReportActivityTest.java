/*
 * Covers the payment request report for the signed-in retailer: the first page of five requests,
 * the from-date filter, the live search, paging by a drag with a smaller page size set on the
 * backend, and the filter dialog's cancel.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** Payment request report. */
public class PaymentRequestReportActivityTest extends ReportTestBase {

    @Test
    public void firstPageShowsTheUsersRequests() throws Exception {
        signInRetailer();

        PaymentRequestReportActivity screen = open(PaymentRequestReportActivity.class);

        // The first page holds five requests, and the first two are CASH1112 and NEFT608812345.
        assertEquals(5, rows(screen.recyclerView));
        assertEquals(Arrays.asList("CASH1112", "NEFT608812345"),
                shown(screen.recyclerView, R.id.textView_PaymentRequestReportLayout_ReferenceNumberV).subList(0, 2));
    }

    @Test
    public void datesFromThePickersNarrowTheRows() throws Exception {
        signInRetailer();
        PaymentRequestReportActivity screen = open(PaymentRequestReportActivity.class);

        screen.filterButton.performClick();
        Dialog filter = dialog();
        // Only the from date is picked; from the 10th onward, CASH1112 is the only request left.
        pickDate(filter, R.id.imageButton_PaymentRequestReportInput_FromDate, 2026, 12, 10);
        click(filter, R.id.button_PaymentRequestReportInput_Submit);
        waitForReplies();

        assertEquals(Arrays.asList("CASH1112"),
                shown(screen.recyclerView, R.id.textView_PaymentRequestReportLayout_ReferenceNumberV));
    }

    @Test
    public void searchNarrowsTheLoadedRows() throws Exception {
        signInRetailer();
        PaymentRequestReportActivity screen = open(PaymentRequestReportActivity.class);

        // The search "imps" matches "IMPS604412345" regardless of case.
        screen.searchInput.setText("imps");

        assertEquals(Arrays.asList("IMPS604412345"),
                shown(screen.recyclerView, R.id.textView_PaymentRequestReportLayout_ReferenceNumberV));
    }

    @Test
    public void scrollingBeforeAnyFilterLoadsTheNextPage() throws Exception {
        // The page size must be set before the screen opens. With 4 per page, the first load shows
        // 4 of the 5 requests and the drag fetches the 5th.
        backend.set("ReportPageSize", "4");
        signInRetailer();
        PaymentRequestReportActivity screen = open(PaymentRequestReportActivity.class);
        assertEquals(4, rows(screen.recyclerView));

        drag(screen.recyclerView);

        assertEquals(5, rows(screen.recyclerView));
    }

    @Test
    public void cancelInTheFilterDialogEmptiesTheShownList() throws Exception {
        signInRetailer();
        PaymentRequestReportActivity screen = open(PaymentRequestReportActivity.class);

        screen.filterButton.performClick();
        // Lays out the search that the filter button cleared, so only the dialog can change the rows.
        shown(screen.recyclerView, R.id.textView_PaymentRequestReportLayout_ReferenceNumberV);
        click(dialog(), R.id.button_PaymentRequestReportInput_Cancel);

        assertEquals(Collections.emptyList(),
                shown(screen.recyclerView, R.id.textView_PaymentRequestReportLayout_ReferenceNumberV));
    }
}
