/*
 * Checks the PIN screen a returning user sees. A correct PIN logs in again and opens the
 * dashboard, while short or wrong PINs, no stored user or a changed device id end elsewhere. Most
 * tests start from openAfterLogin, which logs in once so a user is stored, clears both balances,
 * opens the screen fresh and drains every intent started so far. nextStarted then returns only
 * what the PIN screen itself started. Permission and update results are fed straight to the
 * activity's callbacks instead of coming from real dialogs.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** PIN login, update result, links, contact menu and contacts permission on the PIN screen. */
public class MainActivityTest extends BackendTestBase {

    /** The PIN screen as the launcher opens it for a user who logged in before. */
    private MainActivity openAfterLogin() {
        logIn(USER, PASSWORD);
        MyCloudValues app = (MyCloudValues) RuntimeEnvironment.getApplication();
        // Both balances are cleared so later assertions prove the PIN login fetched them again,
        // rather than keeping what the first login stored.
        app.balance = null;
        app.dmrBalance = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining here keeps the dashboard intent from logIn, and anything started while the
        // screen opens, from being mistaken for the intent a test waits for.
        clearStartedActivities();
        return main;
    }

    private static void clearStartedActivities() {
        // nextStarted removes one intent per call, so looping until null empties the queue; the
        // body is meant to be empty.
        while (nextStarted() != null) {
            // drop what earlier steps started
        }
    }

    private static void typePin(Activity activity, String pin) {
        ((TextView) activity.findViewById(R.id.textInputEditText_Main_Pinnumber)).setText(pin);
    }

    @Test
    public void rightPinOpensTheDashboardAndStoresTheUser() throws Exception {
        MainActivity main = openAfterLogin();
        int logins = backend.calls("Android/Login");

        // There is no submit click: typing the full PIN is enough for the screen to send the
        // login, as the one extra login call shows.
        typePin(main, PIN);
        waitForReplies();

        assertEquals(logins + 1, backend.calls("Android/Login"));
        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        UserDetails user = new ViewModelProvider(main).get(UserViewModel.class).getUser();
        assertEquals("RT1001", user.userId);
        assertEquals(PASSWORD, user.password);
        // Balances are held as strings on the application object, so they are parsed and compared
        // within 0.001. The values 2500 and 1000 are this account's balances in the backend.
        assertEquals(2500.0, Double.parseDouble(((MyCloudValues) main.getApplication()).balance), 0.001);
        assertEquals(1000.0, Double.parseDouble(((MyCloudValues) main.getApplication()).dmrBalance), 0.001);
        assertEquals("", ((TextView) main.findViewById(R.id.textInputEditText_Main_Pinnumber)).getText().toString());
    }

    @Test
    public void shortPinShowsInvalidPin() {
        MainActivity main = openAfterLogin();

        typePin(main, "12");
        // Two digits are refused on an explicit submit with a field error. No wait is needed
        // because the check runs before any request.
        main.findViewById(R.id.button_Main_Submit).performClick();

        assertEquals("Invalid Pin", ((TextView) main.findViewById(R.id.textInputEditText_Main_Pinnumber)).getError().toString());
    }

    @Test
    public void wrongPinSendsNothing() {
        MainActivity main = openAfterLogin();
        int logins = backend.calls("Android/Login");

        // A full-length but wrong PIN is refused on the device: the login count stays the same and
        // only a toast appears.
        typePin(main, "9999");
        waitForReplies();

        assertEquals(logins, backend.calls("Android/Login"));
        assertEquals("Invalid Pin", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void noStoredUserOpensTheLoginScreen() {
        // No logIn ran, so no user is stored and the screen sends the user straight to
        // LoginActivity.
        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newDeviceAtThePinScreenForgetsTheUserAndOpensLogin() throws Exception {
        MainActivity main = openAfterLogin();
        // Changing the ANDROID_ID after the first login makes the PIN login come from an unknown
        // device. The reply clears the stored user, so the view model then holds null.
        android.provider.Settings.Secure.putString(main.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "0a0b0c0d0e0f1011");

        typePin(main, PIN);
        waitForReplies();

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(new ViewModelProvider(main).get(UserViewModel.class).getUser());
    }

    @Test
    public void privacyAndTermsOpenTheirPagesInTheBrowser() {
        MainActivity main = openAfterLogin();
        // Both expected URLs are built from the domain_name resource, so they follow it if it
        // changes.
        String domain = main.getString(R.string.domain_name);

        main.findViewById(R.id.textView_Main_PrivacyPolicy).performClick();
        // Each click is followed by its own nextStarted, so the two intents are told apart by
        // their order.
        Intent privacy = nextStarted();
        main.findViewById(R.id.textView_Main_TermsConditions).performClick();
        Intent terms = nextStarted();

        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(domain + "Privacypolicy.htm", privacy.getDataString());
        assertEquals(domain + "Termsandconditions.htm", terms.getDataString());
    }

    @Test
    public void contactMenuOpensContactUs() {
        MainActivity main = openAfterLogin();

        // clickMenuItem runs the options-menu handler as a tap on the contact item would.
        shadowOf(main).clickMenuItem(R.id.contact);

        assertEquals(ContactActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void contactsPermissionIsAskedAndItsGrantToasted() {
        MainActivity main = openAfterLogin();

        // The permission request is made while the screen opens, so it is already recorded here.
        // The grant is then delivered by hand with request code 100.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        main.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals("Contacts Permission Granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedContactsPermissionShowsASnackbar() {
        MainActivity main = openAfterLogin();

        main.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Waiting lets the snackbar show before its text view is looked up in the decor view.
        waitForReplies();

        TextView snackbar = main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Contacts Permission Denied. Some application features may not work", snackbar.getText().toString());
    }

    @Test
    public void cancelledUpdateIsToasted() {
        MainActivity main = openAfterLogin();

        // Request code 124 with RESULT_CANCELED and no data takes the cancelled-update path. The
        // toast prints the result code, which is 0 for RESULT_CANCELED.
        main.onActivityResult(124, Activity.RESULT_CANCELED, null);

        assertEquals("Update canceled by user! Result Code: 0", ShadowToast.getTextOfLatestToast());
    }
}
