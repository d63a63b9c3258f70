/*
 * Narrows the adapter's bank list to rows matching a search string, case-insensitively, on bank
 * name or branch IFSC. performFiltering builds the subset and writes it straight into the adapter,
 * and publishResults assigns that same list again and asks the adapter to redraw. An empty query
 * restores the full list.
 */
package com.cloud.rechargeec;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class BankFilter extends Filter {
    public final MoneyTransferActivity.BankListAdapter adapter;

    public BankFilter(MoneyTransferActivity.BankListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String charString = constraint.toString();
        // An empty query skips matching and shares the full list object instead of copying it.
        if (charString.isEmpty()) {
            adapter.filteredBankList = adapter.bankList;
        } else {
            List<BankReportItem> filteredList = new ArrayList<>();
            for (BankReportItem row : adapter.bankList) {
                // Both sides are lowercased, so the query "HdF" matches a bank named "HDFC Bank"
                // as a substring.
                if (row.getBank_name().toLowerCase().contains(charString.toLowerCase()) || row.getBranch_ifsc().toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(row);
                }
            }
            adapter.filteredBankList = filteredList;
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = adapter.filteredBankList;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Filter calls this on the UI thread after filtering; notifyDataSetChanged redraws every
        // row instead of diffing.
        adapter.filteredBankList = (List<BankReportItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}
