package com.cloud.rechargeec;

import android.app.AlertDialog;

public class MoneyTransferErrorListener2 implements j1.p_2.a_2 {

    public final MoneyTransferActivity activity;

    public final AlertDialog dialog;

    public MoneyTransferErrorListener2(MoneyTransferActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * No message is shown. Progress stops and the dialog, if any, closes, with dismiss errors
     * ignored.
     */
    @Override
    public void a(j1.t_2 error) {
        activity.showProgress(false);
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
