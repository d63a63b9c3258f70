package com.cloud.rechargeec;

import android.view.View;

public class BroadbandOperatorClickListener implements View.OnClickListener {

    public final BroadbandRechargeActivity.OperatorListHolder.OperatorItem item;
    public final BroadbandRechargeActivity.OperatorListHolder holder;

    public BroadbandOperatorClickListener(BroadbandRechargeActivity.OperatorListHolder holder, BroadbandRechargeActivity.OperatorListHolder.OperatorItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.holder.activity.operatorCodeInput.setText(item.operatorCodeView.getText().toString());
        // Made focusable before requestFocus, which otherwise has no effect on a view that can't
        // take focus.
        this.holder.activity.operatorCodeInput.setFocusable(true);
        this.holder.activity.operatorCodeInput.setFocusableInTouchMode(true);
        this.holder.activity.operatorCodeInput.requestFocus();
        // The list dialog closes only after the code is copied and the field focused.
        this.holder.activity.responseDialog.dismiss();
    }
}
