/*
 * Gives the backend tests one setup and shared helpers. Before each test it connects to the shared
 * StandInServer, restores its seed, fixes the device id and clears cached view-model state; after
 * each test it drains pending work and drops the app's database. Tests then drive screens through
 * clicks and call waitForReplies after each action that sends a request. waitForReplies keeps
 * pumping the main looper until the server, Volley's dispatchers, the AsyncTask queue and the
 * looper are all idle for three rounds in a row. Its helpers are static and read the static
 * backend field, so they work only after startBackend has run.
 */
package com.cloud.rechargeec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.StandInServer;

/**
 * Base of the tests that talk to the stand-in backend (stubs/): starts it once per JVM on the port of
 * the app's R.string.domain_name, reloads its seed before each test, and gives the device the ANDROID_ID
 * that the seeded user {@link #USER} has logged in from before.
 */
@RunWith(BackendRunner.class)
public abstract class BackendTestBase {

    /** Seeded Retailer (stubs/data.json) and the device it knows. */
    protected static final String USER = "9876543210";
    protected static final String PASSWORD = "Ravi@1234";
    protected static final String PIN = "1234";
    protected static final String DEVICE = "5e1f0a2b3c4d6e7f";

    protected static StandInServer backend;

    @Before
    public void startBackend() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The port is parsed from the app's own domain URL, so the app's requests reach this
        // server without any change to the app.
        backend = StandInServer.shared(Uri.parse(app.getString(R.string.domain_name)).getPort());
        // Restoring the seed means balances, passwords and PINs changed by an earlier test never
        // carry into this one.
        backend.reset();
        // Set before any activity is built, so the app reads this id on its first look at
        // ANDROID_ID.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // AndroidViewModelFactory keeps the first test's Application in a static, and the app's view
        // models would then open that test's database.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    /**
     * Lets the app's last writes finish and closes its database, whose single instance would
     * otherwise outlive this test.
     */
    @After
    public void closeDatabase() {
        waitForReplies();
        if (CloudDatabase.instance != null) {
            CloudDatabase.instance.close();
            // Clearing the static makes the next test's first database access open a fresh
            // instance bound to that test's Application.
            CloudDatabase.instance = null;
        }
    }

    /**
     * Logs in on the login screen as a person does (username, password, terms box, Submit) and waits
     * for the reply; on success the app stores the user and asks for the dashboard.
     */
    protected static LoginActivity logIn(String username, String password) {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners exist before the fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.textInputEditText_Login_Username)).setText(username);
        ((TextView) login.findViewById(R.id.textInputEditText_Login_password)).setText(password);
        login.findViewById(R.id.checkboxAccept).performClick();
        login.findViewById(R.id.button_Login_Submit).performClick();
        // The login request is sent from the click; without this wait the caller would check the
        // result before the reply has arrived.
        waitForReplies();
        return login;
    }

    /** Registers the system's "Pay with" chooser, so a UPI payment can start; the caller answers it as the UPI app. */
    protected static void installPayWithChooser() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        packages.addActivityIfNotPresent(chooser);
        // The filter carries CATEGORY_DEFAULT because implicit activity starts resolve only to
        // activities whose filter includes that category.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(chooser, filter);
    }

    /** The next intent the app started, passing over permission requests (the main and login screens ask for contacts on open); or null. */
    protected static Intent nextStarted() {
        Intent intent;
        // Loops because several permission requests can be queued ahead of the intent wanted; a
        // null ends the loop and is returned as is.
        do {
            // Each call removes the intent it returns from Robolectric's queue, so every pass
            // moves one step further.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    /**
     * Runs the main looper until no request is in flight: the stand-in is quiet, Volley's threads are
     * not running, the AsyncTasks queued so far (the app's database writes) are done, and the looper
     * has nothing due (capped at 20 s).
     */
    protected static void waitForReplies() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The cap keeps a stuck request from hanging the test. On reaching it the method just
        // returns, and the test's own asserts show what never arrived.
        long cap = System.currentTimeMillis() + 20_000;
        // Counts back-to-back idle rounds. Three are needed because a reply can land between two
        // checks and start new work.
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < cap) {
            // Runs the main looper's due messages, which is where Volley posts its responses and
            // where AsyncTask results are delivered.
            main.idle();
            CountDownLatch tasksDone = new CountDownLatch(1);
            // SERIAL_EXECUTOR runs its tasks one at a time in submission order, so this countDown
            // runs only after every task queued before it has finished.
            AsyncTask.SERIAL_EXECUTOR.execute(tasksDone::countDown);
            try {
                // A timeout is not treated as a failure; the round goes on, and the idle checks
                // below decide.
                tasksDone.await(10, TimeUnit.SECONDS);
                // The short pause gives network threads time to pick up requests posted during
                // idle() before their state is read.
                Thread.sleep(10);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                // The interrupt flag is set again so the caller can still see it, and the wait is
                // abandoned.
                return;
            }
            // Any busy signal resets the count. For example, with quiet at 2, a Volley thread seen
            // RUNNABLE sets it to 0, and three fresh quiet rounds are needed.
            quiet = main.isIdle() && backend.quietFor(100) && !volleyBusy() ? quiet + 1 : 0;
        }
        // A last pass runs anything posted after the final check, including when the cap was
        // reached.
        main.idle();
    }

    private static boolean volleyBusy() {
        for (Thread t : volleyThreads()) {
            // Dispatchers with nothing to do wait on their queue in the WAITING state, so only
            // RUNNABLE or BLOCKED counts as work.
            if (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED) {
                return true;
            }
        }
        return false;
    }

    /** Live threads of Volley's dispatchers: a queue has one cache and four network dispatchers. */
    protected static List<Thread> volleyThreads() {
        // activeCount is only an estimate, so 16 spare slots lower the chance that enumerate drops
        // threads started in between; threads that do not fit are left out without an error.
        Thread[] threads = new Thread[Thread.activeCount() + 16];
        int n = Thread.enumerate(threads);
        List<Thread> volley = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Matches on the thread object's class rather than on the thread name, because
            // Volley's dispatchers are Thread subclasses in its own package.
            if (threads[i].getClass().getName().startsWith("com.android.volley.")) {
                volley.add(threads[i]);
            }
        }
        return volley;
    }
}
