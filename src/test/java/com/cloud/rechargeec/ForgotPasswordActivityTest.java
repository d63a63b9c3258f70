/*
 * Tests the forgot-password screen reached the way a user reaches it. The PIN screen opens, asks
 * for the login screen because no user is stored, and its forgot link starts the screen under
 * test. Tests then submit a username and check the backend's call count, the toast and the next
 * screen. One test calls the error handler directly to check recovery from a timeout.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.android.volley.TimeoutError;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Forgot password, reached from the PIN screen's link. */
public class ForgotPasswordActivityTest extends BackendTestBase {

    private ForgotPasswordActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains every intent the PIN screen started, so the next nextStarted returns the one the
        // forgot link starts.
        while (nextStarted() != null) {
            // the PIN screen asks for the login screen when no user is stored
        }
        main.findViewById(R.id.textView_Main_ForgotPassword).performClick();
        // Building from the captured intent passes along whatever the link put in it.
        return Robolectric.buildActivity(ForgotPasswordActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void forgotPasswordSendsItAndOpensThePinScreen() {
        ForgotPasswordActivity forgot = open();

        forgot.usernameInput.setText(USER);
        forgot.findViewById(R.id.button_ForgotPassword_Submit).performClick();
        waitForReplies();

        assertEquals(1, backend.calls("Android/ForgotLogin"));
        assertEquals("Your password has been sent to your registered mobile number XXXXXX3210", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aTimeoutWithNoMessageShowsAToastAndTheSubmitButtonAgain() {
        ForgotPasswordActivity forgot = open();
        // Loading is set by hand so the handler has a hidden submit button to show again.
        forgot.setLoading(true);

        new ForgotPasswordErrorHandler(forgot).onErrorResponse(new TimeoutError());

        // A TimeoutError carries no message, so the toast reads "null".
        assertEquals("null", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, forgot.submitButton.getVisibility());
    }

    @Test
    public void usernameMustHaveTenCharacters() {
        ForgotPasswordActivity forgot = open();

        // Five characters fail the ten-character rule before any request, as the zero call count
        // shows.
        forgot.usernameInput.setText("98765");
        forgot.findViewById(R.id.button_ForgotPassword_Submit).performClick();
        waitForReplies();

        assertEquals("Invalid Username", ((TextView) forgot.findViewById(R.id.textInputEditText_ForgotPassword_Username)).getError().toString());
        assertEquals(0, backend.calls("Android/ForgotLogin"));
    }

    @Test
    public void unknownUserStaysOnTheScreen() {
        ForgotPasswordActivity forgot = open();

        forgot.usernameInput.setText("9000011111");
        forgot.findViewById(R.id.button_ForgotPassword_Submit).performClick();
        waitForReplies();

        assertEquals("Invalid Username", ShadowToast.getTextOfLatestToast());
        // An unknown user gets only a toast, and no next screen is started.
        assertNull(nextStarted());
    }
}
