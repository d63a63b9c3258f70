/*
 * Countdown shown in the add-balance payment dialog. Each tick shows the remaining time as
 * HH:MM:SS and enables the button once the remaining time passes a threshold. It also advances a
 * tick counter held on the activity and, at set counts, sends a payment-status POST. When time
 * runs out it shows a message and leaves the dialog open. Because the counter lives on the
 * activity rather than the timer, it starts from whatever value the activity holds.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.google.android.material.button.MaterialButton;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

public class TransactionTimer extends CountDownTimer {
    /**
     * Together with limitMinutes, this sets when the button turns on: once the remaining time
     * drops to limitMinutes minus timeoutSeconds.
     */
    public final Integer timeoutSeconds;
    public final Integer limitMinutes;
    public final AlertDialog dialog;
    public final TextView timerText;
    public final MaterialButton button;
    public final AddBalancePaymentContext parent;

    public TransactionTimer( AddBalancePaymentContext parent, long millisInFuture, long countDownInterval, Integer timeoutSeconds, Integer limitMinutes, MaterialButton button, TextView text, AlertDialog dialog) {
        super(millisInFuture, countDownInterval);
        this.parent = parent;
        this.timeoutSeconds = timeoutSeconds;
        this.limitMinutes = limitMinutes;
        this.button=button;
        this.timerText = text;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        NumberFormat f = new DecimalFormat("00");
        // Example: 3,725,000 ms left gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds,
        // shown as 01:02:05; hours wrap at 24.
        long hour = (millisUntilFinished / 3600000) % 24;
        long min = (millisUntilFinished / 60000) % 60;
        long sec = (millisUntilFinished / 1000) % 60;

        long timeoutMillis = TimeUnit.SECONDS.toMillis(timeoutSeconds);
        // Example: with limitMinutes 5 and timeoutSeconds 60, the button is enabled once 240,000
        // ms or less remain.
        if(millisUntilFinished <= TimeUnit.MINUTES.toMillis(limitMinutes) - timeoutMillis){
            button.setEnabled(true);
        }

        String timerTextString = (f.format(hour) + ":" + f.format(min) + ":" + f.format(sec));
        timerText.setText(timerTextString);

        // The count is in ticks, not time; with a 1,000 ms interval, count 15 falls about 15
        // seconds in.
        parent.activity.counter++;
        // Poll the payment status at these tick counts
        if(parent.activity.counter == 15 || parent.activity.counter == 25 || parent.activity.counter == 30 || parent.activity.counter == 35 || parent.activity.counter == 40 ||  parent.activity.counter == 45 || parent.activity.counter == 50 || parent.activity.counter == 55){

            // Each poll builds a new request, with a 30 s timeout and one retry, and sends it
            // through the app's one queue.
            AddBalanceRequest recharge = new AddBalanceRequest(parent.activity, Request.Method.POST, AddBalanceRequestActivity.checkBalanceUrl, new AddBalanceResponseHandler(parent.activity, parent.username, parent.password, parent.androidId, dialog), new AddBalanceErrorListener(parent.activity), parent.username, parent.password, parent.androidId, parent.activity.orderId, parent.amount, parent.paymentReference, "PAYMENT GATEWAY", "PGUPI", "UPI", "");
            // A backoff multiplier of 1.0 keeps the retry's timeout at 30 s as well.
            RetryPolicy policy = new DefaultRetryPolicy(30 * 1000, 1, 1.0f);
            recharge.setRetryPolicy(policy);
            MyCloudValues.requestQueue(parent.activity).add(recharge);
        }

        // Wrapping after 60 repeats the poll schedule; the next tick raises the count to 1.
        if (parent.activity.counter==60) {
            parent.activity.counter = 0;
        }

    }

    @Override
    public void onFinish() {
        // The display is zeroed here because the countdown may end without a final tick showing
        // zero.
        timerText.setText("00:00:00");
        // The dialog stays open and the button keeps whatever state it had.
        Toast.makeText(parent.activity.context, "Transaction not done between time intervals. Please check the status and try again", Toast.LENGTH_LONG).show();
    }
}
