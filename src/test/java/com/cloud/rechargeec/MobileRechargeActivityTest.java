/*
 * Drives the mobile recharge screen end to end. Typing a number starts a lookup that picks
 * operator and circle. Submit validates the form and opens a confirm dialog, and the PIN entered
 * there sends the recharge, whose reply appears in a response dialog. The cancel button lists
 * recent recharges, and tapping a row leads to a complaint dialog. Plan choice spans two
 * activities: the recharge screen starts the plan screen for a result, the test builds that screen
 * from the captured intent, taps a card and hands the result back by hand.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Mobile prepaid recharge (jobs C1-C3, C10, C11), opened as the dashboard menu opens it. */
public class MobileRechargeActivityTest extends RechargeScreenTestBase {

    /**
     * open sets this field and every helper reads it, so open must run first in each test.
     */
    private MobileRechargeActivity activity;

    private MobileRechargeActivity open() {
        // Built with an explicit intent as the dashboard menu sends it. The wait lets the form
        // settings reply fill the notification text and spinners before a test reads them.
        activity = Robolectric.buildActivity(MobileRechargeActivity.class, new Intent(app, MobileRechargeActivity.class))
                .setup().get();
        waitForReplies();
        return activity;
    }

    /** Types the number (its lookup selects operator and circle) and the amount, then submits. */
    private void fillAndSubmit(String number, String amount) {
        // The wait after the number lets the lookup reply select operator and circle before the
        // amount is typed and the form submitted.
        activity.mobileNumberInput.setText(number);
        waitForReplies();
        activity.amountInput.setText(amount);
        activity.submitButton.performClick();
        waitForReplies();
    }

    private void confirmWithPin(String pin) {
        ((TextView) inDialog(R.id.textInputEditText_ConfirmMobileRecharge_PinNumber)).setText(pin);
        inDialog(R.id.button_ConfirmMobileRecharge_Submit).performClick();
        waitForReplies();
    }

    private String responseTitle() {
        return ((TextView) inDialog(R.id.textView_ResponseTitle)).getText().toString();
    }

    private String responseMessage() {
        return ((TextView) inDialog(R.id.textView_ResponseMessage)).getText().toString();
    }

    @Test
    public void rechargeThroughConfirmAndPinLowersTheBalanceAndShowsInTheRecentList() {
        open();
        // The commission line comes from the form settings reply that open waited for.
        assertEquals(true, activity.notificationText.getText().toString().startsWith("Mobile recharge: 3% commission"));

        // 9841234567 looks up as Airtel in Tamil Nadu, and the confirm dialog echoes that along
        // with the amount.
        fillAndSubmit("9841234567", "199");
        assertEquals("9841234567", ((TextView) inDialog(R.id.textView_ConfirmMobileRecharge_MobileNumberV)).getText().toString());
        assertEquals("Airtel", ((TextView) inDialog(R.id.textView_ConfirmMobileRecharge_OperatorNameV)).getText().toString());
        assertEquals("Tamil Nadu", ((TextView) inDialog(R.id.textView_ConfirmMobileRecharge_CircleNameV)).getText().toString());
        assertEquals("199", ((TextView) inDialog(R.id.textView_ConfirmMobileRecharge_AmountV)).getText().toString());
        confirmWithPin(PIN);

        assertEquals("RECHARGE RESPONSE", responseTitle());
        assertTrue(responseMessage(), responseMessage().startsWith("Recharge of \u20B9199.00 to 9841234567 (Airtel) is successful"));
        double balance = Double.parseDouble(backend.user(USER, "Balance"));
        // The balance is bounded rather than exact, to allow for any commission credited back.
        // With 199 debited it must lie at or above 2301 and below 2500.
        assertTrue(balance < 2500 && balance >= 2500 - 199);
        // The application's copy must equal the backend's, so the screen stores the new balance
        // from the reply.
        assertEquals(balance, Double.parseDouble(((MyCloudValues) activity.getApplication()).balance), 0.001);

        inDialog(R.id.button_ok).performClick();
        // Pressing OK after a success clears the number field. After a wrong PIN the number is
        // kept instead.
        assertEquals("", activity.mobileNumberInput.getText().toString());
        assertEquals(View.VISIBLE, activity.cancelButton.getVisibility());
        // cancelButton lists recent recharges. laidOut then forces a layout so view holders exist
        // for findViewHolderForAdapterPosition.
        activity.cancelButton.performClick();
        waitForReplies();
        RecyclerView list = laidOut(activity.reportRecycler);
        // Four rows: the new recharge at position 0, above the rows the backend already held.
        assertEquals(4, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder newest = list.findViewHolderForAdapterPosition(0);
        assertEquals("9841234567", ((TextView) newest.itemView.findViewById(R.id.textView_RechargeReportLayout_MobileNumberV)).getText().toString());
        // The status is padded with a space on each side, and the expected text keeps both spaces.
        assertEquals(" SUCCESS ", ((TextView) newest.itemView.findViewById(R.id.textView_RechargeReportLayout_StatusV)).getText().toString());
        // The expected text is String.valueOf of the parsed double, so the row must print the
        // balance exactly as Java prints that double.
        assertEquals(String.valueOf(balance), ((TextView) newest.itemView.findViewById(R.id.textView_RechargeReportLayout_UserBalanceV)).getText().toString());
    }

    @Test
    public void theNumberLookupSelectsOperatorAndCircleAndTheTypeChoice() {
        open();

        // 9820123456 looks up as Vi in Maharashtra. That operator shows the balance type choice
        // with topup preselected, and focus moves to the amount.
        activity.mobileNumberInput.setText("9820123456");
        waitForReplies();

        assertEquals("Vi", activity.operatorSpinner.getSelectedItem().toString());
        assertEquals("Maharashtra", activity.circleSpinner.getSelectedItem().toString());
        assertEquals(View.VISIBLE, activity.balanceTypeGroup.getVisibility());
        assertTrue(activity.topupRadio.isChecked());
        assertTrue(activity.amountInput.hasFocus());
    }

    @Test
    public void anOperatorWithoutTheTypeChoiceKeepsItHidden() {
        open();
        assertEquals(View.GONE, activity.balanceTypeGroup.getVisibility());

        // For Jio the type group stays hidden, as it was when the screen opened.
        activity.mobileNumberInput.setText("7010123456");
        waitForReplies();

        assertEquals("Jio", activity.operatorSpinner.getSelectedItem().toString());
        assertEquals(View.GONE, activity.balanceTypeGroup.getVisibility());
    }

    @Test
    public void aTappedPlanFillsTheAmount() {
        open();
        activity.mobileNumberInput.setText("9841234567");
        waitForReplies();

        // The plan button starts MobilePlanActivity for a result, using the operator and circle
        // already chosen by the lookup.
        activity.planButton.performClick();
        waitForReplies();
        MobilePlanActivity plans = openPlans();
        assertEquals("Airtel", plans.operatorNameView.getText().toString());
        assertEquals("Tamil Nadu", plans.circleNameView.getText().toString());
        assertEquals("BEST OFFER, FULLTT, TOPUP, DATA", titles(plans.planPager));
        // Page 1 is the FULLTT tab. Its first card holds 199, which returnPlan brings back into
        // the amount field.
        plans.planPager.setCurrentItem(1);
        tapPlan(plans, 1, 0);

        returnPlan(plans);
        assertEquals("199", activity.amountInput.getText().toString());
    }

    @Test
    public void aNumberWithOffersOpensThemAndThePlanButtonThenFetchesOnlyThePlans() {
        open();
        // This number has offers, so the lookup alone opens the plan screen with a single BEST
        // OFFER tab.
        activity.mobileNumberInput.setText("9840012345");
        waitForReplies();

        MobilePlanActivity offers = openPlans();
        assertEquals("BEST OFFER", titles(offers.planPager));
        tapPlan(offers, 0, 0);
        returnPlan(offers);
        assertEquals("155", activity.amountInput.getText().toString());

        // The first press fetches plans through MobilePlan. The second starts the plan screen
        // again with no further request, so fetched plans are reused. MobileOfferandPlan stays at
        // zero, so the offers opened on lookup did not come from that endpoint.
        activity.planButton.performClick();
        waitForReplies();
        assertEquals("BEST OFFER, FULLTT, TOPUP, DATA", titles(openPlans().planPager));
        activity.planButton.performClick();
        waitForReplies();
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(1, backend.calls("Android/MobilePlan"));
        assertEquals(0, backend.calls("Android/MobileOfferandPlan"));
    }

    @Test
    public void aNumberShorterThanTenDigitsIsRefused() {
        open();
        // Nine digits. Operator and circle are set by hand so that only the number's length can
        // fail.
        activity.mobileNumberInput.setText("984123456");
        activity.operatorSpinner.setSelection(1);
        activity.circleSpinner.setSelection(1);
        activity.amountInput.setText("199");

        activity.submitButton.performClick();
        waitForReplies();

        assertEquals("Mobile Number Required", activity.mobileNumberInput.getError().toString());
        assertEquals(0, backend.calls("Android/Recharge"));
    }

    @Test
    public void anEmptyAmountIsRefused() {
        open();
        fillAndSubmit("9841234567", "");

        assertEquals("Amount Required", activity.amountInput.getError().toString());
        assertEquals(0, backend.calls("Android/Recharge"));
    }

    @Test
    public void aRechargeWithoutOperatorIsRefused() {
        open();
        // Only the circle is chosen, and this number selects no operator on lookup, so the missing
        // operator is the sole fault.
        activity.circleSpinner.setSelection(1);
        fillAndSubmit("9000012345", "199");

        assertTrue(ShadowToast.showedToast("Select Operator"));
        // dialog() is null because the refusal comes before the confirm dialog would open.
        assertNull(dialog());
        assertEquals(0, backend.calls("Android/Recharge"));
    }

    @Test
    public void aRechargeWithoutCircleIsRefused() {
        open();
        activity.operatorSpinner.setSelection(1);
        fillAndSubmit("9000012345", "199");

        assertTrue(ShadowToast.showedToast("Select Circle"));
        assertEquals(0, backend.calls("Android/Recharge"));
    }

    @Test
    public void anEmptyPinIsAskedFor() {
        open();
        fillAndSubmit("9841234567", "199");

        confirmWithPin("");

        assertEquals("Pin Required", ((TextView) inDialog(R.id.textInputEditText_ConfirmMobileRecharge_PinNumber)).getError().toString());
        // The valid submit already made one Recharge call before the confirm dialog opened, and
        // the empty PIN adds none.
        assertEquals(1, backend.calls("Android/Recharge"));
    }

    @Test
    public void aWrongPinIsRefusedAndTheBalanceStays() {
        open();
        fillAndSubmit("9841234567", "199");

        confirmWithPin("4321");

        // A wrong PIN is reported both as a toast and in the response dialog, and the backend
        // balance stays at 2500.
        assertTrue(ShadowToast.showedToast("Invalid Pin"));
        assertEquals("RECHARGE RESPONSE", responseTitle());
        assertEquals("Invalid Pin", responseMessage());
        assertEquals(2500, Double.parseDouble(backend.user(USER, "Balance")), 0.001);
        inDialog(R.id.button_ok).performClick();
        // After a failed recharge, OK leaves the typed number in place.
        assertEquals("9841234567", activity.mobileNumberInput.getText().toString());
    }

    @Test
    public void aRechargeAboveTheBalanceIsRefused() {
        open();
        // 3000 is more than the 2500 balance, so the submit reply opens the response dialog
        // directly, with no confirm step.
        fillAndSubmit("9841234567", "3000");

        assertEquals("RECHARGE RESPONSE", responseTitle());
        assertEquals("Insufficient Balance. Your balance is \u20B92500.00", responseMessage());
    }

    @Test
    public void aComplaintOnAListedRechargeIsRegistered() {
        open();
        activity.cancelButton.performClick();
        waitForReplies();
        RecyclerView list = laidOut(activity.reportRecycler);
        // No recharge was made in this test, so position 0 is the newest existing row, 9003312345.
        assertEquals("9003312345", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.textView_RechargeReportLayout_MobileNumberV)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The complaint dialog is prefilled with that row's recharge id, 6.
        inDialog(R.id.button_compliant).performClick();
        assertEquals("6", ((TextView) inDialog(R.id.edit_text_rechargeid)).getText().toString());

        ((TextView) inDialog(R.id.edit_text_message)).setText("Topup still pending, customer waiting");
        inDialog(R.id.button_compliantsubmit).performClick();
        waitForReplies();

        assertEquals("COMPLIANT RESPONSE", responseTitle());
        // The reply gives the new complaint's number, 3, and repeats the recharge id.
        assertEquals("Compliant 3 registered for recharge 6. We will update you soon.", responseMessage());
    }

    @Test
    public void aComplaintWithoutMessageIsNotSent() {
        open();
        activity.cancelButton.performClick();
        waitForReplies();
        laidOut(activity.reportRecycler).findViewHolderForAdapterPosition(0).itemView.performClick();
        inDialog(R.id.button_compliant).performClick();

        // With the message empty, submit stops inside the dialog, so no Compliant call is made and
        // no wait is needed.
        inDialog(R.id.button_compliantsubmit).performClick();

        assertEquals("Compliant Message Required", ((TextView) inDialog(R.id.edit_text_message)).getError().toString());
        assertEquals(0, backend.calls("Android/Compliant"));
    }

    @Test
    public void aComplaintOnAnUnknownRechargeIdIsRefused() {
        open();
        activity.cancelButton.performClick();
        waitForReplies();
        laidOut(activity.reportRecycler).findViewHolderForAdapterPosition(0).itemView.performClick();
        inDialog(R.id.button_compliant).performClick();

        ((TextView) inDialog(R.id.edit_text_rechargeid)).setText("99");
        ((TextView) inDialog(R.id.edit_text_message)).setText("Not received");
        // The prefilled id was overwritten with 99, which the backend does not know. The refusal
        // arrives under the RECHARGE RESPONSE title, not the complaint one.
        inDialog(R.id.button_compliantsubmit).performClick();
        waitForReplies();

        assertEquals("RECHARGE RESPONSE", responseTitle());
        assertEquals("Recharge ID 99 not found", responseMessage());
    }

    @Test
    public void aFormSettingsErrorWithoutMessageClearsLoading() {
        open();
        // setLoading(true) puts the screen into its busy state by hand, so the listener alone has
        // to undo it.
        activity.setLoading(true);

        // A TimeoutError carries no message. Even so, the listener must hide the progress bar and
        // show submit again.
        new MobileRechargeErrorListener(activity).onErrorResponse(new com.android.volley.TimeoutError());

        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.submitButton.getVisibility());
    }

    @Test
    public void aPlanErrorWithoutMessageClearsLoading() {
        open();
        activity.setLoading(true);

        // The plan error listener must restore the same state from an error that has no message.
        new MobilePlanErrorListener(activity).onErrorResponse(new com.android.volley.TimeoutError());

        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.submitButton.getVisibility());
    }

    /** The plan screen the recharge screen asked for, opened with that intent. */
    private MobilePlanActivity openPlans() {
        // This takes the latest intent started for a result. Request code 1 is the plan request,
        // and building from that same intent gives the plan screen exactly what the recharge
        // screen sent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        MobilePlanActivity plans = Robolectric.buildActivity(MobilePlanActivity.class, started.intent).setup().get();
        // Idling the main looper runs posted work before the test reads the plan screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return plans;
    }

    private static String titles(ViewPager pager) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Titles are joined with commas and no leading separator, for example "BEST OFFER,
            // FULLTT".
            titles.append(i == 0 ? "" : ", ").append(pager.getAdapter().getPageTitle(i));
        }
        return titles.toString();
    }

    /** Taps the plan card at {@code row} of the tab at {@code tab}. */
    private static void tapPlan(MobilePlanActivity plans, int tab, int row) {
        // Idle first so the pager has attached its fragments before the loop looks for them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment fragment : plans.getSupportFragmentManager().getFragments()) {
            // Every fragment is cast to ReportFragment, so any other kind of fragment would fail
            // the test with a ClassCastException.
            ReportFragment page = (ReportFragment) fragment;
            if (page.position == tab) {
                laidOut(page.recyclerView).findViewHolderForAdapterPosition(row).itemView
                        .findViewById(R.id.cardview_id).performClick();
                return;
            }
        }
        // Reached only when no attached page has that position.
        throw new AssertionError("no page " + tab);
    }

    /** Hands the plan screen's result back to the recharge screen, as closing it does. */
    private void returnPlan(MobilePlanActivity plans) {
        // Tapping a card must finish the plan screen with RESULT_OK. receiveResult then delivers
        // its result intent to the recharge screen, matched by the intent the plan screen was
        // started with.
        assertTrue(plans.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(plans).getResultCode());
        shadowOf(activity).receiveResult(plans.getIntent(), Activity.RESULT_OK, shadowOf(plans).getResultIntent());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Forced measure and layout at 1000 by 4000 pixels let the list bind its first rows.
        // findViewHolderForAdapterPosition returns null for rows never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }
}
