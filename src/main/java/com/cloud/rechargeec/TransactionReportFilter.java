package com.cloud.rechargeec;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows the adapter's items to those whose transaction details contain the typed text.
 */
public class TransactionReportFilter extends Filter {
    public final TransactionReportActivity.TransactionReportAdapter adapter;

    public TransactionReportFilter(TransactionReportActivity.TransactionReportAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String pattern = constraint.toString();
        // An empty pattern restores the full list. This runs on a worker thread, so the result is
        // only built here and installed by publishResults.
        List<TransactionReportItem> result;
        if (pattern.isEmpty()) {
            result = adapter.allItems;
        } else {
            // Both sides are lower-cased, so typing "Upi" keeps an item whose details read "UPI
            // REF 42".
            List<TransactionReportItem> filteredList = new ArrayList<>();
            for (TransactionReportItem item : adapter.allItems) {
                // Check if the transaction details contain the search pattern (case-insensitive)
                if (item.getTransactionDetails().toLowerCase().contains(pattern.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            result = filteredList;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = result;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // publishResults runs on the UI thread. The result list is installed there before
        // adapter.notifyDataSetChanged() is called.
        adapter.displayedItems = (List<TransactionReportItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}
