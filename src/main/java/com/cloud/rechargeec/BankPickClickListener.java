/*
 * Handles a tap on a row of the bank list in MoneyTransferActivity. It copies the row's shown bank
 * name and IFSC into the form, moves focus to the beneficiary name and closes the bank dialog.
 * adapter gives the activity and holder gives the row's views. The views are read at click time,
 * so whatever text the row shows then is what gets copied.
 */
package com.cloud.rechargeec;

import android.view.View;

public class BankPickClickListener implements View.OnClickListener {

    public final MoneyTransferActivity.BankListAdapter adapter;
    public final MoneyTransferActivity.BankListAdapter.BankViewHolder holder;
    public BankPickClickListener(MoneyTransferActivity.BankListAdapter protoAdapter, MoneyTransferActivity.BankListAdapter.BankViewHolder protoHolder) {
        adapter = protoAdapter;
        holder = protoHolder;
    }

    @Override
    public void onClick(View v) {
        // Copies the tapped row's bank name and IFSC into the form.
        adapter.activity.bankNameInput.setText(holder.bankNameText.getText().toString());
        adapter.activity.ifscInput.setText(holder.ifscText.getText().toString());
        // Makes beneficiary name editable and focused so entry continues there, then closes the
        // bank list.
        adapter.activity.beneficiaryNameInput.setFocusable(true);
        adapter.activity.beneficiaryNameInput.setFocusableInTouchMode(true);
        adapter.activity.beneficiaryNameInput.requestFocus();
        adapter.activity.bankDialog.dismiss();
    }
}
