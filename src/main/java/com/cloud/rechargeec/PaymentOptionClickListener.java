/*
 * Click handler for a payment option row: records that row's position as the adapter's expanded
 * position and calls notifyDataSetChanged, so every visible row is bound again against the new
 * value.
 */
package com.cloud.rechargeec;

import android.view.View;

public class PaymentOptionClickListener implements View.OnClickListener{

    public final PaymentActivity.PaymentAdapter holder;
    public final Integer position;

    public PaymentOptionClickListener(PaymentActivity.PaymentAdapter holder, Integer position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The new position is recorded before holder.notifyDataSetChanged() runs.
        holder.expandedPosition = position;
        holder.notifyDataSetChanged();
    }
}
