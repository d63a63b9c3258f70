/*
 * Marks one row of a payment request list as expanded: the adapter's expandedPosition is set to
 * this row's position, then notifyDataSetChanged makes every visible row bind again.
 */
package com.cloud.rechargeec;

import android.view.View;

public class SelectClickListener implements View.OnClickListener {

    public final AddBalanceRequestActivity.PaymentRequestAdapter holder;

    public final Integer selected;

    public SelectClickListener(AddBalanceRequestActivity.PaymentRequestAdapter holder, Integer selected) {
        this.holder = holder;
        this.selected = selected;
    }

    @Override
    public void onClick(View v) {
        holder.expandedPosition = selected;
        holder.notifyDataSetChanged();
    }
}
