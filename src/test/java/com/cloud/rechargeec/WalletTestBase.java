/*
 * Base for the wallet screen tests. A test sets the device's ANDROID_ID, logs in, then builds and
 * resumes a screen and waits for its replies. The controller of the opened screen is kept so
 * closeScreen can pause, stop and destroy it after each test. The other helpers read texts from a
 * dialog or the screen, click dialog buttons and run the main looper, and read the list's first
 * row after forcing a layout. The fixed 360x640dp screen qualifier gives views a real size to lay
 * out in.
 */
package com.cloud.rechargeec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wallet screens against the stand-in: logs in on the login screen from the user's own device,
 * then opens a screen as the dashboard menu does.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class WalletTestBase extends BackendTestBase {

    /** Seeded Distributor (stubs/data.json), parent of RT1001 and RT1002, and its device. */
    protected static final String DISTRIBUTOR = "9123456780";
    protected static final String DISTRIBUTOR_PASSWORD = "Sai@5678";
    protected static final String DISTRIBUTOR_DEVICE = "0f1e2d3c4b5a6978";

    protected ActivityController<? extends Activity> controller;

    @After
    public void closeScreen() {
        // controller stays null when a test never opened a screen.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T open(Class<T> screen, String username, String password, String device) {
        // The device id is written before logIn and before the screen is built, so both see it;
        // another device can be passed to test a login from a different phone.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        logIn(username, password);
        ActivityController<T> opened = Robolectric.buildActivity(screen).setup();
        // The controller is kept before waiting, so closeScreen still tears the screen down if
        // waiting throws.
        controller = opened;
        waitForReplies();
        return opened.get();
    }

    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null, not an error, when no dialog is showing, so a test can assert that none
        // appeared.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of view {@code id} in the list's first row. */
    protected static String firstRow(RecyclerView list, int id) {
        // Idling first runs the posted adapter updates. Measuring and laying out the root at its
        // current size then makes the RecyclerView create child views for the new data.
        shadowOf(Looper.getMainLooper()).idle();
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        // getChildAt(0) is the first laid-out child, which is row 0 only while the list is
        // scrolled to its top. An empty list gives null here and a NullPointerException.
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }
}
