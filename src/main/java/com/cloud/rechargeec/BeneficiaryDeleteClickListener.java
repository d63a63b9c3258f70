/*
 * Handles the delete tap on a beneficiary row. It records the row's beneficiary id on
 * MoneyTransferActivity, starts the delete submission with the activity's agent and sender
 * details, then closes the beneficiary dialog.
 */
package com.cloud.rechargeec;

import android.view.View;

public class BeneficiaryDeleteClickListener implements View.OnClickListener {

    /**
     * position indexes filteredBeneficiaryList, not the full list.
     */
    public final Integer position;
    public final MoneyTransferActivity.BeneficiaryListAdapter holder;

    public BeneficiaryDeleteClickListener(MoneyTransferActivity.BeneficiaryListAdapter holder, Integer position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Stored on the activity before submitRequest, so the activity field and the passed account
        // agree.
        this.holder.activity.selectedBeneficiaryAccount = this.holder.filteredBeneficiaryList.get(position).getId();
        // The row's index in the full list is passed on: the OTP step removes it from beneficiaryList.
        MoneyTransferActivity.submitRequest(this.holder.activity, this.holder.activity.agentId, this.holder.activity.agentPin, this.holder.activity.deviceId, this.holder.beneficiaryList.indexOf(this.holder.filteredBeneficiaryList.get(position)), this.holder.activity.senderId, this.holder.activity.selectedBeneficiaryAccount,"",MoneyTransferActivity.deleteBeneficiaryUrl);
        this.holder.activity.beneficiaryDialog.dismiss();
    }
}
