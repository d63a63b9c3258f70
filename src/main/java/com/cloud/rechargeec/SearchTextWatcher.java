/*
 * Filters the money-transfer beneficiary list as the user types. Only onTextChanged acts: on each
 * change it builds a new BeneficiaryFilter around the stored adapter and passes it the current
 * text, while the other two callbacks do nothing.
 */
package com.cloud.rechargeec;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {
    public final MoneyTransferActivity.BeneficiaryListAdapter searchFilter;

    public SearchTextWatcher(MoneyTransferActivity activity, MoneyTransferActivity.BeneficiaryListAdapter searchFilter) {
        this.searchFilter = searchFilter;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        new BeneficiaryFilter(searchFilter).filter(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
