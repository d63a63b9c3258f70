package com.cloud.rechargeec;

import android.content.Intent;
import android.view.View;

public class ToUserResultClickListener implements View.OnClickListener {

    public final ToUserListActivity.UserListAdapter.UserListItem item;
    public final ToUserListActivity.UserListAdapter holder;

    public ToUserResultClickListener(ToUserListActivity.UserListAdapter holder, ToUserListActivity.UserListAdapter.UserListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent returnIntent = new Intent();
        // The chosen user ID is returned under the "result" extra, so whatever reads the result
        // must use the same key.
        returnIntent.putExtra("result", item.userIdView.getText().toString());
        holder.activity.setResult(MainActivity.RESULT_OK, returnIntent);
        holder.activity.finish();
    }
}
