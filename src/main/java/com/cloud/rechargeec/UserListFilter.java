package com.cloud.rechargeec;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows the payment user list to rows whose user id, username, name or user type contains the
 * query, ignoring case.
 */
public class UserListFilter extends Filter {
    public final ToUserListActivity.PaymentUserAdapter adapter;

    public UserListFilter(ToUserListActivity.PaymentUserAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        String query = charSequence.toString();

        if (query.isEmpty()) {
            // An empty query points filteredUsers back at the same list object as users.
            adapter.filteredUsers = adapter.users;
        } else {
            List<PaymentUserList> filterList = new ArrayList<>();
            for (PaymentUserList row : adapter.users) {
                // For example, the query "ad" matches the username "Admin". A null from any of
                // these getters throws.
                if (row.getUserid().toLowerCase().contains(query.toLowerCase()) || row.getUsername().toLowerCase().contains(query.toLowerCase()) || row.getName().toLowerCase().contains(query.toLowerCase()) || row.getUsertype().toLowerCase().contains(query.toLowerCase())) {
                    filterList.add(row);
                }
            }
            adapter.filteredUsers = filterList;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = adapter.filteredUsers;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // Filter calls publishResults on the UI thread, where the list is assigned again from the
        // results.
        adapter.filteredUsers = (List<PaymentUserList>) filterResults.values;
        adapter.notifyDataSetChanged();
    }

}
