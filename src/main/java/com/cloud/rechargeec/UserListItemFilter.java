/*
 * Narrows the adapter's userList with a case-insensitive substring match on user id, username,
 * name and user type, then hands the result to the adapter's filteredList and refreshes it. Filter
 * runs performFiltering off the UI thread and publishResults on it, so the adapter is only written
 * in publishResults.
 */
package com.cloud.rechargeec;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class UserListItemFilter extends Filter {
    public final UserListActivity.UserListAdapter adapter;

    public UserListItemFilter(UserListActivity.UserListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        // The query must be non-null, because toString is called on it before any check.
        String charString = charSequence.toString();
        List<UserListItem> items = new ArrayList<>();
        if (charString.isEmpty()) {
            // An empty query returns userList itself, not a copy.
            items = adapter.userList;
        } else {
            List<UserListItem> filteredList = new ArrayList<>();
            // Both sides are lowercased, so the query "ram" keeps an item whose name contains
            // "Ramesh". An item matching on several fields is still added only once.
            for (UserListItem userItem : adapter.userList) {
                //change this condition to filter by other column
                if (userItem.getUserID().toLowerCase().contains(charString.toLowerCase()) ||
                        userItem.getUserName().toLowerCase().contains(charString.toLowerCase())
                        || userItem.getName().toLowerCase().contains(charString.toLowerCase()) ||
                        userItem.getUserType().toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(userItem);
                }
            }
            items = filteredList;
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = items;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The unchecked cast holds because performFiltering always stores a List<UserListItem>.
        // After an empty query the adapter shows the very userList object, not a copy.
        adapter.filteredList = (List<UserListItem>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
