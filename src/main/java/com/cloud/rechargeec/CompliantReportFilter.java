/*
 * Text filter for the complaint report list: performFiltering keeps the items whose message
 * contains the query, ignoring case, and publishResults swaps that list into the adapter's
 * displayed items and redraws the view.
 */
package com.cloud.rechargeec;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class CompliantReportFilter extends Filter {
    public final CompliantReportActivity.CompliantReportAdapter adapter;

    public CompliantReportFilter(CompliantReportActivity.CompliantReportAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String query = constraint.toString();
        List<CompliantReportItem> filteredItems;

        // An empty query returns adapter.items itself rather than a copy, so the full list is
        // displayed.
        if (query.isEmpty()) {
            filteredItems = adapter.items;
        } else {
            filteredItems = new ArrayList<>();
            for (CompliantReportItem item : adapter.items) {
                // Both sides are lowercased, so the query "FAIL" matches the message "Recharge
                // failed".
                if (item.getMessage().toLowerCase().contains(query.toLowerCase())) {
                    filteredItems.add(item);
                }
            }
        }

        // displayedItems is set only in publishResults, on the UI thread.
        FilterResults filterResults = new FilterResults();
        filterResults.values = filteredItems;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        adapter.displayedItems = (List<CompliantReportItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}
