/*
 * Tests both ways of getting a number from the contacts, each backed by a fresh PhoneBook. On the
 * mobile recharge screen, the phone-book button either starts the system picker, whose reply is
 * simulated with a contact Uri, or asks for the contacts permission; the returned number is
 * cleaned into the mobile field. ContactListActivity reads the provider itself, filters by a
 * search box, and returns the tapped number as its result.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Picking a number from the phone book: the mobile screen's button and the in-app list. */
public class PhoneBookPickerTest extends RechargeScreenTestBase {

    private PhoneBook phoneBook;

    @Before
    public void installPhoneBook() {
        // Installed before each test, so every screen reads an empty provider that the test then
        // fills.
        phoneBook = PhoneBook.install();
    }

    private MobileRechargeActivity openMobileRecharge() {
        MobileRechargeActivity activity = Robolectric.buildActivity(MobileRechargeActivity.class,
                new Intent(app, MobileRechargeActivity.class)).setup().get();
        waitForReplies();
        return activity;
    }

    /** Taps the phone-book button and answers the system picker with the contact's row. */
    private MobileRechargeActivity pick(Uri contact) {
        // The permission is granted before the screen opens, so the button goes straight to the
        // picker instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        MobileRechargeActivity activity = openMobileRecharge();
        activity.phoneBookButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(Phone.CONTENT_TYPE, picker.intent.getType());
        // The test pins the picker's request code, 2; receiveResult matches the reply to this
        // launch by its intent, so it arrives with that code.
        assertEquals(2, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(contact));
        waitForReplies();
        return activity;
    }

    @Test
    public void aPickedContactsNumberIsCleanedIntoTheField() {
        // Anu is added first so the picked contact gets id 2, and the reply Uri must select that
        // row rather than the first. Its number "+91 98410-12345" loses the country code, the
        // space and the dash.
        phoneBook.add("Anu", "044 2345 6789");
        MobileRechargeActivity activity = pick(phoneBook.add("Ravi Kumar", "+91 98410-12345"));

        assertEquals("9841012345", activity.mobileNumberInput.getText().toString());
        assertTrue(activity.mobileNumberInput.hasFocus());
        // The field also ends up focused, and the operator spinner is set to Airtel for this
        // number.
        assertEquals("Airtel", activity.operatorSpinner.getSelectedItem().toString());
    }

    @Test
    public void aNumberWithTheTrunkZeroLosesIt() {
        // A leading trunk 0 is dropped along with the space, so "098410 12345" becomes
        // "9841012345".
        MobileRechargeActivity activity = pick(phoneBook.add("Ravi Kumar", "098410 12345"));

        assertEquals("9841012345", activity.mobileNumberInput.getText().toString());
    }

    @Test
    public void withoutTheContactsPermissionTheButtonAsksForIt() {
        MobileRechargeActivity activity = openMobileRecharge();

        activity.phoneBookButton.performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, request.requestedPermissions);
        assertEquals(100, request.requestCode);
        // The only started activity is the permission request and nothing follows it, so without
        // the permission the picker is never started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void theContactListFromTheMenuSearchesAndReturnsTheTappedNumber() {
        // Four rows go in but two are listed. After the search "ravi", only one row remains
        // although two names contain it, so the shared cleaned number 9841012345 gets a single
        // entry. By name order, "Ravi Kumar" comes before "Ravi Kumar (shop)".
        phoneBook.add("Ravi Kumar", "+91 98410-12345");
        phoneBook.add("Anu", "044 2345 6789");
        phoneBook.add("Ravi Kumar (shop)", "+919841012345");
        phoneBook.add("Balance enquiry", "121");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class,
                new Intent(app, ContactListActivity.class)).setup().get();
        RecyclerView list = contacts.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());

        ((EditText) contacts.findViewById(R.id.editText_ContactList_Search)).setText("ravi");
        // The filtered list does not appear at once, so the loop idles the main looper and sleeps
        // 20 ms, up to 100 times (about 2 s), until one row remains.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        // A RecyclerView creates view holders only when laid out, so it is measured and laid out
        // at 1000 by 2000 px before position 0 is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ravi Kumar", ((TextView) row.findViewById(R.id.textView_ContactListLayout_NameV)).getText().toString());
        // Tapping the row's card finishes the list with RESULT_OK and the cleaned number in the
        // "result" extra.
        row.findViewById(R.id.cardview_ContactListLayout_ID).performClick();

        assertTrue(contacts.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(contacts).getResultCode());
        assertEquals("9841012345", shadowOf(contacts).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void theContactListStaysEmptyWhenThePermissionIsDenied() {
        phoneBook.add("Ravi Kumar", "+91 98410-12345");
        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class,
                new Intent(app, ContactListActivity.class)).setup().get();

        // The denial is delivered directly with request code 100, the code the mobile screen's
        // request uses. With no grant, no adapter is ever set, even after a search is typed.
        contacts.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        ((EditText) contacts.findViewById(R.id.editText_ContactList_Search)).setText("ravi");

        assertNull(((RecyclerView) contacts.findViewById(R.id.recyclerView_ContactList)).getAdapter());
    }

    private static void sleep() {
        try {
            // Each round waits 20 ms. An interrupt ends the sleep early, and the flag is set again
            // so the calling thread still sees it.
            Thread.sleep(20);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }
}
