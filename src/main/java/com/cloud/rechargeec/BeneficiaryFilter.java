/*
 * Text filter for the money-transfer beneficiary adapter. It narrows the adapter's full list to
 * entries whose name, account, bank or IFSC contains the query, ignoring case, then refreshes the
 * adapter. The result is written to the adapter both while filtering and again when it is
 * published.
 */
package com.cloud.rechargeec;

import android.annotation.SuppressLint;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryFilter extends Filter {
	private final MoneyTransferActivity.BeneficiaryListAdapter adapter;

	public BeneficiaryFilter(MoneyTransferActivity.BeneficiaryListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public FilterResults performFiltering(CharSequence constraint) {
		String filterString = constraint.toString();
		// An empty query makes the filtered list the same list object as the full list, not a
		// copy.
		if (filterString.isEmpty()) {
			adapter.filteredBeneficiaryList = adapter.beneficiaryList;
		} else {
			List<BeneficiaryReportItem> filteredList = new ArrayList<>();
			for (BeneficiaryReportItem bRI : adapter.beneficiaryList) {
				// This is a case-insensitive substring test on four fields. For example, the query
				// "sbi" keeps an entry whose bank is "SBI Main" even if no other field matches.
				if (bRI.getName().toLowerCase().contains(filterString.toLowerCase())
						|| bRI.getAccount().toLowerCase().contains(filterString.toLowerCase())
						|| bRI.getBank().toLowerCase().contains(filterString.toLowerCase())
						|| bRI.getIfsc().toLowerCase().contains(filterString.toLowerCase())) {
					filteredList.add(bRI);
				}
			}
			adapter.filteredBeneficiaryList = filteredList;
		}
		FilterResults filterResults = new FilterResults();
		filterResults.values = adapter.filteredBeneficiaryList;
		return filterResults;
	}

	@SuppressLint("NotifyDataSetChanged")
	@Override
	public void publishResults(CharSequence constraint, FilterResults results) {
		adapter.filteredBeneficiaryList = (List<BeneficiaryReportItem>) results.values;
		adapter.notifyDataSetChanged();
	}
}
