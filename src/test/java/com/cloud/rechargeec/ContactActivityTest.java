/*
 * Opens Contact us the way a person does, through the login screen's menu, and checks that the
 * list filled from the backend shows the seeded entries and hides the spinner.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Contact us, opened from the login screen's menu. */
public class ContactActivityTest extends BackendTestBase {

    @Test
    public void contactUsListsTheContactDetails() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // clickMenuItem runs the activity's menu item handler, which starts ContactActivity.
        shadowOf(login).clickMenuItem(R.id.contact);
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class,
                nextStarted()).setup().get();

        waitForReplies();

        RecyclerView list = contact.findViewById(R.id.recyclerView_Contact);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Customer Care", ((TextView) first.findViewById(R.id.textView_ContactDetails_Title)).getText().toString());
        assertEquals("+91 44 4000 1234 (9 AM - 9 PM)", ((TextView) first.findViewById(R.id.textView_ContactDetails_Body)).getText().toString());
        // The progress bar is hidden once the list has loaded.
        assertEquals(View.GONE, contact.progressBar.getVisibility());
    }
}
