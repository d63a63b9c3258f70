/*
 * Checks the profile screen end to end: the stored login user makes the screen load its details,
 * edits are submitted and then reloaded in a fresh activity to prove they were kept. A second test
 * shows that validation stops the request when required inputs are empty or unselected.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Profile: Android/GetUserDetails fills the form, Android/UpdateUserDetails keeps the edits. */
public class ProfileActivityTest extends UserAccountTestBase {

    /**
     * Built with an empty Intent, so the screen takes nothing from extras and loads the signed-in
     * user's details itself.
     */
    private ProfileActivity open() {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, new Intent()).setup().get();
        waitForReplies();
        return activity;
    }

    @Test
    public void profileUpdateIsKept() throws Exception {
        storeUser(USER);
        ProfileActivity activity = open();
        assertEquals("RT1001", activity.userIdView.getText().toString());
        assertEquals("Tamil Nadu", activity.stateSpinner.getSelectedItem().toString());

        activity.addressInput.setText("3 MG Road, Bengaluru");
        activity.pincodeInput.setText("560001");
        // The spinners are set by index in the activity's own option lists, so the labels must
        // match those lists exactly.
        activity.stateSpinner.setSelection(activity.optionsTwo.indexOf("Karnataka"));
        activity.gstTypeSpinner.setSelection(activity.optionsOne.indexOf("Composition"));
        activity.submitButton.performClick();
        waitForReplies();

        assertEquals("Profile Updated Successfully", dialogText(R.id.textView_ResponseMessage));
        pressOk();
        // Pressing OK on the success dialog finishes the screen.
        assertTrue(activity.isFinishing());

        // A second activity reloads from the backend, so matching values here prove the update was
        // stored, not just left in the old views.
        ProfileActivity again = open();
        assertEquals("3 MG Road, Bengaluru", again.addressInput.getText().toString());
        assertEquals("560001", again.pincodeInput.getText().toString());
        assertEquals("Karnataka", again.stateSpinner.getSelectedItem().toString());
        assertEquals("Composition", again.gstTypeSpinner.getSelectedItem().toString());
    }

    @Test
    public void missingRequiredFieldsAreFlaggedAndNothingIsSent() throws Exception {
        storeUser(USER);
        ProfileActivity activity = open();

        activity.nameInput.setText("");
        // Position 0 counts as no state chosen, which is what raises the "Select State" toast.
        activity.stateSpinner.setSelection(0);
        activity.submitButton.performClick();
        waitForReplies();

        assertEquals("Name Required", activity.nameInput.getError().toString());
        assertEquals("Select State", ShadowToast.getTextOfLatestToast());
        // Zero calls show validation returns before any update request is built.
        assertEquals(0, backend.calls("Android/UpdateUserDetails"));
    }
}
