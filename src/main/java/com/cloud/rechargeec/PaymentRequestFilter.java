/*
 * Android Filter for the payment request adapter. performFiltering, run by the Filter framework
 * off the UI thread, selects items from adapter.items whose reference number contains the query.
 * publishResults then puts that list into adapter.filteredItems and refreshes the view.
 */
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
        // An empty query returns adapter.items itself rather than a copy, so the filtered list and
        // the full list become the same object.
        if (charString.isEmpty()) {
            items = adapter.items;
        } else {
            List<PaymentRequestReportItem> filteredList = new ArrayList<>();
            // Matching is a case-insensitive substring test on getReferenceNumber(); for example,
            // the query "ab12" keeps the reference "REF-AB123".
            for (PaymentRequestReportItem item : adapter.items) {
                //change this condition to filter by other column
                if (item.getReferenceNumber().toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            items = filteredList;
        }

        // filteredItems is set only in publishResults, on the UI thread.
        FilterResults filterResults = new FilterResults();
        filterResults.values = items;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        adapter.filteredItems = (List<PaymentRequestReportItem>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
