/*
 * Tests the EMS bill payment screen, built directly from an intent as the menu would start it, on
 * top of RechargeScreenTestBase, whose inDialog and dialog helpers read the confirm and response
 * dialogs. The flow is fill, submit, check the confirm dialog, confirm and wait for the backend.
 * The checks that follow cover the response dialog, the backend's stored balance, the app's
 * balance field and the payments list.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** EMS bill pay, opened as the dashboard menu opens it. */
public class EMSPayActivityTest extends RechargeScreenTestBase {

    private EMSPayActivity activity;

    private void open() {
        // Waiting for the replies to requests sent on opening puts the list and user data in place
        // before a test fills the form.
        activity = Robolectric.buildActivity(EMSPayActivity.class, new Intent(app, EMSPayActivity.class)).setup().get();
        waitForReplies();
    }

    private void fillAndSubmit(String billNumber, String amount) {
        activity.billNumberInput.setText(billNumber);
        activity.amountInput.setText(amount);
        activity.submitButton.performClick();
    }

    private static String text(int id) {
        return ((TextView) inDialog(id)).getText().toString();
    }

    @Test
    public void aConfirmedPaymentLowersTheBalanceAndShowsInThePaymentsList() {
        open();
        // Before anything is sent, the confirm dialog must echo the bill number and amount exactly
        // as typed, "599" without decimals.
        fillAndSubmit("EMS2612-41001", "599");
        assertEquals("RT1001", text(R.id.textView_ConfirmEMSPay_TUserIDV));
        assertEquals("EMS2612-41001", text(R.id.textView_ConfirmEMSPay_BillNumberV));
        assertEquals("DEBIT", text(R.id.textView_ConfirmEMSPay_PaymentTypeV));
        assertEquals("599", text(R.id.textView_ConfirmEMSPay_AmountV));

        inDialog(R.id.button_ConfirmEMSPay_Submit).performClick();
        waitForReplies();

        assertEquals("PAYMENT RESPONSE", text(R.id.textView_ResponseTitle));
        assertEquals("EMS bill EMS2612-41001 of \u20B9599.00 paid. Due now \u20B90.00", text(R.id.textView_ResponseMessage));
        // From the seed's 2500, paying 599 leaves 1901 in the backend, and the app's field holds
        // the double's string form "1901.0".
        assertEquals(1901, Double.parseDouble(backend.user(USER, "Balance")), 0.001);
        assertEquals("1901.0", ((MyCloudValues) activity.getApplication()).balance);
        // The list is laid out first so holders exist; position 0 must be the newest payment.
        RecyclerView.ViewHolder newest = laidOut(activity.recyclerView).findViewHolderForAdapterPosition(0);
        assertEquals("EMS bill EMS2612-41001 of Arun Prakash",
                ((TextView) newest.itemView.findViewById(R.id.textView_PaymentReportLayout_TransactionDetailsV)).getText().toString());
        assertEquals("DEBIT", ((TextView) newest.itemView.findViewById(R.id.textView_PaymentReportLayout_PaymentTypeV)).getText().toString());
        inDialog(R.id.button_ok).performClick();
        // After OK on a success the bill field is cleared, while a refused payment keeps the
        // input.
        assertEquals("", activity.billNumberInput.getText().toString());
    }

    @Test
    public void emptyFieldsAreAskedForAndNothingIsSent() {
        open();
        fillAndSubmit("", "");

        assertEquals("Bill Number Required", activity.billNumberInput.getError().toString());
        assertEquals("Amount Required", activity.amountInput.getError().toString());
        assertNull(dialog());
    }

    @Test
    public void anUnknownBillIsRefusedAndTheInputStays() {
        open();
        fillAndSubmit("EMS0000-00000", "100");
        inDialog(R.id.button_ConfirmEMSPay_Submit).performClick();
        waitForReplies();

        assertEquals("Bill Number EMS0000-00000 not found", text(R.id.textView_ResponseMessage));
        // A refused bill leaves the balance at 2500 and keeps the typed number and a visible
        // submit button so the user can retry.
        assertEquals(2500, Double.parseDouble(backend.user(USER, "Balance")), 0.001);
        inDialog(R.id.button_ok).performClick();
        assertEquals("EMS0000-00000", activity.billNumberInput.getText().toString());
        assertEquals(View.VISIBLE, activity.submitButton.getVisibility());
    }

    @Test
    public void cancelListsThePayments() {
        open();
        activity.cancelButton.performClick();
        waitForReplies();

        // Cancel only asks for the payment list, and the zero count for Android/EMSPay shows no
        // payment was sent.
        assertEquals(2, laidOut(activity.recyclerView).getAdapter().getItemCount());
        assertEquals(1, backend.calls("Android/PaymentList"));
        assertEquals(0, backend.calls("Android/EMSPay"));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Exact 1000 by 4000 pixel specs give the list a real size, so layout binds its first
        // holders for the lookups in the tests.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }
}
