package com.cloud.rechargeec;

import android.view.View;

public class PaymentRequestItemClickListener implements View.OnClickListener {
    //final:
    public final Integer position;
    public final PaymentRequestActivity.PaymentRequestAdapter holder;
    //constructor:
    public PaymentRequestItemClickListener(PaymentRequestActivity.PaymentRequestAdapter holder, Integer position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // selectedPosition is set before holder.notifyDataSetChanged() runs, so that call already
        // sees the new value.
        holder.selectedPosition = position;
        holder.notifyDataSetChanged();
    }
}
