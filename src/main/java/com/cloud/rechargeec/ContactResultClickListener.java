/*
 * Returns the tapped contact's number to the activity that opened the contact list, then closes
 * that list.
 */
package com.cloud.rechargeec;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class ContactResultClickListener implements View.OnClickListener {

    public final ContactListActivity.ContactAdapter adapter;
    public final ContactListActivity.ContactAdapter.ContactViewHolder holder;
    public ContactResultClickListener(ContactListActivity.ContactAdapter adapter, ContactListActivity.ContactAdapter.ContactViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent resultIntent = new Intent();
        // Spaces and hyphens are stripped, so a shown number such as "98 765-4321" comes back as
        // "987654321".
        resultIntent.putExtra("result", holder.numberView.getText().toString()
                .replace(" ", "").replace("-", ""));
        // The caller reads the number from the "result" extra on a RESULT_OK result; finish() then
        // closes the list.
        adapter.activity.setResult(Activity.RESULT_OK, resultIntent);
        adapter.activity.finish();
    }
}
