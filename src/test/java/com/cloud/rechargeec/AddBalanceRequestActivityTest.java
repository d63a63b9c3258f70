/*
 * Robolectric tests that drive the add-balance screen through both payment paths against the test
 * backend. On the UPI path the amount is entered and confirmed, a "Pay with" chooser is started
 * for a result with request code 123, and answerUpi feeds the UPI app's answer back, after which
 * the screen checks the order and credits the wallet. On the QR path a countdown dialog appears,
 * its cancel button unlocks after a wait, and it polls the order status by itself. Helpers pay,
 * answerUpi and payByQr each read the dialog or started activity that the previous step left, so
 * their order matters.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Add balance by UPI or QR. */
public class AddBalanceRequestActivityTest extends WalletTestBase {

    private AddBalanceRequestActivity screen;

    /** The system's "Pay with" chooser; the UPI app is the test, answering the chooser's intent. */
    @Before
    public void installChooser() {
        // Runs before every test so that each UPI payment finds a chooser to answer its intent.
        installPayWithChooser();
    }

    @Test
    public void addBalanceByUpiCreditsTheWallet() {
        screen = open(AddBalanceRequestActivity.class, USER, PASSWORD, DEVICE);
        // The allowed range is shown as soon as the screen opens. The 50 used in a later test
        // falls below the 100 minimum.
        assertEquals("Min \u20B9 100.0, Max \u20B9 10000.0", screen.amountRangeView.getText().toString());

        Intent upiLink = pay("500");
        // The amount goes into the UPI link with two decimals, so 500 shows up as am=500.00
        // between the other parameters.
        assertTrue(upiLink.getDataString(), upiLink.getDataString().contains("&am=500.00&"));
        answerUpi(Activity.RESULT_OK);

        Dialog response = dialog();
        assertEquals("\u20B9500.00 added to your Main Wallet", text(response, R.id.textView_ResponseMessage));
        // The wallet starts at 2500 here: 2500 + 500 = 3000, both on screen and in the backend.
        assertEquals("\u20B9 3000.0", screen.mainBalanceView.getText().toString());
        assertEquals(3000.0, Double.parseDouble(backend.user(USER, "Balance")), 0);
        // The newest request is the first row, and it reads APPROVED once the order check
        // succeeds.
        assertEquals("APPROVED", firstRow(screen.recyclerView, R.id.textView_PaymentRequestReportLayout_StatusV));
    }

    @Test
    public void aPaymentTheUpiAppCancelsIsNotChecked() {
        screen = open(AddBalanceRequestActivity.class, USER, PASSWORD, DEVICE);
        pay("500");

        answerUpi(Activity.RESULT_CANCELED);

        assertEquals("Request canceled by user", text(dialog(), R.id.textView_ResponseMessage));
        // A cancelled UPI result must not lead to any status check on the backend.
        assertEquals(0, backend.calls("Android/CheckBalanceRequest"));
    }

    @Test
    public void theOrderIsCheckedOnceWhenTheScreenIsRecreatedDuringThePayment() {
        screen = open(AddBalanceRequestActivity.class, USER, PASSWORD, DEVICE);
        pay("700");

        // The screen is recreated while the chooser is still out. The order must then be checked
        // exactly once, and the balance must become 2500 + 700 = 3200, not 3900.
        controller.recreate();
        waitForReplies();

        assertEquals(1, backend.calls("Android/CheckBalanceRequest"));
        assertEquals(3200.0, Double.parseDouble(backend.user(USER, "Balance")), 0);
    }

    @Test
    public void anAmountOutsideTheLimitsIsRefused() {
        screen = open(AddBalanceRequestActivity.class, USER, PASSWORD, DEVICE);
        screen.amountInput.setText("50");

        // 50 is under the 100 minimum, so the field gets an error and no dialog or QR order
        // request follows.
        screen.submitButton.performClick();

        assertEquals("Check Amount Field", screen.amountInput.getError().toString());
        assertNull(dialog());
        assertEquals(0, backend.calls("Android/AddBalanceQRRequest"));
    }

    @Test
    public void theQrDialogShowsAndCancelsAfterTheWait() {
        screen = open(AddBalanceRequestActivity.class, USER, PASSWORD, DEVICE);
        Dialog qr = payByQr("200");
        assertEquals("Amount \u20B9200.00", text(qr, R.id.textView_ConfirmQRCode_Message));
        assertFalse(qr.findViewById(R.id.button_ConfirmQRCode_Cancel).isEnabled());

        // After 11 seconds the timer reads four minutes and some seconds, and the cancel button,
        // disabled at first, has been enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(text(qr, R.id.textView_ConfirmQRCode_Time).startsWith("00:04:"));
        assertTrue(qr.findViewById(R.id.button_ConfirmQRCode_Cancel).isEnabled());
        click(qr, R.id.button_ConfirmQRCode_Cancel);

        assertFalse(qr.isShowing());
        assertEquals("Please check with your admin before reattempting the wallet balance add request",
                text(dialog(), R.id.textView_ResponseMessage));
        // Cancelling the QR dialog shows the advice message and skips the status check.
        assertEquals(0, backend.calls("Android/CheckBalanceRequest"));
    }

    @Test
    public void theQrCountdownChecksTheOrderAndClosesWhenItIsCredited() {
        screen = open(AddBalanceRequestActivity.class, USER, PASSWORD, DEVICE);
        Dialog qr = payByQr("200");

        // Within 15 seconds the countdown has polled the order. The backend reports it credited,
        // so the QR dialog closes and the balance becomes 2500 + 200 = 2700.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitForReplies();

        assertFalse(qr.isShowing());
        assertEquals("\u20B9200.00 added to your Main Wallet", text(dialog(), R.id.textView_ResponseMessage));
        assertEquals(2700.0, Double.parseDouble(backend.user(USER, "Balance")), 0);
    }

    @Test
    public void aRefusedListIsNotAskedForAgain() {
        screen = open(AddBalanceRequestActivity.class, USER, PASSWORD, DEVICE);
        // With a stale password the request list is refused. The refusal shows in a dialog and is
        // not followed by another PaymentRequestList call.
        screen.password = "Ravi@0000"; // changed on another device since this one logged in

        screen.cancelButton.performClick();
        waitForReplies();

        assertEquals("Invalid Username or Password", text(dialog(), R.id.textView_ResponseMessage));
        assertEquals(1, backend.calls("Android/PaymentRequestList"));
    }

    @Test
    public void theQrOrderAndItsStatusPollsUseTheScreensOneQueue() {
        screen = open(AddBalanceRequestActivity.class, USER, PASSWORD, DEVICE);
        // Baseline thread count. Ordering and polling must not add Volley threads, which a second
        // request queue would do.
        int threads = volleyThreads().size();

        payByQr("200");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitForReplies();

        assertEquals(1, backend.calls("Android/CheckBalanceRequest"));
        assertTrue(volleyThreads().size() <= threads);
    }

    /** Asks for the amount by UPI and confirms; returns the UPI link the chooser was given. */
    private Intent pay(String amount) {
        screen.amountInput.setText(amount);
        screen.submitButton.performClick();
        Dialog confirm = dialog();
        assertEquals("Are you confirm to add amount of \u20B9" + amount + ".00 in your Main Wallet?",
                text(confirm, R.id.textView_ConfirmAddBalance_Message));
        click(confirm, R.id.button_ConfirmAddBalance_Submit);
        waitForReplies();
        // Peeks without consuming, so answerUpi can still take the same chooser with
        // getNextStartedActivityForResult.
        ShadowActivity.IntentForResult chooser = shadowOf(screen).peekNextStartedActivityForResult();
        assertEquals(123, chooser.requestCode);
        // The chooser wraps the real UPI intent in EXTRA_INTENT, and that wrapped intent carries
        // the payment link.
        return chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private void answerUpi(int result) {
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        // Delivers the UPI app's answer to the screen's onActivityResult under the chooser's
        // request code.
        shadowOf(screen).receiveResult(chooser.intent, result, null);
        waitForReplies();
    }

    private Dialog payByQr(String amount) {
        // The QR radio button is picked before the amount, so submit follows the QR path instead
        // of UPI.
        screen.findViewById(R.id.radioButton_AddBalanceRequest_QRCode).performClick();
        screen.amountInput.setText(amount);
        screen.submitButton.performClick();
        click(dialog(), R.id.button_ConfirmAddBalance_Submit);
        waitForReplies();
        // By now the confirm dialog has given way to the QR dialog, so dialog() returns the QR
        // one.
        return dialog();
    }
}
