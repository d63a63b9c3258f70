/*
 * Gives report screen tests a signed-in user, a way to open a screen and wait for its first page,
 * and ways to read and scroll its list. signIn replaces the stored user row and adds any payment
 * users; open builds the screen and waits for its requests. Reading and scrolling helpers force a
 * main-looper idle and a measure-and-layout pass first, so RecyclerView children exist and match
 * the adapter. swipe feeds synthetic touch events with explicit timestamps so that scrolling, and
 * the page requests it triggers, happen the same way on every run.
 */
package com.cloud.rechargeec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Report screens against the stand-in: stores the signed-in user as the login does, opens a screen
 * as the dashboard menu does, reads the rows on screen and drags the list as a finger would.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class ReportTestBase extends BackendTestBase {

    /** Seeded Distributor (stubs/data.json), parent of RT1001 and RT1002. */
    protected static final String DISTRIBUTOR = "9123456780";
    protected static final String DISTRIBUTOR_PASSWORD = "Sai@5678";

    @After
    public void closeDatabase() {
        // Closing and nulling the singleton keeps each test from reusing the previous test's
        // database.
        if (CloudDatabase.instance != null) {
            CloudDatabase.instance.close();
            CloudDatabase.instance = null;
        }
    }

    /** Stores the user row the login reply stores, and for the payment users the picker lists. */
    protected static void signIn(String userId, String username, String password, String userType,
                                 PaymentUserList... paymentUsers) throws Exception {
        // A bare ComponentActivity only hosts the view models.
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        UserViewModel users = new ViewModelProvider(host).get(UserViewModel.class);
        users.deleteAll();
        // Every report user gets the same fixed PIN, name, balances and notification; only the id,
        // credentials and type vary.
        users.insertUser(new UserDetails(userId, username, password, "1234", "Report User", userType,
                "2500.00", "1000.00", "Welcome"));
        PaymentUserViewModel paymentUserViewModel = new ViewModelProvider(host).get(PaymentUserViewModel.class);
        // Payment users are added without clearing first.
        for (PaymentUserList user : paymentUsers) {
            paymentUserViewModel.insertUser(user);
        }
        users.getUser();
        paymentUserViewModel.getAllUsers();
    }

    protected static void signInRetailer() throws Exception {
        signIn("RT1001", USER, PASSWORD, "Retailer");
    }

    /** Opens the screen the way DashboardMenuClickListener does and waits for its first page. */
    protected static <T extends Activity> T open(Class<T> screen) {
        // The wait after setup lets the first page's request reply before rows are read.
        T activity = Robolectric.buildActivity(screen).setup().get();
        waitForReplies();
        return activity;
    }

    /** The texts of view {@code id} in the rows the list shows now, top to bottom. */
    protected static List<String> shown(RecyclerView list, int id) {
        // Only the rows currently attached are read, so off-screen adapter items are not included.
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    protected static int rows(RecyclerView list) {
        layOut(list);
        // Counts every adapter item, including rows scrolled out of view.
        return list.getAdapter().getItemCount();
    }

    /** A finger drag upwards over the list (scrolls down to the end), then the replies it asked for. */
    protected static void drag(RecyclerView list) {
        // 6000 pixels is far more than the list's height, so the list scrolls to its end.
        swipe(list, 6000);
    }

    /**
     * Moves a finger over the list so that it scrolls by up to {@code dy} pixels (negative: back up),
     * slowly enough that the list does not fling on, then waits for the replies it asked for.
     */
    protected static void swipe(RecyclerView list, int dy) {
        layOut(list);
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // For a downward scroll the finger starts 20 px above the bottom edge and moves up; for
        // negative dy it starts 20 px below the top and moves down.
        float y = dy > 0 ? list.getHeight() - 20f : 20f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // 60 moves 10 ms apart, each adding dy/60, e.g. dy 6000 gives 100 px per step over 600 ms.
        for (int i = 1; i <= 60; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * dy / 60f, 0));
        }
        // The finger then rests at its end point for ten events 100 ms apart, so the release
        // velocity is near zero and the list does not fling.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600 + i * 100, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        }
        // The release comes at t+1700, after the last rest event at t+1600.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1700, MotionEvent.ACTION_UP, x, y - dy, 0));
        waitForReplies();
        layOut(list);
    }

    protected static Dialog dialog() {
        // Unlike the recharge screen base, this returns the latest dialog even if it was
        // dismissed.
        return ShadowDialog.getLatestDialog();
    }

    protected static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the date button of the filter dialog and sets the date in the picker it opens. */
    protected static void pickDate(Dialog filter, int buttonId, int year, int month, int day) {
        click(filter, buttonId);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months are zero-based, so month 1 is passed as 0.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    private static void layOut(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        // Measures the root at exactly its current size so a layout pass runs without a real
        // window.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        // A second idle runs work the layout pass posted, such as binding new rows.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
