package com.cloud.rechargeec;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class ContactFilter extends Filter {

    public final ContactListActivity.ContactAdapter adapter;

    public ContactFilter (ContactListActivity.ContactAdapter protoAdapter) {
        super();
        adapter = protoAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // A null constraint throws here. An empty one restores the full, unfiltered list.
        // Runs on the filter's worker thread, so the result is built here and only
        // publishResults hands it to the adapter.
        String filterPattern = constraint.toString();
        List<StringPair> filteredList;
        if (filterPattern.isEmpty()) {
            filteredList = adapter.items;
        } else {
            filteredList = new ArrayList<>();
            for (StringPair contact : adapter.items) {
                // Case-insensitive substring match on either string, so "ram" matches "Ramesh".
                if (contact.first.toLowerCase().contains(filterPattern.toLowerCase()) || contact.second.toLowerCase().contains(filterPattern.toLowerCase())) {
                    filteredList.add(contact);
                }
            }
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = filteredList;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Applies the list carried in the results on the UI thread before the refresh call below.
        adapter.filteredItems = (List<StringPair>) results.values;
        adapter.notifyDataSetChanged();
    }
}
