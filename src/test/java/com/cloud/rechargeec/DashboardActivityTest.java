/*
 * Tests the dashboard as a login opens it. open() logs in on the login screen and takes the intent
 * it started. It then swaps the backend's seed data through useSeed, and only after that builds
 * the dashboard, whose own repeated login reads the changed data. The controller, the temp seed
 * file and the stubs.data system property are state shared across helpers. tearDown cancels the
 * slider timer, clears the property and deletes the file so one test's seed does not carry into
 * the next.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The dashboard: opened by a login, it logs in again through the stand-in and shows
 * what that reply holds.
 */
public class DashboardActivityTest extends BackendTestBase {

    /** A screen in the build, given to a menu entry and a banner of the test's seed. */
    private static final String NAMED_SCREEN = "ForgotPasswordActivity";

    /**
     * The application object holds balance fields that the dashboard writes and shows on resume,
     * so tests read and set them directly.
     */
    private final MyCloudValues app = (MyCloudValues) RuntimeEnvironment.getApplication();
    /**
     * Kept so tearDown can reach the activity's slider timer and tests can drive lifecycle steps
     * such as pause, stop and destroy.
     */
    private ActivityController<DashboardActivity> controller;
    private File seed;

    @After
    public void tearDown() {
        // The slider moves on a timer of its own; cancelling it here keeps it from acting after
        // the test has ended.
        if (controller != null && controller.get().sliderTimer != null) {
            controller.get().sliderTimer.cancel();
        }
        // Clearing the property means a later backend reset does not pick up this test's temp
        // file.
        System.clearProperty("stubs.data");
        if (seed != null) {
            seed.delete();
        }
    }

    @Test
    public void opensWithTheLoginReplyAndRebuildsTheMenu() throws Exception {
        // The change is applied after the login screen's login but before the dashboard is built.
        // Only the dashboard's second login sees the raised balance and the renamed first menu
        // entry.
        DashboardActivity dashboard = open(data -> {
            user(data, USER).addProperty("Balance", 2600.5);
            data.getAsJsonArray("Menu").get(0).getAsJsonObject().addProperty("Title", "Mobile Recharge");
        });
        waitForReplies();

        assertEquals("Ravi Mobiles - RT1001", text(dashboard, R.id.textView_DashBoard_NameV));
        // The seed's 2600.5 is shown with two decimals and a rupee sign, while the stored copies
        // checked below keep the raw "2600.5".
        assertEquals("₹2600.50", text(dashboard, R.id.textView_DashBoard_UserBalanceV));
        assertEquals("₹1000.00", text(dashboard, R.id.textView_DashBoard_UserDMRBalanceV));
        TextView marquee = dashboard.findViewById(R.id.textView_DashBoard_NotificationText);
        assertEquals("Welcome to Cloud Recharge. Recharges and bill payments are open 24x7.", marquee.getText().toString());
        assertEquals(Color.parseColor("#FFFFFF"), marquee.getCurrentTextColor());
        RecyclerView menu = dashboard.findViewById(R.id.recyclerView_DashBoard);
        assertEquals(26, menu.getAdapter().getItemCount());
        // The renamed title on tile 0 shows the grid was rebuilt from the dashboard's own login
        // reply.
        assertEquals("Mobile Recharge", text(menuTile(menu, 0), R.id.textViewMenu));
        // A ViewModelProvider with the dashboard as owner returns the same ViewModel instances the
        // dashboard filled from the login reply.
        UserDetails stored = new ViewModelProvider(dashboard).get(UserViewModel.class).getUser();
        assertEquals("2600.5", stored.balance);
        assertEquals(PASSWORD, stored.password);
        assertEquals("2600.5", app.balance);
        assertEquals(13, new ViewModelProvider(dashboard).get(OperatorViewModel.class).getAll().size());
        assertEquals("DT1001", new ViewModelProvider(dashboard).get(PaymentRequestUserViewModel.class).fetchReports().get(0).userId);
    }

    @Test
    public void refreshLogsInAgainAndShowsTheNewBalance() throws Exception {
        DashboardActivity dashboard = open(data -> { });
        waitForReplies();
        // The seed is swapped after the first load, so only the refresh's login sees 3210.75.
        useSeed(data -> user(data, USER).addProperty("Balance", 3210.75));

        // clickMenuItem runs the options item handler as a toolbar tap would.
        shadowOf(dashboard).clickMenuItem(R.id.refresh);
        waitForReplies();

        assertEquals("₹3210.75", text(dashboard, R.id.textView_DashBoard_UserBalanceV));
    }

    @Test
    public void refusedLoginShowsLoginFailedAndKeepsTheStoredUser() throws Exception {
        // A changed password makes the dashboard's own login fail after the login screen's earlier
        // one succeeded, so the screen must keep the user it was opened with.
        DashboardActivity dashboard = open(data -> user(data, USER).addProperty("Password", "Changed@99"));
        waitForReplies();

        assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());
        assertEquals("Ravi Mobiles - RT1001", text(dashboard, R.id.textView_DashBoard_NameV));
        // 2500.00 is the seed's unchanged balance, showing that nothing from the refused reply
        // overwrote it.
        assertEquals("₹2500.00", text(dashboard, R.id.textView_DashBoard_UserBalanceV));
        assertEquals("₹1000.00", text(dashboard, R.id.textView_DashBoard_UserDMRBalanceV));
        assertEquals("Welcome to Cloud Recharge. Recharges and bill payments are open 24x7.",
                text(dashboard, R.id.textView_DashBoard_NotificationText));
        // The progress bar must be hidden again after a failure.
        assertEquals(View.GONE, dashboard.findViewById(R.id.progressBar_DashBoard).getVisibility());
    }

    @Test
    public void menuTapOpensTheScreenTheEntryNames() throws Exception {
        DashboardActivity dashboard = open(data ->
                data.getAsJsonArray("Menu").get(0).getAsJsonObject().addProperty("Name", NAMED_SCREEN));
        waitForReplies();

        menuTile(dashboard.findViewById(R.id.recyclerView_DashBoard), 0).performClick();

        assertEquals("com.cloud.rechargeec." + NAMED_SCREEN, nextScreen().getComponent().getClassName());
    }

    @Test
    public void menuTapOnAnUnknownNameOpensOtherActivity() throws Exception {
        DashboardActivity dashboard = open(data -> { });
        waitForReplies();
        RecyclerView menu = dashboard.findViewById(R.id.recyclerView_DashBoard);

        // In the seed's menu, position 22 is the Rewards entry; the title check below fails if the
        // seed's order changes.
        View rewards = menuTile(menu, 22);
        assertEquals("Rewards", text(rewards, R.id.textViewMenu));
        rewards.performClick();

        Intent next = nextScreen();
        assertEquals(OtherActivity.class.getName(), next.getComponent().getClassName());
        // Building OtherActivity from the started intent checks that the intent alone is enough
        // for it to open and fill its footer.
        OtherActivity other = Robolectric.buildActivity(OtherActivity.class, next).setup().get();
        assertEquals("Cloud Recharge v1.0", text(other, R.id.textView_Other_FooterText));
    }

    @Test
    public void exitClosesTheDashboardAndOpensThePinScreen() throws Exception {
        DashboardActivity dashboard = open(data -> { });
        waitForReplies();
        RecyclerView menu = dashboard.findViewById(R.id.recyclerView_DashBoard);

        // In the seed's menu, position 23 is the exit entry; its tap both finishes the dashboard
        // and starts MainActivity.
        menuTile(menu, 23).performClick();

        assertTrue(dashboard.isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void bannerTapsOpenTheWebPageOrTheNamedScreen() throws Exception {
        DashboardActivity dashboard = open(data ->
                data.getAsJsonArray("Gallery").get(1).getAsJsonObject().addProperty("Target", NAMED_SCREEN));
        waitForReplies();
        ViewPager slider = dashboard.findViewById(R.id.viewPager);
        assertEquals(2, slider.getChildCount());

        List<String> opened = new ArrayList<>();
        for (int i = 0; i < slider.getChildCount(); i++) {
            slider.getChildAt(i).findViewById(R.id.cardView_ImageGallery).performClick();
            Intent next = nextScreen();
            // A web banner starts an implicit intent with no component, so it is recorded as
            // action plus data; a screen banner is recorded by class name.
            opened.add(next.getComponent() != null ? next.getComponent().getClassName()
                    : next.getAction() + " " + next.getDataString());
        }

        // The expected address is built with the running backend's port.
        String offers = "http://127.0.0.1:" + backend.port() + "/Offers.htm";
        // Passing opened.toString() as the failure message shows everything that was actually
        // started.
        assertTrue(opened.toString(), opened.contains(Intent.ACTION_VIEW + " " + offers));
        assertTrue(opened.toString(), opened.contains("com.cloud.rechargeec." + NAMED_SCREEN));
    }

    @Test
    public void sliderHasADotPerBannerAndMovesOnItsOwn() throws Exception {
        DashboardActivity dashboard = open(data -> { });
        waitForReplies();
        ViewPager slider = dashboard.findViewById(R.id.viewPager);
        LinearLayout dots = dashboard.findViewById(R.id.SliderDots);
        assertEquals(2, dots.getChildCount());
        assertEquals(0, slider.getCurrentItem());

        // The slider moves on a real timer, so the loop idles the main looper to run posted page
        // changes and sleeps between passes. It gives up after 10 seconds, so a stalled slider
        // fails the assertion below instead of hanging.
        long cap = System.currentTimeMillis() + 10_000;
        while (slider.getCurrentItem() == 0 && System.currentTimeMillis() < cap) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(1, slider.getCurrentItem());
        // After one move, page 1's dot must use the active drawable and page 0's must be back to
        // the inactive one.
        assertEquals(R.drawable.active_dot, dotResource(dots, 1));
        assertEquals(R.drawable.non_active_dot, dotResource(dots, 0));
    }

    @Test
    public void sliderStopsWhenTheDashboardIsDestroyed() throws Exception {
        DashboardActivity dashboard = open(data -> { });
        waitForReplies();
        ViewPager slider = dashboard.findViewById(R.id.viewPager);

        // After destroy, the looper is idled for 4 seconds so any leftover slider task would run;
        // the page staying at 0 shows none moved it.
        controller.pause().stop().destroy();
        long until = System.currentTimeMillis() + 4_000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(0, slider.getCurrentItem());
    }

    @Test
    public void resumeShowsTheBalancesAMoneyScreenLeft() throws Exception {
        DashboardActivity dashboard = open(data -> { });
        waitForReplies();
        // Stopping first makes the restart and resume below go through the dashboard's resume
        // path, as returning from another screen does.
        controller.pause().stop();

        // Here "2401.5" must show as "₹2401.50" and "990" as "₹990.00", read from the application
        // fields when the screen resumes.
        app.balance = "2401.5";
        app.dmrBalance = "990";
        controller.restart().resume();

        assertEquals("₹2401.50", text(dashboard, R.id.textView_DashBoard_UserBalanceV));
        assertEquals("₹990.00", text(dashboard, R.id.textView_DashBoard_UserDMRBalanceV));
    }

    /**
     * Logs in on the login screen, lets {@code change} alter the stand-in's data after that, and opens
     * the dashboard the login asked for.
     */
    private DashboardActivity open(Consumer<JsonObject> change) throws IOException {
        logIn(USER, PASSWORD);
        // The dashboard is built from the exact intent the login screen started, so it receives
        // whatever the login passed.
        Intent dashboard = nextStarted();
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        // The seed swap falls after the login screen's login and before the dashboard's own login.
        useSeed(change);
        controller = Robolectric.buildActivity(DashboardActivity.class, dashboard).setup();
        return controller.get();
    }

    /** Reloads the stand-in from a copy of stubs/data.json changed by {@code edit}. */
    private void useSeed(Consumer<JsonObject> edit) throws IOException {
        // The base file is read anew on each call, relative to the working directory, so every
        // edit starts from the original data rather than from an earlier edit.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        // Only one temp seed exists at a time; an earlier one from this test is deleted before a
        // new one is made.
        if (seed != null) {
            seed.delete();
        }
        seed = File.createTempFile("dashboard-seed", ".json");
        Files.write(seed.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The property is set before reset so that the reload reads the new file.
        System.setProperty("stubs.data", seed.getPath());
        backend.reset();
    }

    /**
     * Returns the live object inside data, so a caller's changes land in the seed that gets
     * written; an unknown login throws IllegalArgumentException naming it.
     */
    private static JsonObject user(JsonObject data, String login) {
        for (int i = 0; i < data.getAsJsonArray("Users").size(); i++) {
            JsonObject user = data.getAsJsonArray("Users").get(i).getAsJsonObject();
            if (user.get("UserName").getAsString().equals(login)) {
                return user;
            }
        }
        throw new IllegalArgumentException(login);
    }

    /** The grid tile at {@code position}, scrolled into view as a user would. */
    private static View menuTile(RecyclerView menu, int position) {
        // A RecyclerView binds holders only for positions in view. Scrolling and idling the looper
        // first keeps findViewHolderForAdapterPosition from returning null for positions further
        // down.
        menu.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The one screen the dashboard asked for. */
    private static Intent nextScreen() {
        // Fails if nothing was started or if a second intent follows, so each tap must start
        // exactly one screen.
        Intent next = nextStarted();
        assertTrue(next != null);
        assertNull(nextStarted());
        return next;
    }

    private static int dotResource(LinearLayout dots, int i) {
        // getCreatedFromResId gives the drawable resource the dot's image was made from.
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
