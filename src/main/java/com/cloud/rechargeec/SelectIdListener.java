/*
 * Row click listener for the payment report adapter. It records this row's id as the expanded
 * position and refreshes the whole list, so every row rebinds against the new value.
 */
package com.cloud.rechargeec;

import android.view.View;

public class SelectIdListener implements View.OnClickListener {
    public final EMSPayActivity.PaymentReportAdapter holder;
    public final Integer selectedId;

    public SelectIdListener(EMSPayActivity.PaymentReportAdapter paymentReportAdapter, Integer num) {
        this.holder = paymentReportAdapter;
        this.selectedId = num;
    }

    @Override
    public void onClick(View view) {
        this.holder.expandedPosition = this.selectedId;
        this.holder.notifyDataSetChanged();
    }
}
