package com.belmevex.migiitoeic.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The phone around the app: starts the LAUNCHER activity, shows each screen (view tree with its visible text,
 * and a PNG), and performs the user's steps in order. Steps, separated by ';':
 * click:NAME (a view with id NAME, the app's or the platform's, else a shown view whose text is NAME; a list's row is
 * picked), type:ID=TEXT,
 * drag:NAME=DY (a finger pulls the view DY pixels down, up when negative: a wheel turned), back, wait:MS.
 * The clock runs only as the steps let it: each step is followed by a short settle time.
 */
public final class AppDriver {
    private static final long SETTLE_MS = 500;

    private final PrintStream out;
    private final File outDir;
    private Activity activity;
    private ActivityController<? extends Activity> controller;
    /** Activities under the one on screen, each with the intent it started the next one with, if for a result. */
    private final ArrayDeque<Object[]> below = new ArrayDeque<>();
    private int screen;

    public AppDriver(PrintStream out, String outDir) {
        this.out = out;
        this.outDir = new File(outDir);
    }

    /** Launches the app and performs the steps; returns the activity on screen at the end. */
    public Activity run(String steps) throws Exception {
        startServer();
        grantAtInstall();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no LAUNCHER activity in the manifest");
        start(main.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name)));
        settle(SETTLE_MS);
        show("start");
        return then(steps);
    }

    /** Performs more steps on the running app; returns the activity on screen at the end. */
    public Activity then(String steps) throws Exception {
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            perform(step);
            if (activity.isFinishing()) {
                out.println("--- after " + step + ": " + activity.getClass().getSimpleName() + " finished, the app is closed");
                break;
            }
            show(step);
        }
        return activity;
    }

    /**
     * Starts the backend replacement (stubs/server) when it is in the build; it points the app's server
     * setting at itself. Without it the app's requests find no server, as on a phone offline.
     */
    public static void startServer() throws Exception {
        Class<?> server;
        try {
            server = Class.forName("server.Server");
        } catch (ClassNotFoundException e) {
            return;
        }
        server.getMethod("start").invoke(null);
    }

    /** What an Android 14 phone grants the app at install for its manifest's declarations: exact alarms for USE_EXACT_ALARM. */
    private static void grantAtInstall() throws Exception {
        String[] asked = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null && Arrays.asList(asked).contains(Manifest.permission.USE_EXACT_ALARM)) {
            ShadowAlarmManager.setCanScheduleExactAlarms(true);
        }
    }

    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(cls, intent).setup();
        activity = controller.get();
        out.println("started " + cls.getName() + " (application " + RuntimeEnvironment.getApplication().getClass().getName() + ")");
    }

    private void perform(String step) throws Exception {
        int colon = step.indexOf(':');
        String kind = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (kind) {
            case "click": {
                View v = find(arg, false);
                if (v != null && v.getParent() instanceof AbsListView) { // a row of a list (a choice dialog's)
                    AbsListView list = (AbsListView) v.getParent();
                    int row = list.getPositionForView(v);
                    list.performItemClick(v, row, list.getItemIdAtPosition(row));
                    break;
                }
                View label = v;
                while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                if (v == null) throw new IllegalStateException("nothing to click for '" + arg + "'");
                // a caption outside anything clickable, right after a clickable view, taps that view (a card's title)
                if (!v.isClickable() && label.getParent() instanceof ViewGroup) {
                    ViewGroup item = (ViewGroup) label.getParent();
                    int at = item.indexOfChild(label);
                    if (at > 0 && item.getChildAt(at - 1).isClickable()) v = item.getChildAt(at - 1);
                }
                v.performClick();
                break;
            }
            case "type": {
                int eq = arg.indexOf('=');
                View v = find(arg.substring(0, eq), true);
                if (!(v instanceof EditText)) throw new IllegalStateException("no text field @id/" + arg.substring(0, eq));
                v.requestFocus();
                ((EditText) v).setText(arg.substring(eq + 1));
                break;
            }
            case "drag": {
                // a finger on the view's centre, moved past the touch slop and then DY pixels more (down, up when
                // negative), held still and lifted
                int eq = arg.indexOf('=');
                View v = find(arg.substring(0, eq), false);
                if (v == null) throw new IllegalStateException("nothing to drag for '" + arg + "'");
                float dy = Float.parseFloat(arg.substring(eq + 1));
                float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
                y += Math.copySign(ViewConfiguration.get(v.getContext()).getScaledTouchSlop() + 1, dy);
                long down = SystemClock.uptimeMillis(), t = down;
                v.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
                for (int i = 0; i <= 13; i++) {
                    v.dispatchTouchEvent(MotionEvent.obtain(down, t += 100, MotionEvent.ACTION_MOVE, x, y + dy * Math.min(i, 10) / 10, 0));
                }
                v.dispatchTouchEvent(MotionEvent.obtain(down, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
                break;
            }
            case "back": {
                List<View> roots = windows();
                View top = roots.isEmpty() ? null : roots.get(roots.size() - 1);
                if (top != null && top != activity.getWindow().getDecorView()) {
                    // a dialog or sheet on top takes the back key itself
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                }
                activity.onBackPressed();
                if (activity.isFinishing() && !returnToCaller()) {
                    // the phone takes a finished activity off the screen
                    controller.pause().stop().destroy();
                    return;
                }
                break;
            }
            case "wait":
                settle(Long.parseLong(arg));
                return;
            default:
                throw new IllegalArgumentException("unknown step '" + step + "'");
        }
        settle(SETTLE_MS);
    }

    /** Lets the clock run for ms, delivering what background threads post to the main thread meanwhile. */
    private void settle(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
                if (activity.isFinishing()) {
                    controller.pause().stop().destroy(); // it handed over to the next one (a restart) and leaves the screen
                } else {
                    below.push(new Object[] {activity, controller, forResult == null ? null : next});
                }
                start(next);
            }
            if (activity.isFinishing()) returnToCaller();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The finished activity leaves the screen; the live one under it comes back and, if it asked for one, gets
     * the result. False when none is left under it.
     */
    @SuppressWarnings("unchecked")
    private boolean returnToCaller() {
        while (!below.isEmpty() && ((Activity) below.peek()[0]).isFinishing()) below.pop();
        if (below.isEmpty()) return false;
        Activity done = activity;
        controller.pause().stop().destroy();
        Object[] caller = below.pop();
        activity = (Activity) caller[0];
        controller = (ActivityController<? extends Activity>) caller[1];
        if (caller[2] != null) {
            shadowOf(activity).receiveResult((Intent) caller[2], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        out.println("back from " + done.getClass().getName() + " to " + activity.getClass().getName());
        return true;
    }

    /** The windows on screen, bottom first (the activity, then dialogs and sheets). */
    private static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root != null && root.isShown()) roots.add(root);
        }
        return roots;
    }

    /** The shown view with id NAME, else the shown view whose text is NAME (dialogs and sheets first); null if none. */
    public View view(String name) {
        return find(name, false);
    }

    private View find(String name, boolean idOnly) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) id = activity.getResources().getIdentifier(name, "id", "android"); // a platform dialog's button1..3
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            // one the screen shows first (not a pager's page beside the one shown), else any shown one
            View v = id != 0 ? match(roots.get(i), id, null, true) : null;
            if (v == null && id != 0) v = match(roots.get(i), id, null, false);
            if (v == null && !idOnly) v = match(roots.get(i), 0, name, true);
            if (v == null && !idOnly) v = match(roots.get(i), 0, name, false);
            if (v != null) return v;
        }
        return null;
    }

    /** The first shown view under v with this id (or, for id 0, this text); onScreen: only one drawn within its window. */
    private static View match(View v, int id, String text, boolean onScreen) {
        if (!v.isShown()) return null;
        boolean hit = id != 0 ? v.getId() == id : v instanceof TextView && text.contentEquals(((TextView) v).getText())
                || v.getContentDescription() != null && text.contentEquals(v.getContentDescription());
        if (hit && (!onScreen || v.getGlobalVisibleRect(new Rect()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = match(g.getChildAt(i), id, text, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show(String after) throws Exception {
        StringBuilder sb = new StringBuilder("--- screen " + screen + " after " + after + ": "
                + activity.getClass().getSimpleName() + "\n");
        List<View> roots = windows();
        for (View root : roots) dump(root, 0, sb);
        File png = new File(outDir, "screen-" + screen + ".png");
        writePng(roots, png);
        sb.append("(picture: ").append(png.getPath()).append(")\n");
        out.print(sb);
        screen++;
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" @id/").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                sb.append(" #").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            sb.append(" \"").append(t.getText()).append('"');
            if (t.getText().length() == 0 && t.getHint() != null) sb.append(" (hint \"").append(t.getHint()).append("\")");
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }

    private static void writePng(List<View> roots, File file) throws Exception {
        if (roots.isEmpty()) return;
        View base = roots.get(0);
        int w = Math.max(1, base.getWidth()), h = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        int[] at = new int[2];
        for (View root : roots) {
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
