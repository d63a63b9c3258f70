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
        String filterPattern = constraint.toString();
        if (filterPattern.isEmpty()) {
            adapter.filteredItems = adapter.items;
        } else {
            List<StringPair> filteredList = new ArrayList<>();
            for (StringPair contact : adapter.items) {
                // Case-insensitive substring match on either string, so "ram" matches "Ramesh".
                if (contact.first.toLowerCase().contains(filterPattern.toLowerCase()) || contact.second.toLowerCase().contains(filterPattern.toLowerCase())) {
                    filteredList.add(contact);
                }
            }
            adapter.filteredItems = filteredList;
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = adapter.filteredItems;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Re-applies the list carried in the results before the refresh call below.
        adapter.filteredItems = (List<StringPair>) results.values;
        adapter.notifyDataSetChanged();
    }
}
