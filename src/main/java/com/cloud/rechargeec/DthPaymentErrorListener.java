package com.cloud.rechargeec;

import android.widget.Toast;

public class DthPaymentErrorListener implements j1.p_2.a_2 {
    public final DTHRechargeActivity parent;

    public DthPaymentErrorListener(DTHRechargeActivity parent) {
        this.parent = parent;
    }

    @Override
    public void a(j1.t_2 error) {
        // String.valueOf shows "null" when the error has no message. Loading is cleared so the
        // form can be used again.
        Toast.makeText(this.parent.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        this.parent.setLoading(false);
    }
}
