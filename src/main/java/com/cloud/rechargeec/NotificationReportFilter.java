/*
 * Android Filter for the notification adapter. performFiltering, run by the Filter framework off
 * the UI thread, selects items from adapter.sourceItems whose message contains the query.
 * publishResults then puts that list into adapter.displayItems and refreshes the view.
 */
package com.cloud.rechargeec;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class NotificationReportFilter extends Filter {
    public final NotificationReportActivity.NotificationAdapter adapter;

    public NotificationReportFilter(NotificationReportActivity.NotificationAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        String charString = charSequence.toString();
        List<NotificationReportItem> items = new ArrayList<>();
        // An empty query returns adapter.sourceItems itself rather than a copy, so the display
        // list and the source list become the same object.
        if (charString.isEmpty()) {
            items = adapter.sourceItems;
        } else {
            List<NotificationReportItem> filteredList = new ArrayList<>();
            // Matching is a case-insensitive substring test on getMessage(); for example, the
            // query "otp" keeps the message "Your OTP is ready".
            for (NotificationReportItem item : adapter.sourceItems) {
                //change this condition to filter by other column
                if (item.getMessage().toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            items = filteredList;
        }

        // displayItems is set only in publishResults, on the UI thread.
        FilterResults filterResults = new FilterResults();
        filterResults.values = items;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        adapter.displayItems = (List<NotificationReportItem>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
