/*
 * Robolectric tests of the add-user form against the test backend. A stored distributor opens the
 * form, fills in name, mobile and email, and submits. Success shows a SUCCESS dialog, clears the
 * form after OK, and puts the new user first in a freshly opened user list. A blank name is caught
 * before any request is sent, and an already registered mobile gets a FAILURE dialog while the
 * form keeps its values.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Add user: Android/AddUser makes a user below the caller, which then lists in the user list. */
public class AddUserActivityTest extends UserAccountTestBase {

    private AddUserActivity open() {
        // setup runs create, start and resume. waitForReplies then lets any request made on
        // opening finish before the test types.
        AddUserActivity activity = Robolectric.buildActivity(AddUserActivity.class, new Intent()).setup().get();
        waitForReplies();
        return activity;
    }

    private static void fill(AddUserActivity activity, String name, String mobile, String email) {
        activity.nameInput.setText(name);
        activity.mobileInput.setText(mobile);
        activity.emailInput.setText(email);
    }

    @Test
    public void addedUserListsUnderTheCaller() throws Exception {
        storeUser(DISTRIBUTOR);
        AddUserActivity activity = open();
        fill(activity, "Meena Mobiles", "9445566778", "meena@example.in");

        activity.submitButton.performClick();
        waitForReplies();

        assertEquals("SUCCESS", dialogText(R.id.textView_ResponseTitle));
        assertTrue(dialogText(R.id.textView_ResponseMessage).contains("added"));
        pressOk();
        // Pressing OK after a success empties the form, so the mobile field reads blank.
        assertEquals("", activity.mobileInput.getText().toString());
        // A user added by a distributor is stored with type Retailer.
        assertEquals("Retailer", backend.user("9445566778", "UserType"));

        UserListActivity users = Robolectric.buildActivity(UserListActivity.class, new Intent()).setup().get();
        waitForReplies();
        RecyclerView list = users.findViewById(R.id.recyclerView_UserList);
        // Three rows in all, with the new user at position 0.
        assertEquals(3, list.getAdapter().getItemCount());
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView_UserListLayout_NameV);
        assertEquals("Meena Mobiles", name.getText().toString());
    }

    @Test
    public void missingNameIsFlaggedAndNothingIsSent() throws Exception {
        storeUser(DISTRIBUTOR);
        AddUserActivity activity = open();
        fill(activity, "", "9445566778", "meena@example.in");

        activity.submitButton.performClick();
        waitForReplies();

        assertEquals("Name Required", activity.nameInput.getError().toString());
        // Validation stops the submit before any AddUser call is made.
        assertEquals(0, backend.calls("Android/AddUser"));
    }

    @Test
    public void registeredMobileIsRefusedAndTheFormKept() throws Exception {
        storeUser(DISTRIBUTOR);
        AddUserActivity activity = open();
        fill(activity, "Ravi Again", "9876543210", "ravi@example.in");

        activity.submitButton.performClick();
        waitForReplies();

        assertEquals("FAILURE", dialogText(R.id.textView_ResponseTitle));
        assertEquals("Mobile Number 9876543210 is already registered", dialogText(R.id.textView_ResponseMessage));
        pressOk();
        // After a failure the entered mobile stays in place so it can be corrected.
        assertEquals("9876543210", activity.mobileInput.getText().toString());
    }
}
