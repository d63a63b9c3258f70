/*
 * Walks the balance transfer screen as a distributor: looking up a downline user by ID, filling
 * the amount, confirming in a dialog and reading the response. It then checks the test backend's
 * balances and the screen's payment list. The DMR switch moves the transfer to the DMR balance
 * with no discount. A user outside the downline is refused at lookup, and an empty amount stops
 * the flow before the confirm dialog.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Transfer balance to a user below. */
public class PaymentActivityTest extends WalletTestBase {

    /**
     * Shared with lookUp, which types into this screen's fields; each test assigns it before
     * calling lookUp.
     */
    private PaymentActivity screen;

    @Test
    public void paymentWithTheUsersDiscountMovesTheBalanceAndLists() {
        screen = open(PaymentActivity.class, DISTRIBUTOR, DISTRIBUTOR_PASSWORD, DISTRIBUTOR_DEVICE);
        lookUp("RT1001");
        assertEquals("Ravi Mobiles", screen.nameView.getText().toString());
        // The lookup fills in RT1001's discount percent, 3.0, which the amount below is priced
        // with.
        assertEquals("3.0", screen.discountPercentInput.getText().toString());

        screen.amountInput.setText("1000");
        // Discount and total follow the amount: 3% of 1000 is 30.00, and 1000 + 30.00 gives the
        // total 1030.00 that the confirm dialog repeats.
        assertEquals("30.00", screen.discountAmountInput.getText().toString());
        assertEquals("1030.00", screen.totalAmountInput.getText().toString());
        screen.remarksInput.setText("Stock for the week");
        screen.submitButton.performClick();
        Dialog confirm = dialog();
        assertEquals("DT1001", text(confirm, R.id.textView_ConfirmPayment_FUserIDV));
        assertEquals("1030.00", text(confirm, R.id.textView_ConfirmPayment_TotalAmountV));
        click(confirm, R.id.button_ConfirmPayment_Submit);
        waitForReplies();

        Dialog response = dialog();
        assertEquals("PAYMENT RESPONSE", text(response, R.id.textView_ResponseTitle));
        assertEquals("\u20B91030.00 transferred to RT1001 (Ravi Mobiles)", text(response, R.id.textView_ResponseMessage));
        // The total leaves the distributor and reaches the user: 20000 - 1030 = 18970 and 2500 +
        // 1030 = 3530. The app's cached balance takes the distributor's new figure.
        assertEquals("18970.0", backend.user(DISTRIBUTOR, "Balance"));
        assertEquals("3530.0", backend.user(USER, "Balance"));
        assertEquals("18970.0", ((MyCloudValues) RuntimeEnvironment.getApplication()).balance);
        assertEquals("RT1001", firstRow(screen.paymentRecyclerView, R.id.textView_PaymentReportLayout_TUserIDV));
        assertEquals("1030.0", firstRow(screen.paymentRecyclerView, R.id.textView_PaymentReportLayout_TotalAmountV));

        click(response, R.id.button_ok);
        // OK on the response clears the user ID and name, leaving the form ready for the next
        // transfer.
        assertEquals("", screen.userIdInput.getText().toString());
        assertEquals("", screen.nameView.getText().toString());
    }

    @Test
    public void dmrPaymentHasNoDiscount() {
        screen = open(PaymentActivity.class, DISTRIBUTOR, DISTRIBUTOR_PASSWORD, DISTRIBUTOR_DEVICE);
        lookUp("RT1001");
        screen.dmrSwitch.performClick();
        waitForReplies();
        // Switching to DMR shows RT1001's DMR balance, 1000.0, which the 500 transfer below raises
        // to 1500.0 in the backend. The discount is forced to 0 and locked.
        assertEquals("1000.0", screen.balanceView.getText().toString());
        assertEquals("0", screen.discountPercentInput.getText().toString());
        assertFalse(screen.discountPercentInput.isEnabled());

        screen.amountInput.setText("500");
        screen.submitButton.performClick();
        click(dialog(), R.id.button_ConfirmPayment_Submit);
        waitForReplies();

        // The distributor's DMR balance drops by 500, from 5000 to 4500, while the main Balance
        // stays at 20000. The listed row records the DMR type with no discount.
        assertEquals("4500.0", backend.user(DISTRIBUTOR, "DMRBalance"));
        assertEquals("1500.0", backend.user(USER, "DMRBalance"));
        assertEquals(20000.0, Double.parseDouble(backend.user(DISTRIBUTOR, "Balance")), 0);
        assertEquals(" DMR ", firstRow(screen.paymentRecyclerView, R.id.textView_PaymentReportLayout_BalanceTypeV));
        assertEquals("0.0", firstRow(screen.paymentRecyclerView, R.id.textView_PaymentReportLayout_DiscountAmountV));
    }

    @Test
    public void aUserOutsideTheDownlineIsRefused() {
        screen = open(PaymentActivity.class, DISTRIBUTOR, DISTRIBUTOR_PASSWORD, DISTRIBUTOR_DEVICE);

        lookUp("AD1001");

        assertEquals("User AD1001 not found in your downline", text(dialog(), R.id.textView_ResponseMessage));
        assertEquals("", screen.nameView.getText().toString());
        // A refused lookup leaves the name empty and the discount at 0, so nothing is priced for
        // that user.
        assertEquals("0", screen.discountPercentInput.getText().toString());
    }

    @Test
    public void anEmptyAmountIsRefusedBeforeTheConfirm() {
        screen = open(PaymentActivity.class, DISTRIBUTOR, DISTRIBUTOR_PASSWORD, DISTRIBUTOR_DEVICE);
        screen.userIdInput.setText("RT1001");

        screen.submitButton.performClick();

        assertEquals("Amount Required", screen.amountInput.getError().toString());
        // No dialog means the empty amount is caught on the field before any confirmation.
        assertNull(dialog());
    }

    /** Types the user ID and moves on to the amount, as a person does; the screen looks the user up. */
    private void lookUp(String userId) {
        // Requesting focus first makes the later move to the amount field a focus loss on the user
        // ID field.
        screen.userIdInput.requestFocus();
        screen.userIdInput.setText(userId);
        screen.amountInput.requestFocus();
        waitForReplies();
    }
}
