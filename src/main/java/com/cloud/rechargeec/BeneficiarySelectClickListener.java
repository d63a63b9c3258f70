/*
 * Handles a tap on a beneficiary row. It stores the row's id as the selected account, copies the
 * row's shown account, bank, IFSC and name into the transfer form, moves focus to the amount field
 * and closes the beneficiary dialog. The id comes from the adapter's filtered list while the text
 * comes from the row's views, so both must describe the same beneficiary at click time.
 */
package com.cloud.rechargeec;

import android.view.View;

public class BeneficiarySelectClickListener implements View.OnClickListener {

    public final Integer position;
    public final MoneyTransferActivity.BeneficiaryListAdapter.BeneficiaryViewHolder item;
    public final MoneyTransferActivity.BeneficiaryListAdapter holder;

    public BeneficiarySelectClickListener(MoneyTransferActivity.BeneficiaryListAdapter holder, Integer position, MoneyTransferActivity.BeneficiaryListAdapter.BeneficiaryViewHolder item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The id comes from filteredBeneficiaryList, so position must index the filtered list, not
        // the full one.
        this.holder.activity.selectedBeneficiaryAccount = this.holder.filteredBeneficiaryList.get(position).getId();
        // The account number fills both the account and confirm fields, so the two match without
        // retyping.
        this.holder.activity.accountNumberInput.setText(item.accountNumberText.getText().toString());
        this.holder.activity.confirmAccountNumberInput.setText(item.accountNumberText.getText().toString());
        // The text comes from the row's views, so it is what the list displayed, not a fresh read
        // of filteredBeneficiaryList.
        this.holder.activity.bankNameInput.setText(item.bankNameText.getText().toString());
        this.holder.activity.ifscInput.setText(item.ifscText.getText().toString());
        this.holder.activity.beneficiaryNameInput.setText(item.nameText.getText().toString());
        // The field is made focusable first, because requestFocus has no effect on a view that
        // can't take focus.
        this.holder.activity.amountInput.setFocusable(true);
        this.holder.activity.amountInput.setFocusableInTouchMode(true);
        this.holder.activity.amountInput.requestFocus();
        this.holder.activity.beneficiaryDialog.dismiss();
    }
}
