/*
 * Static pass-throughs to ContextCompat for colours and permission checks, with no state of their
 * own except one shared object.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colours and permission checks through ContextCompat; the lock fields are ContextCompat's lock object. */
public final class ContextColors {
    /**
     * All five fields refer to this one object, so code that synchronizes on any of them excludes
     * code that holds any of the others.
     */
    public static final Object lock = new Object();
    public static final Object LOCK = lock;
    public static final Object INSTANCE = lock;
    public static final Object colors = lock;
    public static final Object syncLock = lock;

    private ContextColors() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * Gives the same result as getColor for the same arguments.
     */
    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the calling process.
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
