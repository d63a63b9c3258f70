/*
 * Prepares the stored user and reads the dialogs for tests of the user and account screens.
 * storeUser swaps every stored user row for a single row built from one seeded backend user, so a
 * screen opened afterwards reads that user. responseDialog, dialogText and pressOk all act on the
 * latest dialog and fail when it is no longer showing. closeDatabase runs after every test and
 * drops the shared CloudDatabase instance.
 */
package com.cloud.rechargeec;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the tests of the user and account screens: stores a seeded user as a login
 * stores it, so a screen opens as it does from the dashboard menu, and reads the response dialog.
 */
public abstract class UserAccountTestBase extends BackendTestBase {

    /** Seeded distributors (stubs/data.json): DT1001 has two retailers, DT1002 eleven. */
    protected static final String DISTRIBUTOR = "9123456780";
    protected static final String BIG_DISTRIBUTOR = "9700000100";

    @After
    public void closeDatabase() {
        // The instance is static and so outlives the test; closing it and nulling the field keeps
        // a later test from reaching a closed database through it.
        if (CloudDatabase.instance != null) {
            CloudDatabase.instance.close();
            CloudDatabase.instance = null;
        }
    }

    /** The user row a login of {@code login} stores (as LoginResponseHandler does). */
    protected static UserViewModel storeUser(String login) throws Exception {
        // The password comes from the seeded "Password" field, so the stored credentials are the
        // ones the backend accepts.
        return storeUser(login, backend.user(login, "Password"));
    }

    /** The same, with the password the device remembers (a stale one after a change elsewhere). */
    protected static UserViewModel storeUser(String login, String password) throws Exception {
        UserViewModel users = new UserViewModel(RuntimeEnvironment.getApplication());
        // Clearing first leaves exactly one user row, even when a test calls storeUser twice.
        users.deleteAll();
        users.insertUser(new UserDetails(backend.user(login, "UserID"), login, password,
                backend.user(login, "MPin"), backend.user(login, "Name"), backend.user(login, "UserType"),
                backend.user(login, "Balance"), backend.user(login, "DMRBalance"), "Welcome"));
        users.getUser();
        return users;
    }

    /** The showing response dialog. */
    protected static Dialog responseDialog() {
        // getLatestDialog still returns a dialog after it has been dismissed, so the isShowing
        // check makes a dismissed dialog fail here instead of giving stale text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog is showing");
        }
        return dialog;
    }

    protected static String dialogText(int id) {
        // The id must name a TextView inside the dialog; an id that is not there gives a
        // NullPointerException.
        return ((TextView) responseDialog().findViewById(id)).getText().toString();
    }

    protected static void pressOk() {
        responseDialog().findViewById(R.id.button_ok).performClick();
    }
}
