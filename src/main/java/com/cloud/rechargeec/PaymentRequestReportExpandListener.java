/*
 * Records a clicked payment request row as the adapter's selected row and refreshes all rows.
 */
package com.cloud.rechargeec;

import android.view.View;

public class PaymentRequestReportExpandListener implements View.OnClickListener {
    /**
     * Set once per row in the constructor and never changed.
     */
    public final Integer selection;
    public final PaymentRequestReportActivity.PaymentRequestAdapter adapter;

    /**
     * selection is the row position that becomes the selected one when this view is clicked.
     */
    public PaymentRequestReportExpandListener(PaymentRequestReportActivity.PaymentRequestAdapter adapter, Integer selection){
        this.adapter = adapter;
        this.selection = selection;
    }

    @Override
    public void onClick(View view) {
        // There is no toggle here. A second click on the same row keeps it selected, unlike the
        // recharge report listener, which clears the selection to -1.
        adapter.selectedPosition = selection;
        // Whatever the adapter draws for the selected row is refreshed after the new position is
        // set.
        adapter.notifyDataSetChanged();
    }
}
