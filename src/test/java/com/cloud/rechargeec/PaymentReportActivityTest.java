/*
 * Checks the payment report screen for the signed-in retailer: the transfers to and from them on
 * the first page, the balance-type filter, the live search, and the filter dialog's cancel button.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.Spinner;

import org.junit.Test;

import java.util.Arrays;

/** Payment report. */
public class PaymentReportActivityTest extends ReportTestBase {

    @Test
    public void firstPageShowsPaymentsToAndFromTheUser() throws Exception {
        signInRetailer();

        PaymentReportActivity screen = open(PaymentReportActivity.class);

        // Both transfers from DT1001 appear: the DMR one is listed first and shown as not
        // received, the other as received.
        assertEquals(Arrays.asList("DMR fund transfer DT1001 to RT1001", "Fund transfer DT1001 to RT1001"),
                shown(screen.recyclerView, R.id.textView_PaymentReportLayout_TransactionDetailsV));
        assertEquals(Arrays.asList("NOT RECEIVED", "RECEIVED"), shown(screen.recyclerView, R.id.textView_PaymentReportLayout_StatusV));
    }

    @Test
    public void balanceTypeFilterNarrowsTheRows() throws Exception {
        signInRetailer();
        PaymentReportActivity screen = open(PaymentReportActivity.class);

        screen.filterButton.performClick();
        // The dialog's balance-type spinner is set to position 1, which leaves only the non-DMR
        // transfer after submit.
        Dialog filter = dialog();
        ((Spinner) filter.findViewById(R.id.spinner_PaymentReportInput_BalanceType)).setSelection(1);
        click(filter, R.id.button_PaymentReportInput_Submit);
        waitForReplies();

        assertEquals(Arrays.asList("Fund transfer DT1001 to RT1001"),
                shown(screen.recyclerView, R.id.textView_PaymentReportLayout_TransactionDetailsV));
    }

    @Test
    public void searchNarrowsTheLoadedRows() throws Exception {
        signInRetailer();
        PaymentReportActivity screen = open(PaymentReportActivity.class);

        // The search "dmr" matches "DMR" regardless of case, on the rows already loaded.
        screen.searchInput.setText("dmr");

        assertEquals(Arrays.asList("DMR fund transfer DT1001 to RT1001"),
                shown(screen.recyclerView, R.id.textView_PaymentReportLayout_TransactionDetailsV));
    }

    @Test
    public void cancelClearsTheRowsWithoutAsking() throws Exception {
        signInRetailer();
        PaymentReportActivity screen = open(PaymentReportActivity.class);

        screen.filterButton.performClick();
        waitForReplies();
        click(dialog(), R.id.button_PaymentReportInput_Cancel);

        // Cancel empties the list, and the call count stays at the one load made on opening, so
        // the list is emptied without asking the backend again.
        assertEquals(0, rows(screen.recyclerView));
        assertEquals(Arrays.asList(), shown(screen.recyclerView, R.id.textView_PaymentReportLayout_TransactionDetailsV));
        assertEquals(1, backend.calls("Android/PaymentList"));
    }
}
