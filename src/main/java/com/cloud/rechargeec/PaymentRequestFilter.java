package com.cloud.rechargeec;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class PaymentRequestFilter extends Filter {
    public final PaymentRequestReportActivity.PaymentRequestAdapter adapter;

    public PaymentRequestFilter(PaymentRequestReportActivity.PaymentRequestAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        String charString = charSequence.toString();
        List<PaymentRequestReportItem> items = new ArrayList<>();
        if (charString.isEmpty()) {
            // An empty query returns the adapter's full list itself, not a copy.
            items = adapter.items;
        } else {
            List<PaymentRequestReportItem> filteredList = new ArrayList<>();
            for (PaymentRequestReportItem item : adapter.items) {
                //change this condition to filter by other column
                if (item.getReferenceNumber().toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            items = filteredList;
        }

        // filteredItems is set here as well as in publishResults, so it changes before the results
        // are published.
        adapter.filteredItems = items;

        FilterResults filterResults = new FilterResults();
        filterResults.values = adapter.filteredItems;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        adapter.filteredItems = (List<PaymentRequestReportItem>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
