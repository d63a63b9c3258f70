/*
 * Narrows the payment-user adapter's list to rows that match a text query. performFiltering builds
 * the matching list, which Filter runs off the UI thread, and publishResults installs it as
 * filteredUsers and refreshes the view. The full users list is only read, never changed.
 */
package com.cloud.rechargeec;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class UserListFilter extends Filter {
    public final ToUserListActivity.PaymentUserAdapter adapter;

    public UserListFilter(ToUserListActivity.PaymentUserAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        String query = charSequence.toString();
        List<PaymentUserList> filterList;

        if (query.isEmpty()) {
            // An empty query gives back the same list object as users.
            filterList = adapter.users;
        } else {
            filterList = new ArrayList<>();
            for (PaymentUserList row : adapter.users) {
                // Case-insensitive substring match on user ID, username, name or user type; for
                // example, the query "ram" keeps a row named "Ramesh". A row is added only once
                // even when several of its fields match.
                if (row.getUserid().toLowerCase().contains(query.toLowerCase()) || row.getUsername().toLowerCase().contains(query.toLowerCase()) || row.getName().toLowerCase().contains(query.toLowerCase()) || row.getUsertype().toLowerCase().contains(query.toLowerCase())) {
                    filterList.add(row);
                }
            }
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = filterList;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // Filter calls publishResults on the UI thread, the only place where the adapter's list is
        // assigned.
        adapter.filteredUsers = (List<PaymentUserList>) filterResults.values;
        adapter.notifyDataSetChanged();
    }

}
