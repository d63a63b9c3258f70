/*
 * Tests the change-password and change-PIN forms against the backend. Every test first stores the
 * seeded user locally with storeUser, because the screen reads that user when it opens. A
 * successful change deletes the stored user and sends the person to login. The test then logs in
 * again to check that the server really applied the change, while a refused change must leave the
 * server and the stored user as they were.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Change password and change PIN: Android/ChangePassword and Android/ChangePin, then a new login. */
public class ChangePasswordActivityTest extends UserAccountTestBase {

    private static ChangePasswordActivity open() {
        // An empty Intent is enough; the screen takes the user from the local database that
        // storeUser filled.
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class, new Intent()).setup().get();
        waitForReplies();
        return activity;
    }

    private static void changePassword(ChangePasswordActivity activity, String old, String next, String confirm) {
        activity.oldPasswordInput.setText(old);
        activity.newPasswordInput.setText(next);
        activity.confirmPasswordInput.setText(confirm);
        activity.submitPasswordButton.performClick();
        waitForReplies();
    }

    private static UserDetails storedUser(LoginActivity login) throws Exception {
        // A provider on the login activity reads the row that the new login stored, so the assert
        // sees what the server returned.
        return new ViewModelProvider(login).get(UserViewModel.class).getUser();
    }

    @Test
    public void goodPasswordChangeLogsOutAndTheNewPasswordLogsIn() throws Exception {
        storeUser(USER);
        ChangePasswordActivity activity = open();

        // The new password has an upper-case letter, a digit and a symbol; the refused one in the
        // next test has neither an upper-case letter nor a symbol.
        changePassword(activity, PASSWORD, "Ravi#2025x", "Ravi#2025x");

        assertEquals("Password Changed Successfully. Please login again", dialogText(R.id.textView_ResponseMessage));
        // The local user is already gone before OK is pressed, so the app cannot reach other
        // screens with the old credentials.
        assertNull(activity.viewModel.getUser());
        pressOk();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        LoginActivity login = logIn(USER, "Ravi#2025x");
        // Reaching the dashboard with the new password shows the server saved it, not just the
        // app.
        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Ravi#2025x", storedUser(login).password);
    }

    @Test
    public void weakNewPasswordIsRefusedBeforeSending() throws Exception {
        storeUser(USER);
        ChangePasswordActivity activity = open();

        changePassword(activity, PASSWORD, "ravi2025x", "ravi2025x");

        assertEquals("New Password not valid please check password conditions", activity.newPasswordInput.getError().toString());
        assertEquals(0, backend.calls("Android/ChangePassword"));
    }

    @Test
    public void wrongOldPasswordIsRefusedAndTheUserStaysStored() throws Exception {
        storeUser(USER);
        ChangePasswordActivity activity = open();

        changePassword(activity, "Ravi@0000", "Ravi#2025x", "Ravi#2025x");

        assertEquals("FAILURE", dialogText(R.id.textView_ResponseTitle));
        assertEquals("Old Password is wrong", dialogText(R.id.textView_ResponseMessage));
        assertNotNull(activity.viewModel.getUser());
        // A refused change leaves the server's stored password at the seed value.
        assertEquals(PASSWORD, backend.user(USER, "Password"));
    }

    @Test
    public void pinChangeAppliesToTheNextLogin() throws Exception {
        storeUser(USER);
        ChangePasswordActivity activity = open();

        activity.oldPinInput.setText(PIN);
        activity.newPinInput.setText("8642");
        activity.confirmPinInput.setText("8642");
        activity.submitPinButton.performClick();
        waitForReplies();

        assertEquals("Pin Changed Successfully. Please login again", dialogText(R.id.textView_ResponseMessage));
        assertNull(activity.viewModel.getUser());
        pressOk();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        LoginActivity login = logIn(USER, PASSWORD);
        // The PIN stored at login comes from the login reply, so the new value shows that the
        // server applied the change.
        assertEquals("8642", storedUser(login).mpin);
    }

    @Test
    public void differentConfirmPinIsRefusedBeforeSending() throws Exception {
        storeUser(USER);
        ChangePasswordActivity activity = open();

        activity.oldPinInput.setText(PIN);
        activity.newPinInput.setText("8642");
        activity.confirmPinInput.setText("8643");
        activity.submitPinButton.performClick();
        waitForReplies();

        // The refusal is a toast, and no request is sent.
        assertEquals("New Pin and Confirm Pin not same", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.calls("Android/ChangePin"));
    }
}
