/*
 * Filter for RechargeListAdapter. performFiltering keeps the items whose mobile number or operator
 * name contains the query, ignoring case, and publishResults installs that list as filteredItems
 * and refreshes the view. Example: the query "98" keeps a row whose mobile number is 9876543210.
 */
package com.cloud.rechargeec;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class RechargeReportFilter extends Filter {

    public final RechargeReportActivity.RechargeListAdapter adapter;

    public RechargeReportFilter(RechargeReportActivity.RechargeListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // A null constraint throws NullPointerException here.
        String query = constraint.toString();

        // This runs on a worker thread, so the result is only built here; publishResults installs
        // it on the UI thread.
        List<RechargeReportItem> result;
        if (query.isEmpty()) {
            // An empty query returns adapter.items itself, not a copy, so filteredItems and items
            // become the same list.
            result = adapter.items;
        } else {
            List<RechargeReportItem> filteredList = new ArrayList<>();
            for (RechargeReportItem item : adapter.items) {
                // Both sides are lower-cased, so "AIR" matches the operator name "Airtel".
                if (item.getMobileNumber().toLowerCase().contains(query.toLowerCase()) ||
                        item.getOperatorName().toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            result = filteredList;
        }

        FilterResults results = new FilterResults();
        results.values = result;
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // The cast holds because performFiltering always stores a List<RechargeReportItem> in
        // values.
        adapter.filteredItems = (List<RechargeReportItem>) results.values;
        // refresh the list
        adapter.notifyDataSetChanged();
    }
}
