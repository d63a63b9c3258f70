package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** C8 Electricity bill (and its two phone-book buttons, C12). */
public class ElectricityRechargeActivityTest extends BillTestBase {

    /** The phone book: content://com.android.contacts/data/N is the phone number at index N. */
    public static class PhoneBook extends ContentProvider {
        static final String[] NUMBERS = {"+91 98400-22334", "098765 43211"};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{NUMBERS[Integer.parseInt(uri.getLastPathSegment())]});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ElectricityRechargeActivity open() {
        ElectricityRechargeActivity activity = Robolectric.buildActivity(ElectricityRechargeActivity.class).setup().get();
        waitForReplies();
        return activity;
    }

    private static void pick(ElectricityRechargeActivity activity, String operator) {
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
        activity.serviceNumberInput.append("0234567890");

        activity.getBillButton.performClick();
        waitForReplies();
        assertTrue(activity.billDetailsText.getText().toString().contains("Bill Number: TN01-556201"));
        assertEquals("Lakshmi Narayanan", activity.customerNameInput.getText().toString());
        assertEquals("1260.50", activity.amountInput.getText().toString());

        activity.mobileNumberInput.setText("9840055667");
        activity.submitButton.performClick();
        waitForReplies();
        assertEquals("010234567890", activity.titleText.getText().toString());
        activity.extraInput.setText(PIN);
        activity.extraButton1.performClick();
        waitForReplies();

        assertEquals("SUCCESS", activity.responseTitle.getText().toString());
        double balance = Double.parseDouble(backend.user(USER, "Balance"));
        assertTrue(balance >= 2500.0 - 1260.50 && balance < 2500.0);
        assertEquals(backend.user(USER, "Balance"), ((MyCloudValues) activity.getApplication()).authToken);
        assertEquals("010234567890", listedNumbers(activity.reportRecyclerView));
    }

    @Test
    public void paidBillIsRefusedWithTheServersReason() {
        ElectricityRechargeActivity activity = open();
        pick(activity, "TNEB");
        activity.serviceNumberInput.setText("020987654321");

        activity.getBillButton.performClick();
        waitForReplies();

        assertEquals("INFORMATION", activity.responseTitle.getText().toString());
        assertTrue(activity.responseMessage.getText().toString().contains("TN02-118734 was paid"));
        assertEquals("", activity.amountInput.getText().toString());
    }

    @Test
    public void emptyRequiredFieldIsRefusedWithItsHint() {
        ElectricityRechargeActivity activity = open();
        pick(activity, "BESCOM");

        activity.getBillButton.performClick();
        waitForReplies();

        assertEquals("Account IDRequired", String.valueOf(activity.serviceNumberInput.getError()));
        assertEquals(0, backend.calls("Android/Recharge"));
    }

    @Test
    public void regionFillsTheServiceNumberAndShowsItsZones() {
        ElectricityRechargeActivity activity = open();
        pick(activity, "TNEB");

        pickRegion(activity, "Chennai South");

        assertEquals("02", activity.serviceNumberInput.getText().toString());
        assertTrue(activity.regionDetailsText.getText().toString().contains("Velachery"));
    }

    @Test
    public void eachPhoneBookButtonFillsItsOwnField() {
        Robolectric.buildContentProvider(PhoneBook.class).create("com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ElectricityRechargeActivity activity = open();
        pick(activity, "TNEB");

        activity.phoneBookButton.performClick();
        ShadowActivity.IntentForResult serviceNumber = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(serviceNumber.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/0")));
        activity.phoneBookButton2.performClick();
        ShadowActivity.IntentForResult customerMobile = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(customerMobile.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));

        assertEquals("9840022334", activity.serviceNumberInput.getText().toString());
        assertEquals("9876543211", activity.mobileNumberInput.getText().toString());
    }
}
