/*
 * Sets which payment report row the adapter treats as expanded, then asks for every row to be
 * redrawn.
 */
package com.cloud.rechargeec;

import android.view.View;

/**
 * Stores the given row position as the adapter's expandedPosition and redraws every row.
 */
public class PaymentReportExpandListener implements View.OnClickListener{
    public final PaymentReportActivity.PaymentAdapter adapter;
    public final Integer position;

    public PaymentReportExpandListener(PaymentReportActivity.PaymentAdapter adapter, Integer position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Every click sets this position; clicking the same row again stores the same value, so
        // nothing is undone.
        adapter.expandedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
