package com.cloud.rechargeec;

public class PaymentErrorListener
        implements j1.p_2.a_2 {
    public final PaymentActivity activity;

    public PaymentErrorListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public void a(j1.t_2 error) {
        // Every error shows the same EX004 message. Progress is hidden so the screen is usable
        // again.
        PaymentActivity.showResponseDialog(this.activity, "ERROR", "Error Occured EX004", true);
        this.activity.setProgressVisible(false);
    }
}
