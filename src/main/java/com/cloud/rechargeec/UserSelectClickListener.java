/*
 * Row click handler for the user list: it returns the tapped row's user name to the activity that
 * started the list screen, then closes the screen.
 */
package com.cloud.rechargeec;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class UserSelectClickListener implements View.OnClickListener {
    public final UserListActivity.UserListAdapter owner;
    public final UserListActivity.UserListAdapter.UserViewHolder holder;

    public UserSelectClickListener(UserListActivity.UserListAdapter owner, UserListActivity.UserListAdapter.UserViewHolder holder){
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent returnIntent = new Intent();
        // The text currently shown in the row's userNameView is what is returned, under the extra
        // key "result".
        returnIntent.putExtra("result", holder.userNameView.getText().toString());
        owner.activity.setResult(Activity.RESULT_OK, returnIntent);
        // Finishing delivers RESULT_OK and this intent to the caller's onActivityResult.
        owner.activity.finish();
    }
}
