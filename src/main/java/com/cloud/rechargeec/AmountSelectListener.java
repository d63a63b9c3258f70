package com.cloud.rechargeec;

import android.view.View;

/**
 * Stores the given amount as the adapter's expandedPosition and redraws every row.
 */
public class AmountSelectListener implements View.OnClickListener{
    public final PaymentReportActivity.PaymentAdapter adapter;
    public final Integer amount;

    public AmountSelectListener(PaymentReportActivity.PaymentAdapter adapter, Integer amount) {
        this.adapter = adapter;
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {
        adapter.expandedPosition = amount;
        adapter.notifyDataSetChanged();
    }
}
