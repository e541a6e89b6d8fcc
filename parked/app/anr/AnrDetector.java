/*
 * Checks the system's list of processes in an error state for a not-responding entry (condition 2)
 * that carries this app's uid. For each such entry it captures the main thread's current stack as
 * a JSON array of frame strings and saves it as an ANR report with the entry's short message. The
 * static lastStackTrace keeps the same stack from being saved twice in a row. Any throwable goes
 * to CrashGuard, and the whole call is skipped while CrashGuard reports this class as disabled.
 */
package app.anr;

import android.app.ActivityManager;
import android.os.Looper;
import android.os.Process;

import com.google.android.gms.internal.ads.ij1;

import app.adsdk.FocusShape;

import instrument.ReportUtility;
import reports.ReportBuilder;
import safety.CrashGuard;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;

public abstract class AnrDetector {
    /**
     * Read once at class load and compared with each error entry's uid, so entries from other
     * processes are ignored.
     */
    public static final int uid = Process.myUid();
    /**
     * The JSON of the last saved trace, written only by reportAnr after a successful comparison,
     * so an identical stack seen on a later call is not saved again.
     */
    public static String lastStackTrace = "";
    public static final FocusShape sharedLock = new FocusShape(17);
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public static final void reportAnr(ActivityManager activityManager) {
        if (CrashGuard.isDisabled(AnrDetector.class)) {
            return;
        }
        try {
            List<ActivityManager.ProcessErrorStateInfo> processesInErrorState = activityManager.getProcessesInErrorState();
            // A null list means there is nothing to inspect, so return without saving.
            if (processesInErrorState == null) {
                return;
            }
            for (ActivityManager.ProcessErrorStateInfo processErrorStateInfo : processesInErrorState) {
                // condition 2: this process is not responding
                if (processErrorStateInfo.condition == 2 && processErrorStateInfo.uid == uid) {
                    Thread thread = Looper.getMainLooper().getThread();
                    ij1.k("getMainLooper().thread", thread);
                    // The stack is read when this runs, so it shows where the main thread is now,
                    // which may differ from where it was when the error state was raised.
                    StackTraceElement[] stackTrace = thread.getStackTrace();
                    JSONArray traceArray = new JSONArray();
                    ij1.k("stackTrace", stackTrace);
                    int length = stackTrace.length;
                    int index = 0;
                    // Frames are added in array order, so element 0 (the top of the stack) comes
                    // first in the JSON.
                    while (index < length) {
                        StackTraceElement stackTraceElement = stackTrace[index];
                        index++;
                        traceArray.put(stackTraceElement.toString());
                    }
                    String traceJson = traceArray.toString();
                    // Save only when the trace differs from the previous one and ReportUtility
                    // accepts the thread; lastStackTrace is set before save, so a failing save
                    // still blocks a retry of the same trace.
                    if (!ij1.c(traceJson, lastStackTrace) && ReportUtility.isRelevantThread(thread)) {
                        lastStackTrace = traceJson;
                        ReportBuilder.forAnr(processErrorStateInfo.shortMsg, traceJson).save();
                    }
                }
            }
        } catch (Throwable throwable) {
            CrashGuard.handle(AnrDetector.class, throwable);
        }
    }
}
