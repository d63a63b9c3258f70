/*
 * Checks the complaint report against the seeded complaints of the signed-in retailer: the rows
 * load newest first, and typing in the search box filters the rows already loaded.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

/** Complaint report. */
public class CompliantReportActivityTest extends ReportTestBase {

    @Test
    public void listsTheUsersComplaintsNewestFirst() throws Exception {
        signInRetailer();

        CompliantReportActivity screen = open(CompliantReportActivity.class);

        // Compares the message column of the rows in display order.
        assertEquals(Arrays.asList("Vi topup pending since yesterday", "Amount debited but Jio recharge failed"),
                shown(screen.recyclerView, R.id.textView_CompliantReportLayout_MessageV));
    }

    @Test
    public void searchNarrowsTheLoadedRows() throws Exception {
        signInRetailer();
        CompliantReportActivity screen = open(CompliantReportActivity.class);

        // Matching ignores case, since lower-case jio finds the row. The assert follows setText
        // with no wait, so the filter acts on the rows already on screen.
        screen.searchEditText.setText("jio");

        assertEquals(Arrays.asList("Amount debited but Jio recharge failed"),
                shown(screen.recyclerView, R.id.textView_CompliantReportLayout_MessageV));
    }
}
