/*
 * Drives the postpaid bill screen under Robolectric, one user journey per test. Each test builds
 * the activity, picks an operator from its spinner, fills inputs and taps buttons, and calls
 * waitForReplies after every step that talks to the backend so that the replies land before
 * anything is read. Assertions check both the screen's views and what the backend recorded, such
 * as the stored balance or how often an endpoint was called. An operator's input setup decides
 * which rows show and which fields are checked, whether it comes from the seed or is inserted
 * before the activity opens.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** C7 Postpaid bill. */
public class PostpaidRechargeActivityTest extends BillTestBase {

    /**
     * setup() takes the activity through create, start and resume, so anything it requests on
     * start is already queued and the wait lets the operator list load before a test picks from
     * it.
     */
    private PostpaidRechargeActivity open() {
        PostpaidRechargeActivity activity = Robolectric.buildActivity(PostpaidRechargeActivity.class).setup().get();
        waitForReplies();
        return activity;
    }

    private static void pick(PostpaidRechargeActivity activity, String operator) {
        // Selects by position in operatorNames, so the name must match an entry exactly; the wait
        // lets whatever the selection triggers settle before fields are read.
        activity.operatorSpinner.setSelection(activity.operatorNames.indexOf(operator));
        waitForReplies();
    }

    @Test
    public void fetchedBillIsPaidLowersTheBalanceAndIsListed() {
        PostpaidRechargeActivity activity = open();
        pick(activity, "Airtel Postpaid");
        activity.mobileNumberInput.setText("9840011111");

        // The bill reply is what fills the bill details, the customer name and the amount asserted
        // below.
        activity.getBillButton.performClick();
        waitForReplies();
        assertTrue(activity.billDetails.getText().toString().contains("Bill Number: APB2611-204511"));
        assertEquals("Karthik R", activity.customerNameInput.getText().toString());
        assertEquals("499.00", activity.amountInput.getText().toString());

        // This operator shows the customer mobile row (see the next test), so it is filled before
        // submit.
        activity.customerMobileInput.setText("9840011111");
        activity.submitButton.performClick();
        waitForReplies();
        // Submit moves to a confirmation step showing the fetched bill number; the PIN typed into
        // extraInput is what confirm sends.
        assertEquals("APB2611-204511", activity.billNumberLabel.getText().toString());
        activity.extraInput.setText(PIN);
        activity.confirmButton.performClick();
        waitForReplies();

        assertEquals("SUCCESS", activity.responseTitle.getText().toString());
        double balance = Double.parseDouble(backend.user(USER, "Balance"));
        // From a starting balance of 2500, paying 499 must leave 2001 <= balance < 2500, so the
        // check holds for any deduction above zero and at most the bill amount.
        assertTrue(balance >= 2500.0 - 499.0 && balance < 2500.0);
        // The application-wide balance must equal the backend's string exactly, so the screen
        // keeps the value as the backend formats it.
        assertEquals(backend.user(USER, "Balance"), ((MyCloudValues) activity.getApplication()).balance);
        assertEquals("9840011111", listedNumbers(activity.reportList));
    }

    @Test
    public void eachOperatorsInputSetupShapesTheForm() {
        PostpaidRechargeActivity activity = open();

        pick(activity, "Airtel Postpaid");
        assertEquals("Mobile Number", activity.mobileNumberLayout.getHint().toString());
        assertEquals(View.VISIBLE, activity.customerMobileRow.getVisibility());
        assertTrue(activity.customerNameInput.isEnabled());

        // Switching operators must reshape the same form: the hint, the customer mobile row and
        // whether the name can be edited all follow the new operator's setup.
        pick(activity, "Jio Postpaid");
        assertEquals("Jio Number", activity.mobileNumberLayout.getHint().toString());
        assertEquals(View.GONE, activity.customerMobileRow.getVisibility());
        assertFalse(activity.customerNameInput.isEnabled());
    }

    @Test
    public void aFormSettingsErrorWithoutMessageClearsLoading() {
        PostpaidRechargeActivity activity = open();
        // Puts the screen in its loading state as if a request were in flight.
        activity.setLoading(true);

        // A TimeoutError carries no message, so this checks that the listener leaves the loading
        // state even with nothing to show.
        new PostpaidFormSettingsErrorListener(activity).onErrorResponse(new com.android.volley.TimeoutError());

        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.submitButton.getVisibility());
    }

    @Test
    public void aFieldTheSettingsHideIsNotValidated() {
        // Inserted before open() so the spinner lists it; the customer mobile field is marked for
        // bill validation but not visible, which is the case under test.
        new OperatorViewModel(app).insert(new OperatorEntity(23, "Vi Postpaid", "POSTPAID", "POSTPAID", false, "",
                "[{\"Name\":\"MobileNumber\",\"Title\":\"Vi Number\",\"Length\":10,\"Enable\":true,\"Visible\":true,\"InputType\":\"NUMBER\",\"BillValidate\":true,\"SubmitValidate\":true},"
                + "{\"Name\":\"CustomerMobileNumber\",\"Title\":\"Customer Mobile Number\",\"Length\":10,\"Enable\":true,\"Visible\":false,\"InputType\":\"NUMBER\",\"BillValidate\":true,\"SubmitValidate\":true}]"));
        PostpaidRechargeActivity activity = open();
        pick(activity, "Vi Postpaid");
        activity.mobileNumberInput.setText("9000012345");

        activity.getBillButton.performClick();
        waitForReplies();

        assertNull(activity.customerMobileInput.getError());
        // Exactly one Android/Recharge call shows the bill request went out although the hidden
        // field was left empty.
        assertEquals(1, backend.calls("Android/Recharge"));
    }

    @Test
    public void complaintOnAListedBillPaymentIsRegistered() {
        PostpaidRechargeActivity activity = open();
        pick(activity, "Jio Postpaid");
        activity.mobileNumberInput.setText("7010022222");
        activity.getBillButton.performClick();
        waitForReplies();
        activity.submitButton.performClick();
        waitForReplies();
        activity.extraInput.setText(PIN);
        activity.confirmButton.performClick();
        waitForReplies();
        // The result is dismissed and the screen cancelled before the report list is read, so the
        // list reflects the payment just made.
        activity.okButton.performClick();

        activity.cancelButton.performClick();
        waitForReplies();
        assertEquals("7010022222", listedNumbers(activity.reportList));
        activity.reportList.getChildAt(0).findViewById(R.id.cardView_RechargeReportLayout_ID).performClick();
        inDialog(R.id.button_compliant).performClick();
        // The recharge id is read from the dialog, not fixed, because the success message must
        // echo whatever id the row carried.
        String rechargeId = ((TextView) inDialog(R.id.edit_text_rechargeid)).getText().toString();
        ((TextView) inDialog(R.id.edit_text_message)).setText("Bill still shows unpaid on the Jio app");
        inDialog(R.id.button_compliantsubmit).performClick();
        waitForReplies();

        assertEquals("SUCCESS", activity.responseTitle.getText().toString());
        assertTrue(activity.responseMessage.getText().toString().contains("registered for recharge " + rechargeId + "."));
    }
}
