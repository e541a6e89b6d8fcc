/*
 * Keeps process-wide static state for tracking activity lifecycles: an active-activity counter, a
 * weak reference to the current activity, the current session, a pending refresh task and a
 * single-thread scheduled executor. initialize runs at most once per process: it atomically flips
 * isStarted, runs a feature check with a DelayedTask, stores the app id and then registers
 * lifecycle callbacks on the Application. cancelRefresh and getSessionId read the volatile
 * refreshTask and currentSession, and cancelRefresh changes refreshTask only while holding lock.
 */
package app.tracking;

import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.features.EventType;
import app.features.EventLogger;

import app.tasks.DelayedTask;

import app.lifecycle.ActivityCallbacks;

public abstract class LifecycleTracker {

    public static String appId;

    public static int activityCount = 0;
    public static final AtomicInteger activeActivities = new AtomicInteger(0);
    public static final AtomicBoolean isStarted = new AtomicBoolean(false);
    public static final String TAG;
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public static final Object lock = new Object();
    public static long lastActiveTime = 0L;
    public static WeakReference currentActivity;
    public static volatile ScheduledFuture refreshTask;
    public static volatile ActivitySession currentSession;

    static {
        String canonicalName = LifecycleTracker.class.getCanonicalName();
        // getCanonicalName can return null, so a fixed literal is used instead and TAG is never
        // null.
        TAG = canonicalName == null ? "com.facebook.appevents.internal.ActivityLifecycleTracker" : canonicalName;
    }

    public static void cancelRefresh() {
        synchronized (lock) {
            if (refreshTask != null) {
                Future task = refreshTask;
                if (task != null) {
                    // Passing false lets a refresh that is already running finish instead of
                    // interrupting it.
                    task.cancel(false);
                }
            }
            // The field is cleared even when no task was pending, so later callers always see that
            // no refresh is scheduled.
            refreshTask = null;
        }
    }

    public static final UUID getSessionId() {
        if (currentSession != null) {
            // The volatile field is read once into a local, so the null check and the returned id
            // come from the same session even if another thread replaces it; the method returns
            // null when there is no session.
            ActivitySession session = currentSession;
            if (session != null) {
                return session.sessionId;
            }
        }
        return null;
    }

    public static final void initialize(Application application, String appId) {
        // Only the first caller gets past this check, so an appId passed on any later call is
        // ignored.
        if (!isStarted.compareAndSet(false, true)) {
            return;
        }
        EventLogger logger = EventLogger.INSTANCE;
        EventType type = EventType.CodelessEvents;
        EventLogger.checkFeature(new DelayedTask(26), type);

        LifecycleTracker.appId = appId;
        // Callbacks are registered last, so they run only after appId has been stored.
        application.registerActivityLifecycleCallbacks(new ActivityCallbacks(1));
    }
}
