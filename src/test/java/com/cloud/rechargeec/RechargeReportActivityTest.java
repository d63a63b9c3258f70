/*
 * Tests the recharge report screen and the complaint flow started from its rows. The retailer is
 * signed in through the base class, the screen is opened and its first page awaited, then rows are
 * read, filtered through the filter dialog or narrowed through the search box. The complaint tests
 * open a row's details dialog, switch to its complaint dialog, and either submit a message and
 * find it in the complaint report screen or submit nothing and check that no request is sent.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;

/** Recharge report and the complaint from its rows. */
public class RechargeReportActivityTest extends ReportTestBase {

    @Test
    public void firstPageShowsTheUsersRecharges() throws Exception {
        signInRetailer();

        RechargeReportActivity screen = open(RechargeReportActivity.class);

        // rows() counts adapter items, so this is the size of the whole first page, not just the
        // visible rows.
        assertEquals(5, rows(screen.recyclerview));
        assertEquals("9003312345", shown(screen.recyclerview, R.id.textView_RechargeReportLayout_MobileNumberV).get(0));
        // Searching by the recharge type text leaves one row, and its third field shows the
        // bank-and-name value.
        screen.searchEditText.setText("MONEYTRANSFER");
        assertEquals(Arrays.asList("HDFC Bank - Suresh Kumar"), shown(screen.recyclerview, R.id.textView_RechargeReportLayout_Field3V));
    }

    @Test
    public void statusFilterNarrowsTheRows() throws Exception {
        signInRetailer();
        RechargeReportActivity screen = open(RechargeReportActivity.class);

        screen.findViewById(R.id.button_RechargeReport_Filter).performClick();
        Dialog filter = dialog();
        ((Spinner) filter.findViewById(R.id.spinner_RechargeReportInput_Status)).setSelection(2);
        click(filter, R.id.button_RechargeReportInput_Submit);
        waitForReplies();

        assertEquals(Arrays.asList("9876501234"), shown(screen.recyclerview, R.id.textView_RechargeReportLayout_MobileNumberV));
        // The status label is shown padded with a space on each side.
        assertEquals(Arrays.asList(" FAILURE "), shown(screen.recyclerview, R.id.textView_RechargeReportLayout_StatusV));
    }

    @Test
    public void searchNarrowsTheLoadedRows() throws Exception {
        signInRetailer();
        RechargeReportActivity screen = open(RechargeReportActivity.class);

        // No wait follows, so search filters the rows already loaded without a new request.
        screen.searchEditText.setText("jio");

        assertEquals(Arrays.asList("9876501234"), shown(screen.recyclerview, R.id.textView_RechargeReportLayout_MobileNumberV));
    }

    @Test
    public void complaintFromARowIsListedInTheComplaintReport() throws Exception {
        signInRetailer();
        RechargeReportActivity screen = open(RechargeReportActivity.class);
        // Searching the number first makes that recharge the top row, which openComplaint taps.
        screen.searchEditText.setText("9003312345");

        Dialog complaint = openComplaint(screen.recyclerview);
        // The complaint dialog is prefilled with the tapped row's recharge id.
        assertEquals("6", ((TextView) complaint.findViewById(R.id.edit_text_rechargeid)).getText().toString());
        type(complaint, R.id.edit_text_message, "Vi topup still pending after two days");
        click(complaint, R.id.button_compliantsubmit);
        waitForReplies();

        // A successful submit closes the complaint dialog and the latest dialog becomes the
        // response.
        assertFalse(complaint.isShowing());
        assertEquals("SUCCESS", ((TextView) dialog().findViewById(R.id.textView_ResponseTitle)).getText().toString());
        // The complaint report lists the new complaint first, carrying the message typed and the
        // same recharge id.
        CompliantReportActivity report = open(CompliantReportActivity.class);
        assertEquals("Vi topup still pending after two days",
                shown(report.recyclerView, R.id.textView_CompliantReportLayout_MessageV).get(0));
        assertEquals("6", shown(report.recyclerView, R.id.textView_CompliantReportLayout_RechargeIDV).get(0));
    }

    @Test
    public void complaintNeedsAMessage() throws Exception {
        signInRetailer();
        RechargeReportActivity screen = open(RechargeReportActivity.class);

        Dialog complaint = openComplaint(screen.recyclerview);
        click(complaint, R.id.button_compliantsubmit);
        waitForReplies();

        assertEquals("Compliant Message Required",
                ((TextView) complaint.findViewById(R.id.edit_text_message)).getError().toString());
        // The missing message is flagged on the field and no Android/Compliant request is made.
        assertEquals(0, backend.calls("Android/Compliant"));
    }

    /** Taps the first row, then Compliant in its details. */
    private static Dialog openComplaint(RecyclerView list) {
        // Called for its layout pass, so row views exist before getChildAt(0).
        rows(list);
        list.getChildAt(0).findViewById(R.id.cardView_RechargeReportLayout_ID).performClick();
        // The first dialog() is the details dialog; after the click, the latest dialog is the
        // complaint one.
        click(dialog(), R.id.button_compliant);
        return dialog();
    }
}
