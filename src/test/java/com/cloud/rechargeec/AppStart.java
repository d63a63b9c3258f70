/*
 * Runs AppSession as a JUnit class from a plain main method, hands the optional script path to it
 * through a system property, and turns the JUnit result into the process exit code.
 */
package com.cloud.rechargeec;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start for a person (not a test): runs the app under Robolectric against the stand-in backend
 * and takes commands from standard input, or from the script file named as the first argument
 * (see AppSession for the commands).
 */
public final class AppStart {

    private AppStart() {
    }

    public static void main(String[] args) {
        if (args.length > 0) {
            // Only the first argument is read; any further arguments are ignored.
            System.setProperty("appstart.script", args[0]);
        }
        Result result = JUnitCore.runClasses(AppSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit code 1 only after every failure's trace has gone to standard error.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
