/*
 * Drives LoginActivity through the base class's logIn helper and checks each branch of the login
 * reply. A known device goes straight to the dashboard, a new device gets an OTP dialog, and bad
 * input or an old app version stops earlier. The backend counts calls per endpoint, so an
 * unchanged count shows the screen refused the input before sending anything. Tests call
 * waitForReplies after each click that sends a request and before reading its outcome. nextStarted
 * hands back one started intent per call.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, login OTP for a new device, and the login reply's other branches. */
public class LoginActivityTest extends BackendTestBase {

    /** A device the seeded user has not logged in from. */
    private static void useNewDevice() {
        // Overwriting the secure ANDROID_ID changes the device id the screen reports. The value
        // only has to differ from the seeded user's device, and tests that call this see the OTP
        // dialog instead of the dashboard.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0a0b0c0d0e0f1011");
    }

    /**
     * Returns the field's error text, or null when none is set, so tests can compare it with
     * assertEquals without a null check.
     */
    private static String error(LoginActivity login, int id) {
        CharSequence error = ((TextView) login.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void loginOpensTheDashboardAndStoresTheUser() throws Exception {
        // The assertions read results straight after logIn, so the login reply must already have
        // been handled when it returns.
        LoginActivity login = logIn(USER, PASSWORD);

        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A new ViewModelProvider on the same activity returns the model held in that activity's
        // store, so this is the user the screen saved, not a fresh model.
        UserDetails user = new ViewModelProvider(login).get(UserViewModel.class).getUser();
        assertEquals(USER, user.username);
        assertEquals(PASSWORD, user.password);
        assertEquals(PIN, user.mpin);
        assertEquals("Ravi Mobiles", user.name);
        assertEquals("", login.passwordInput.getText().toString());
    }

    @Test
    public void newDeviceLogsInWithTheOtp() throws Exception {
        useNewDevice();
        LoginActivity login = logIn(USER, PASSWORD);
        // On a new device the reply opens the OTP dialog in place of the dashboard, so the latest
        // dialog is that one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.textView_LoginOTP_Message)).getText().toString()
                .contains("OTP sent to your registered mobile number"));
        // Nothing starts until the OTP is submitted. The OTP typed next is read back from the
        // backend for this user, so the test never depends on how it is generated.
        assertNull(nextStarted());

        ((TextView) dialog.findViewById(R.id.textInputEditText_LoginOTP_OTPNumber)).setText(backend.otp(USER));
        dialog.findViewById(R.id.button_LoginOTP_Submit).performClick();
        waitForReplies();

        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(USER, new ViewModelProvider(login).get(UserViewModel.class).getUser().username);
    }

    @Test
    public void emptyOtpIsRequired() {
        useNewDevice();
        logIn(USER, PASSWORD);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The count is taken after the first login, so the final check proves that an empty OTP
        // sends no second request.
        int logins = backend.calls("Android/Login");

        dialog.findViewById(R.id.button_LoginOTP_Submit).performClick();
        waitForReplies();

        assertEquals("OTP Required", ((TextView) dialog.findViewById(R.id.textInputEditText_LoginOTP_OTPNumber)).getError().toString());
        assertEquals(logins, backend.calls("Android/Login"));
    }

    @Test
    public void resendAsksForANewOtp() {
        useNewDevice();
        logIn(USER, PASSWORD);
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();

        // Resend sends the login again, which makes two login calls. The reply dismisses the first
        // dialog and shows a new one instead of reusing it.
        first.findViewById(R.id.textView_LoginOTP_Resend).performClick();
        waitForReplies();

        assertFalse(first.isShowing());
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, backend.calls("Android/Login"));
    }

    @Test
    public void untickedTermsBoxSendsNothing() {
        // The activity is built directly instead of through logIn, so the terms box stays
        // unticked, which is the one input this test varies.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.usernameInput.setText(USER);
        login.passwordInput.setText(PASSWORD);

        login.findViewById(R.id.button_Login_Submit).performClick();
        waitForReplies();

        assertEquals("First accept terms & condition and privacy policy", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.calls("Android/Login"));
    }

    @Test
    public void usernameMustHaveTenCharacters() {
        // Nine characters, one short of ten, fail the username check before any request.
        LoginActivity login = logIn("987654321", PASSWORD);

        assertEquals("Invalid Username", error(login, R.id.textInputEditText_Login_Username));
        assertEquals(0, backend.calls("Android/Login"));
    }

    @Test
    public void emptyPasswordIsInvalid() {
        LoginActivity login = logIn(USER, "");

        assertEquals("Invalid Password", error(login, R.id.textInputEditText_Login_password));
        assertEquals(0, backend.calls("Android/Login"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        // A password unlike the seeded one reaches the backend and is refused in its reply. The
        // failure therefore shows as a toast, not as a field error.
        logIn(USER, "Ravi@9999");

        assertEquals("Invalid Username or Password", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void oldVersionAsksForTheUpdate() {
        // With AppVersion set to 1.1 the reply asks for an update, so an update dialog opens
        // instead of the dashboard.
        backend.set("AppVersion", "1.1");
        logIn(USER, PASSWORD);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForReplies();

        // The positive button opens a browser on the domain_name string with Download.htm
        // appended, so changing that resource changes this expected URL too.
        Intent update = nextStarted();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.domain_name) + "Download.htm", update.getDataString());
    }
}
