package com.cloud.rechargeec;

public class PaymentRequestErrorListener implements j1.p_2.a_2 {
    public final PaymentRequestActivity activity;

    public PaymentRequestErrorListener(PaymentRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j1.t_2 error) {
        // Shows the same fixed EX004 message whatever the error was.
        PaymentRequestActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
    }
}
