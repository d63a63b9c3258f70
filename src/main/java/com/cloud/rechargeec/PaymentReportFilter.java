package com.cloud.rechargeec;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class PaymentReportFilter extends Filter {

    public final PaymentReportActivity.PaymentAdapter adapter;

    public PaymentReportFilter(PaymentReportActivity.PaymentAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence query) {
        String searchQuery = query.toString();

        // An empty query shows every item: the result is the allItems list itself, not a copy.
        // performFiltering runs on a worker thread, so it only builds the result; publishResults
        // installs it on the UI thread.
        List<PaymentReportItem> result;
        if (searchQuery.isEmpty()) {
            result = adapter.allItems;
        } else {
            List<PaymentReportItem> filteredList = new ArrayList<>();
            for (PaymentReportItem p : adapter.allItems) {
                // Case-insensitive substring match on the transaction details. For example, "upi"
                // matches "UPI/12345".
                if (p.getTransactionDetails().toLowerCase().contains(searchQuery.toLowerCase())) {
                    filteredList.add(p);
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
        // Unchecked cast. values is always the List<PaymentReportItem> set in performFiltering.
        adapter.filteredItems = (List<PaymentReportItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}
