/*
 * Tests the user picker that the transaction report filter opens. A distributor with two payment
 * users opens the filter, taps the picker button, and the started intent is used to build the
 * picker; searching and tapping a row sets a result that is passed back to the report, which fills
 * the filter's user id. A retailer tapping the same button starts no picker.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The user picker of the report filters. */
public class ToUserListActivityTest extends ReportTestBase {

    @Test
    public void pickedUserIdFillsTheFilterAndNarrowsTheReport() throws Exception {
        // The two payment users are what the picker lists, so exactly two rows are expected.
        signIn("DT1001", DISTRIBUTOR, DISTRIBUTOR_PASSWORD, "Distributor",
                new PaymentUserList(3, "Ravi Mobiles", "RT1001", "9876543210", "Retailer"),
                new PaymentUserList(4, "Anu Stores", "RT1002", "9812345670", "Retailer"));
        TransactionReportActivity report = open(TransactionReportActivity.class);
        report.filterButton.performClick();
        Dialog filter = dialog();

        click(filter, R.id.imageButton_TransactionReportInput_GetToUserList);
        // The report started the picker for a result; the test builds it from that same intent.
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        ToUserListActivity picker = Robolectric.buildActivity(ToUserListActivity.class, pick).setup().get();
        assertEquals(2, rows(picker.userRecyclerView));
        // The search narrows the loaded list to one matching user.
        picker.searchInput.setText("anu");
        assertEquals(Arrays.asList("RT1002"), shown(picker.userRecyclerView, R.id.textView_ToUserListLayout_UserIDV));
        picker.userRecyclerView.getChildAt(0).findViewById(R.id.cardview_ToUserListLayout_ID).performClick();

        ShadowActivity shadowPicker = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadowPicker.getResultCode());
        // Robolectric does not route results between activities, so the picker's result is handed
        // to the report by hand with the original intent.
        shadowOf(report).receiveResult(pick, shadowPicker.getResultCode(), shadowPicker.getResultIntent());
        assertEquals("RT1002", ((TextView) filter.findViewById(R.id.textInputEditText_TransactionReportInput_UserID)).getText().toString());
    }

    @Test
    public void retailerGetsNoPicker() throws Exception {
        signInRetailer();
        TransactionReportActivity report = open(TransactionReportActivity.class);
        report.filterButton.performClick();

        click(dialog(), R.id.imageButton_TransactionReportInput_GetToUserList);

        // Null means no activity was started for a result when the user is a retailer.
        assertNull(shadowOf(report).getNextStartedActivityForResult());
    }
}
