/*
 * Handles a tap on a broadband plan row. It copies the row's amount text into the activity's
 * amount field, makes that field focusable and gives it focus, then closes the plan dialog held in
 * responseDialog.
 */
package com.cloud.rechargeec;

import android.view.View;

public class BroadbandOperatorClickListener implements View.OnClickListener {

    public final BroadbandRechargeActivity.MyPlanAdapter.PlanViewHolder item;
    public final BroadbandRechargeActivity.MyPlanAdapter holder;

    public BroadbandOperatorClickListener(BroadbandRechargeActivity.MyPlanAdapter holder, BroadbandRechargeActivity.MyPlanAdapter.PlanViewHolder item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.holder.activity.amountTextInputEditText.setText(item.amountTextView.getText().toString());
        // Focusability is set before requestFocus, because Android ignores a focus request on a
        // view that cannot take focus.
        this.holder.activity.amountTextInputEditText.setFocusable(true);
        this.holder.activity.amountTextInputEditText.setFocusableInTouchMode(true);
        this.holder.activity.amountTextInputEditText.requestFocus();
        this.holder.activity.responseDialog.dismiss();
    }
}
