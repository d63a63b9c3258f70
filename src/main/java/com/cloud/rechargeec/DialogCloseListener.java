package com.cloud.rechargeec;

import android.app.Dialog;
import android.view.View;

public class DialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;
    
    public DialogCloseListener(MoneyTransferResponseListener2 moneyTransferResponseListener2, Dialog dialog2) {
        this.dialog = dialog2;
    }
    
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
