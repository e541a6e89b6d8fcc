package com.belmevex.migiitoeic.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * `main` of the README's start command: starts the app on the Robolectric host. Robolectric builds its
 * sandbox only inside its JUnit runner, so this runs LaunchApp.start through JUnitCore.
 */
public final class AppHost {
    public static void main(String[] args) {
        long t0 = System.nanoTime();
        Result r = new JUnitCore().run(Request.method(LaunchApp.class, "start"));
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.out.printf("AppHost: %s in %.1fs%n", r.wasSuccessful() ? "ok" : "FAILED", (System.nanoTime() - t0) / 1e9);
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
