/*
 * Click handler for one plan row. It hands the row's displayed amount back to the calling activity
 * as the "result" extra, then finishes the host activity.
 */
package com.cloud.rechargeec;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class PlanClickListener implements View.OnClickListener {
    public final ReportFragment.PlanAdapter adapter;
    public final ReportFragment.PlanAdapter.PlanViewHolder holder;

    public PlanClickListener(ReportFragment.PlanAdapter adapter, ReportFragment.PlanAdapter.PlanViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent returnIntent = new Intent();
        // The text is read from the view, so it keeps the "₹" prefix added in onBindViewHolder,
        // e.g. "₹199" rather than "199".
        returnIntent.putExtra("result", holder.amountText.getText().toString());
        // RESULT_OK together with finish delivers the extra to the caller's activity-result
        // callback.
        adapter.getFragment().getActivity().setResult(Activity.RESULT_OK, returnIntent);
        adapter.getFragment().getActivity().finish();
    }
}
