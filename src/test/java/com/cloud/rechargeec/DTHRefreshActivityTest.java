/*
 * Drives the DTH refresh screen through Robolectric against the backend that BackendTestBase
 * provides. Each test logs in, builds the activity, fills the subscriber number and operator,
 * clicks submit, and waits for replies before checking. The success case reads the status dialog.
 * The two refusal cases use the backend's per-endpoint call counter, which must stay at zero to
 * show that validation stopped the request.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** C6: DTH refresh. */
public class DTHRefreshActivityTest extends BackendTestBase {

    /** Logs in as the seeded retailer and opens the screen, as its dashboard menu entry does. */
    private DTHRefreshActivity open() {
        logIn(USER, PASSWORD);
        // setup() takes the activity through create, start and resume, so its views and any
        // requests sent on opening exist before waitForReplies lets those replies arrive.
        DTHRefreshActivity activity = Robolectric.buildActivity(DTHRefreshActivity.class).setup().get();
        waitForReplies();
        return activity;
    }

    @Test
    public void refreshShowsTheSubscribersStatus() {
        DTHRefreshActivity activity = open();
        activity.mobileField.setText("4012345678");
        // The position comes from the activity's own operatorNames list, so the test does not
        // depend on where the operator sits in it.
        activity.operatorSpinner.setSelection(activity.operatorNames.indexOf("Dish TV"));

        activity.submitButton.performClick();
        waitForReplies();

        // The latest dialog is the one the reply opened; text() casts the found view to TextView,
        // so a missing id fails with a NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Kavya Nair", text(dialog, R.id.textView_DTHRefreshInformation_CustomerNameV));
        assertEquals("INACTIVE", text(dialog, R.id.textView_DTHRefreshInformation_StatusV));
    }

    @Test
    public void refreshWithoutANumberIsNotSent() {
        DTHRefreshActivity activity = open();
        activity.operatorSpinner.setSelection(activity.operatorNames.indexOf("Dish TV"));

        activity.submitButton.performClick();
        waitForReplies();

        // String.valueOf turns a null error into "null", so a missing error fails as a readable
        // mismatch rather than an exception.
        assertEquals("Subscriber Number Required", String.valueOf(activity.mobileField.getError()));
        assertEquals(0, backend.calls("Android/DTHRefresh"));
    }

    @Test
    public void refreshWithoutAnOperatorIsNotSent() {
        DTHRefreshActivity activity = open();
        activity.mobileField.setText("1234567890");

        activity.submitButton.performClick();
        waitForReplies();

        assertEquals("Select Operator", ShadowToast.getTextOfLatestToast());
        // The operator check is reported by toast alone; the valid number leaves no error on its
        // field.
        assertNull(activity.mobileField.getError());
        assertEquals(0, backend.calls("Android/DTHRefresh"));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
