/*
 * Tests the DTH recharge screen and its plan screen against the backend. Each test logs in as the
 * seeded retailer, drops the intents the login started, and builds the screen directly. A recharge
 * goes from the form through a confirm step with the PIN to a response, while an incomplete form
 * is refused without a request. The plan screen is started for a result; the test builds it from
 * the captured Intent and passes its result back by hand, because Robolectric does not run that
 * round trip itself.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** C4 DTH recharge and C5 subscriber lookup and DTH plans. */
public class DTHRechargeActivityTest extends BackendTestBase {

    /** Logs in as the seeded retailer and opens the screen, as its dashboard menu entry does. */
    private DTHRechargeActivity open() {
        logIn(USER, PASSWORD);
        // Drains every intent the login started, so later checks of started activities see only
        // what this screen starts.
        while (nextStarted() != null) {
            // the dashboard the login opens is not followed here
        }
        DTHRechargeActivity activity = Robolectric.buildActivity(DTHRechargeActivity.class).setup().get();
        waitForReplies();
        return activity;
    }

    private static void fill(DTHRechargeActivity activity, String number, String operator, String amount) {
        activity.mobileNumberInput.setText(number);
        // Picking by name depends on operatorNames matching the spinner's order; a placeholder
        // entry stands for no operator chosen.
        activity.operatorSpinner.setSelection(activity.operatorNames.indexOf(operator));
        activity.amountInput.setText(amount);
    }

    @Test
    public void rechargeLowersTheBalanceAndLists() {
        DTHRechargeActivity activity = open();
        fill(activity, "3056789012", "Airtel Digital TV", "299");

        activity.submitButton.performClick();
        waitForReplies();
        // The confirm step shows the subscriber number as its title, which proves that the submit
        // reached it.
        assertEquals("3056789012", activity.titleText.getText().toString());
        // The PIN goes into the confirm step's extra input, and the secondary button sends the
        // recharge.
        activity.extraInput.setText(PIN);
        activity.secondaryButton.performClick();
        waitForReplies();

        assertEquals("RECHARGE RESPONSE", activity.responseTitleView.getText().toString());
        // Any charge counts; the exact amount after commission is not checked here.
        assertTrue(Double.parseDouble(backend.user(USER, "Balance")) < 2500.0);
        assertEquals(backend.user(USER, "Balance"), ((MyCloudValues) activity.getApplication()).balance);
        RecyclerView list = activity.reportRecyclerView;
        // measure(0, 0) and layout make the list attach rows, so child 0 is the newest recharge.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("3056789012", ((TextView) list.getChildAt(0)
                .findViewById(R.id.textView_RechargeReportLayout_MobileNumberV)).getText().toString());
    }

    @Test
    public void rechargeWithoutASubscriberNumberIsNotSent() {
        DTHRechargeActivity activity = open();
        fill(activity, "", "Airtel Digital TV", "299");

        activity.submitButton.performClick();
        waitForReplies();

        assertEquals("Subscriber Number Required", String.valueOf(activity.mobileNumberInput.getError()));
        assertEquals(0, backend.calls("Android/Recharge"));
    }

    @Test
    public void rechargeWithoutAnAmountIsNotSent() {
        DTHRechargeActivity activity = open();
        fill(activity, "3056789012", "Airtel Digital TV", "");

        activity.submitButton.performClick();
        waitForReplies();

        assertEquals("Amount Required", String.valueOf(activity.amountInput.getError()));
        // Only the amount is flagged; the valid number gets no error.
        assertNull(activity.mobileNumberInput.getError());
        assertEquals(0, backend.calls("Android/Recharge"));
    }

    @Test
    public void rechargeWithoutAnOperatorIsNotSent() {
        DTHRechargeActivity activity = open();
        fill(activity, "3056789012", "Select Operator", "299");

        activity.submitButton.performClick();
        waitForReplies();

        assertEquals("Operator Required", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.calls("Android/Recharge"));
    }

    @Test
    public void lookupSelectsTheSubscribersOperator() {
        DTHRechargeActivity activity = open();
        activity.mobileNumberInput.setText("4012345678");

        // The focus listener is called directly with hasFocus false, as leaving the field would
        // call it, and that starts the subscriber lookup.
        activity.mobileNumberInput.getOnFocusChangeListener().onFocusChange(activity.mobileNumberInput, false);
        waitForReplies();

        assertEquals("Dish TV", activity.operatorSpinner.getSelectedItem().toString());
        // The lookup only changes the spinner; it starts no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void planTapFillsTheAmount() {
        DTHRechargeActivity activity = open();
        fill(activity, "3012345678", "Tata Play", "");

        activity.planButton.performClick();
        waitForReplies();
        ShadowActivity.IntentForResult plans = shadowOf(activity).getNextStartedActivityForResult();
        DTHPlanActivity planActivity = Robolectric.buildActivity(DTHPlanActivity.class, plans.intent).setup().get();
        waitForReplies();
        // Index 1 of the first tab's laid-out children is the second visible row; tapping it sets
        // the result and the amount.
        page(planActivity, 0).getChildAt(1).performClick();
        // Robolectric does not deliver results between separately built activities, so the plan
        // screen's result is passed to the recharge screen by hand.
        shadowOf(activity).receiveResult(plans.intent, shadowOf(planActivity).getResultCode(),
                shadowOf(planActivity).getResultIntent());

        assertEquals(Activity.RESULT_OK, shadowOf(planActivity).getResultCode());
        assertEquals("999", activity.amountInput.getText().toString());
    }

    @Test
    public void customerInfoShowsTheSubscriber() {
        DTHRechargeActivity activity = open();
        fill(activity, "3012345678", "Tata Play", "");

        activity.planButton.performClick();
        waitForReplies();
        Intent plans = shadowOf(activity).getNextStartedActivityForResult().intent;
        DTHPlanActivity planActivity = Robolectric.buildActivity(DTHPlanActivity.class, plans).setup().get();
        // Tab 1 holds the customer information; switching to it before waiting lets that page
        // load.
        planActivity.viewPager.setCurrentItem(1);
        waitForReplies();

        View info = page(planActivity, 1).getChildAt(0);
        assertEquals("Meena Raghavan", text(info, R.id.textView_DTHCustomerInformation_CustomerNameV));
        assertEquals("Active", text(info, R.id.textView_DTHCustomerInformation_StatusV));
        assertEquals("3012345678", text(planActivity.getWindow().getDecorView(), R.id.textView_DTHPlan_NumberV));
    }

    /** The list of the plan screen's tab at {@code position}. */
    private static RecyclerView page(DTHPlanActivity planActivity, int position) {
        // Relies on the fragment manager listing the pages in tab order.
        ReportFragment fragment = (ReportFragment) planActivity.getSupportFragmentManager().getFragments().get(position);
        RecyclerView list = fragment.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
