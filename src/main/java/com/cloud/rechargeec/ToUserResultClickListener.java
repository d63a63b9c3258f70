/*
 * Row tap handler in the user list. It returns the row's user id text to the calling activity as
 * the result extra with RESULT_OK and closes the list screen.
 */
package com.cloud.rechargeec;

import android.content.Intent;
import android.view.View;

public class ToUserResultClickListener implements View.OnClickListener {

    public final ToUserListActivity.PaymentUserAdapter.UserViewHolder item;
    public final ToUserListActivity.PaymentUserAdapter holder;

    public ToUserResultClickListener(ToUserListActivity.PaymentUserAdapter holder, ToUserListActivity.PaymentUserAdapter.UserViewHolder item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", item.userIdView.getText().toString());
        // setResult must come before finish so the caller receives the data in onActivityResult.
        holder.activity.setResult(MainActivity.RESULT_OK, returnIntent);
        holder.activity.finish();
    }
}
