/*
 * Drives the broadband bill screen end to end against the backend: pick an operator, fill or fetch
 * the bill, submit, confirm with a PIN in a dialog, then check the result dialog, the server-side
 * balance and the recent list. The private helpers wrap these steps and end with waitForReplies,
 * because each step may send a request. Balances are read from the backend's user record, so the
 * checks reflect what the server charged, not only what the screen shows.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** C9 Broadband bill, with the EMSBROADBAND plans and customer lookup, opened as the dashboard menu opens it. */
public class BroadbandRechargeActivityTest extends RechargeScreenTestBase {

    private BroadbandRechargeActivity activity;

    private void open() {
        // Built with an explicit Intent, as the dashboard starts it; the wait lets any requests
        // sent on open finish before a test touches the form.
        activity = Robolectric.buildActivity(BroadbandRechargeActivity.class, new Intent(app, BroadbandRechargeActivity.class))
                .setup().get();
        waitForReplies();
    }

    private void pick(String operator) {
        // Selects by index in operatorNames, so the spinner's positions must follow that list's
        // order.
        activity.operatorSpinner.setSelection(activity.operatorNames.indexOf(operator));
        waitForReplies();
    }

    /** Submits the form, then the confirm dialog with the PIN. */
    private void payWithPin(String pin) {
        activity.submitButton.performClick();
        waitForReplies();
        ((TextView) inDialog(R.id.textInputEditText_ConfirmBroadbandRecharge_PinNumber)).setText(pin);
        inDialog(R.id.button_ConfirmBroadbandRecharge_Submit).performClick();
        waitForReplies();
    }

    private static String text(int id) {
        return ((TextView) inDialog(id)).getText().toString();
    }

    private static double balance() {
        // Parsed from the server's stored string; the seeded user starts at 2500, which the
        // asserts below use as the baseline.
        return Double.parseDouble(backend.user(USER, "Balance"));
    }

    @Test
    public void aFetchedBillIsPaidLowersTheBalanceAndIsListed() {
        open();
        pick("ACT Fibernet");
        activity.accountNumberTextInputEditText.setText("102345678901");
        // Fetching the bill fills the bill details, customer name and amount shown in the form,
        // which the asserts below check.
        activity.getBillImageButton.performClick();
        waitForReplies();
        assertTrue(activity.billDetailsTextView.getText().toString().contains("Bill Number: ACT-2612-778812"));
        assertEquals("Priya Venkat", activity.customerNameTextInputEditText.getText().toString());
        assertEquals("1178.82", activity.amountTextInputEditText.getText().toString());

        activity.numberTextInputEditText.setText("04424567890");
        activity.mobileTextInputEditText.setText("9840022222");
        activity.submitButton.performClick();
        waitForReplies();
        assertEquals("ACT Fibernet", text(R.id.textView_ConfirmBroadbandRecharge_OperatorNameV));
        assertEquals("102345678901", text(R.id.textView_ConfirmBroadbandRecharge_AccountNumberV));
        assertEquals("04424567890", text(R.id.textView_ConfirmBroadbandRecharge_LandlineNumberV));
        assertEquals("ACT-2612-778812", text(R.id.textView_ConfirmBroadbandRecharge_BillNumberV));
        ((TextView) inDialog(R.id.textInputEditText_ConfirmBroadbandRecharge_PinNumber)).setText(PIN);
        inDialog(R.id.button_ConfirmBroadbandRecharge_Submit).performClick();
        waitForReplies();

        assertEquals("SUCCESS", text(R.id.textView_ResponseTitle));
        // The charge is at most the bill amount and more than zero. The lower bound is 2500 -
        // 1178.82 = 1321.18, which leaves room for any commission credited back.
        assertTrue(balance() >= 2500 - 1178.82 && balance() < 2500);
        // The app's cached balance must equal the server's string exactly, so the app stores the
        // balance returned in the reply.
        assertEquals(backend.user(USER, "Balance"), ((MyCloudValues) activity.getApplication()).balance);
        inDialog(R.id.button_ok).performClick();
        // After OK a successful payment clears the form, while the wrong-PIN test below shows that
        // a refusal keeps the input.
        assertEquals("", activity.accountNumberTextInputEditText.getText().toString());
        activity.cancelButton.performClick();
        waitForReplies();
        // Position 0 holds the newest row; the number column shows the account number for
        // broadband payments.
        RecyclerView.ViewHolder newest = laidOut(activity.broadbandRecyclerView).findViewHolderForAdapterPosition(0);
        assertEquals("102345678901",
                ((TextView) newest.itemView.findViewById(R.id.textView_RechargeReportLayout_MobileNumberV)).getText().toString());
    }

    @Test
    public void aTappedEmsPlanFillsTheAmount() {
        open();
        pick("EMSBROADBAND");

        activity.getBillImageButton.performClick();
        waitForReplies();
        RecyclerView plans = laidOut(inDialog(R.id.recyclerView_MyPlanList));
        // The seed gives this operator three plans; the tapped second one has a description of 100
        // Mbps unlimited and a price of 799.
        assertEquals(3, plans.getAdapter().getItemCount());
        View second = plans.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("100 Mbps unlimited", ((TextView) second.findViewById(R.id.textView_MyPlanListLayout_Description)).getText().toString());
        second.findViewById(R.id.cardView_MyPlanListLayout_ID).performClick();

        assertEquals("799", activity.amountTextInputEditText.getText().toString());
        // Tapping a plan both fills the amount and dismisses the plan dialog.
        assertNull(dialog());
    }

    @Test
    public void theEmsCustomerInfoFillsTheFormAndTheBillIsPaid() {
        open();
        pick("EMSBROADBAND");
        // The lookup starts when focus leaves the account field, so focus is set there before
        // typing and moved away afterwards; setText alone sends nothing.
        activity.accountNumberTextInputEditText.requestFocus();
        activity.accountNumberTextInputEditText.setText("4100012345");

        activity.mobileTextInputEditText.requestFocus();
        waitForReplies();
        assertEquals("Arun Prakash", activity.customerNameTextInputEditText.getText().toString());
        assertEquals("9840056789", activity.mobileTextInputEditText.getText().toString());
        assertEquals("599.00", activity.amountTextInputEditText.getText().toString());

        payWithPin(PIN);
        assertEquals("SUCCESS", text(R.id.textView_ResponseTitle));
        assertTrue(balance() >= 2500 - 599 && balance() < 2500);
    }

    @Test
    public void emptyFieldsAreAskedForAndNothingIsSent() {
        open();
        pick("ACT Fibernet");

        activity.submitButton.performClick();
        waitForReplies();

        // The expected texts match the app's messages exactly, including the missing space in the
        // first two.
        assertEquals("Account NumberRequired", activity.accountNumberTextInputEditText.getError().toString());
        assertEquals("Landline NumberRequired", activity.numberTextInputEditText.getError().toString());
        assertEquals("Customer Name Required", activity.customerNameTextInputEditText.getError().toString());
        assertEquals("Customer Mobile Number Required", activity.mobileTextInputEditText.getError().toString());
        assertEquals("Amount Required", activity.amountTextInputEditText.getError().toString());
        assertEquals(0, backend.calls("Android/Recharge"));
    }

    @Test
    public void noOperatorIsAskedFor() {
        open();

        // No waitForReplies is needed here: the refusal is a toast shown during the click itself.
        activity.getBillImageButton.performClick();

        assertTrue(ShadowToast.showedToast("Operator Required"));
        assertEquals(0, backend.calls("Android/Recharge"));
        assertEquals(0, backend.calls("Android/PlanList"));
    }

    @Test
    public void aWrongPinIsRefusedAndTheInputStays() {
        open();
        pick("EMSBROADBAND");
        activity.accountNumberTextInputEditText.requestFocus();
        activity.accountNumberTextInputEditText.setText("4100067890");
        activity.mobileTextInputEditText.requestFocus();
        waitForReplies();

        payWithPin("4321");

        assertTrue(ShadowToast.showedToast("Invalid Pin"));
        assertEquals("INFORMATION", text(R.id.textView_ResponseTitle));
        assertEquals("Invalid Pin", text(R.id.textView_ResponseMessage));
        // With a wrong PIN the server charges nothing, so the balance stays exactly at the seeded
        // 2500.
        assertEquals(2500, balance(), 0.001);
        inDialog(R.id.button_ok).performClick();
        assertEquals("4100067890", activity.accountNumberTextInputEditText.getText().toString());
        assertFalse(activity.amountTextInputEditText.getText().toString().isEmpty());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // EXACTLY specs, unlike the 0,0 pair used elsewhere, give the list a definite size, so
        // findViewHolderForAdapterPosition finds rows that fit within 4000 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }
}
