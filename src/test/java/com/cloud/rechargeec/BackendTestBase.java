package com.cloud.rechargeec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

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
        backend = StandInServer.shared(Uri.parse(app.getString(R.string.domain_name)).getPort());
        backend.reset();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /**
     * Runs the main looper until no request is in flight: the stand-in is quiet, Volley's and the
     * AsyncTask threads are not running, and the looper has nothing due (capped at 20 s).
     */
    protected static void waitForReplies() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long cap = System.currentTimeMillis() + 20_000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < cap) {
            main.idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                return;
            }
            quiet = main.isIdle() && backend.quietFor(100) && !workersBusy() ? quiet + 1 : 0;
        }
        main.idle();
    }

    private static boolean workersBusy() {
        Thread[] threads = new Thread[Thread.activeCount() + 16];
        int n = Thread.enumerate(threads);
        for (int i = 0; i < n; i++) {
            Thread t = threads[i];
            boolean worker = t.getClass().getName().startsWith("com.android.volley.") || t.getName().startsWith("AsyncTask");
            if (worker && (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }
}
