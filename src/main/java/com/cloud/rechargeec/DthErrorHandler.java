package com.cloud.rechargeec;

import android.app.AlertDialog;

public class DthErrorHandler implements j1.p_2.a_2 {
    public final DTHRechargeActivity activity;
    public final AlertDialog dialog;

    public DthErrorHandler(DTHRechargeActivity dTHRechargeActivity, AlertDialog alertDialog) {
        this.activity = dTHRechargeActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void a(j1.t_2 error) {
        DTHRechargeActivity.showResponseDialog(this.activity, "ERROR", "Error Occured EX004", true);
        this.activity.setLoading(false);
        try {
            AlertDialog alertDialog = this.dialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        } catch (Exception unused) {
        }
    }
}
