/*
 * Tests the electricity bill screen as one flow. The user picks an operator and region, enters a
 * service number and fetches the bill, then submits with a mobile number and confirms with the PIN
 * in the extra input. The same screen lists payments, opens a complaint dialog on a listed one,
 * and has two phone-book buttons that fill different fields. Each spinner change is followed by
 * waitForReplies because a choice sends a request whose reply fills dependent fields such as the
 * service number prefix and the zone details.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** C8 Electricity bill and its two phone-book buttons (C12). */
public class ElectricityRechargeActivityTest extends BillTestBase {

    private ElectricityRechargeActivity open() {
        ElectricityRechargeActivity activity = Robolectric.buildActivity(ElectricityRechargeActivity.class).setup().get();
        waitForReplies();
        return activity;
    }

    private static void pick(ElectricityRechargeActivity activity, String operator) {
        // The position comes from the activity's own name list, which is filled from a reply.
        activity.operatorSpinner.setSelection(activity.operatorNames.indexOf(operator));
        waitForReplies();
    }

    private static void pickRegion(ElectricityRechargeActivity activity, String region) {
        activity.regionSpinner.setSelection(activity.regionNames.indexOf(region));
        waitForReplies();
    }

    @Test
    public void fetchedBillIsPaidLowersTheBalanceAndIsListed() {
        ElectricityRechargeActivity activity = open();
        pick(activity, "TNEB");
        pickRegion(activity, "Chennai North");
        // append keeps the region prefix "01" already in the field, giving "010234567890", the
        // number the confirm title later shows.
        activity.serviceNumberInput.append("0234567890");

        activity.getBillButton.performClick();
        waitForReplies();
        // The fetched bill fills the details text, the customer name and the amount from the
        // reply.
        assertTrue(activity.billDetailsText.getText().toString().contains("Bill Number: TN01-556201"));
        assertEquals("Lakshmi Narayanan", activity.customerNameInput.getText().toString());
        assertEquals("1260.50", activity.amountInput.getText().toString());

        activity.mobileNumberInput.setText("9840055667");
        activity.submitButton.performClick();
        waitForReplies();
        assertEquals("010234567890", activity.titleText.getText().toString());
        // The PIN goes into the shared extra input, and extraButton1 sends the payment from the
        // panel whose title showed the service number.
        activity.extraInput.setText(PIN);
        activity.extraButton1.performClick();
        waitForReplies();

        assertEquals("SUCCESS", activity.responseTitle.getText().toString());
        double balance = Double.parseDouble(backend.user(USER, "Balance"));
        // This accepts any balance from 1239.50 (2500.0 minus 1260.50) up to but not including
        // 2500.0, so it holds whatever part of the bill the backend deducts.
        assertTrue(balance >= 2500.0 - 1260.50 && balance < 2500.0);
        // The app's balance field must hold exactly the string the backend stored.
        assertEquals(backend.user(USER, "Balance"), ((MyCloudValues) activity.getApplication()).balance);
        assertEquals("010234567890", listedNumbers(activity.reportRecyclerView));
    }

    @Test
    public void paidBillIsRefusedWithTheServersReason() {
        ElectricityRechargeActivity activity = open();
        pick(activity, "TNEB");
        // No region is picked, so setText supplies the full number, prefix included.
        activity.serviceNumberInput.setText("020987654321");

        activity.getBillButton.performClick();
        waitForReplies();

        assertEquals("INFORMATION", activity.responseTitle.getText().toString());
        assertTrue(activity.responseMessage.getText().toString().contains("TN02-118734 was paid"));
        // A refused fetch leaves the amount empty, so nothing can be paid.
        assertEquals("", activity.amountInput.getText().toString());
    }

    @Test
    public void emptyRequiredFieldIsRefusedWithItsHint() {
        ElectricityRechargeActivity activity = open();
        pick(activity, "BESCOM");

        activity.getBillButton.performClick();
        waitForReplies();

        // The error is the field's hint with "Required" appended and no space between them, as the
        // expected text shows.
        assertEquals("Account IDRequired", String.valueOf(activity.serviceNumberInput.getError()));
        // A zero count for Android/Recharge shows the fetch was stopped before any request.
        assertEquals(0, backend.calls("Android/Recharge"));
    }

    @Test
    public void regionFillsTheServiceNumberAndShowsItsZones() {
        ElectricityRechargeActivity activity = open();
        pick(activity, "TNEB");

        pickRegion(activity, "Chennai South");

        // Choosing a region writes its two-digit prefix into the service number and lists its
        // zones.
        assertEquals("02", activity.serviceNumberInput.getText().toString());
        assertTrue(activity.regionDetailsText.getText().toString().contains("Velachery"));
    }

    @Test
    public void eachPhoneBookButtonFillsItsOwnField() {
        // PhoneBook.install sets up contacts the activity can query; the two numbers are formatted
        // differently to show each one is cleaned.
        PhoneBook phoneBook = PhoneBook.install();
        Uri ravi = phoneBook.add("Ravi", "+91 98400-22334");
        Uri anu = phoneBook.add("Anu", "098765 43211");
        // The permission is granted before the screen opens, since reading a picked contact needs
        // it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ElectricityRechargeActivity activity = open();
        pick(activity, "TNEB");

        activity.phoneBookButton.performClick();
        ShadowActivity.IntentForResult serviceNumber = shadowOf(activity).getNextStartedActivityForResult();
        // Each result is sent back for the intent that requested it;
        // getNextStartedActivityForResult takes that request, so the second button's request is
        // the next one.
        shadowOf(activity).receiveResult(serviceNumber.intent, Activity.RESULT_OK,
                new Intent().setData(ravi));
        activity.phoneBookButton2.performClick();
        ShadowActivity.IntentForResult customerMobile = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(customerMobile.intent, Activity.RESULT_OK,
                new Intent().setData(anu));

        // "+91 98400-22334" becomes "9840022334" and "098765 43211" becomes "9876543211":
        // separators go and a leading country code or zero is dropped, leaving ten digits.
        assertEquals("9840022334", activity.serviceNumberInput.getText().toString());
        assertEquals("9876543211", activity.mobileNumberInput.getText().toString());
    }

    @Test
    public void complaintOnAListedBillPaymentIsRegistered() {
        ElectricityRechargeActivity activity = open();
        pick(activity, "BESCOM");
        activity.serviceNumberInput.setText("1234567890");
        activity.getBillButton.performClick();
        waitForReplies();
        activity.mobileNumberInput.setText("9845012345");
        activity.submitButton.performClick();
        waitForReplies();
        activity.extraInput.setText(PIN);
        activity.extraButton1.performClick();
        waitForReplies();
        // OK closes the response panel before cancel shows the payment list.
        activity.responseOkButton.performClick();

        activity.cancelButton.performClick();
        waitForReplies();
        assertEquals("1234567890", listedNumbers(activity.reportRecyclerView));
        activity.reportRecyclerView.getChildAt(0).findViewById(R.id.cardView_RechargeReportLayout_ID).performClick();
        inDialog(R.id.button_compliant).performClick();
        // The complaint dialog opens with the recharge ID filled in; the test reads it back so it
        // can check that the server's message names the same ID.
        String rechargeId = ((TextView) inDialog(R.id.edit_text_rechargeid)).getText().toString();
        ((TextView) inDialog(R.id.edit_text_message)).setText("Payment not updated by BESCOM");
        inDialog(R.id.button_compliantsubmit).performClick();
        waitForReplies();

        assertEquals("SUCCESS", activity.responseTitle.getText().toString());
        assertTrue(activity.responseMessage.getText().toString().contains("registered for recharge " + rechargeId + "."));
    }
}
