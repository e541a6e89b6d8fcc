/*
 * Holds an app id, a token and an item list, plus one static listener set shared by all instances.
 * Each accessor returns null when CrashShield reports the class or instance as blocked, and any
 * Throwable is passed to CrashShield.handleThrowable and also yields null, so callers must handle
 * null from every accessor.
 */
package app.events;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.instrument.CrashShield;

public final class EventSubscription {
    public static final CopyOnWriteArraySet listeners;
    public final String appId;
    public final List items;
    public final String token;

    static {
        listeners = new CopyOnWriteArraySet();
    }

    public EventSubscription(String str, List list, String str2) {
        this.appId = str;
        this.token = str2;
        this.items = list;
    }

    public static final CopyOnWriteArraySet getListeners() {
        if (CrashShield.isBlocked(EventSubscription.class)) {
            return null;
        }
        try {
            return listeners;
        } catch (Throwable th) {
            CrashShield.handleThrowable(EventSubscription.class, th);
            return null;
        }
    }

    /**
     * Returns a fresh ArrayList, so callers may change it without touching items. A null items
     * list makes the ArrayList constructor throw, which lands in the catch and returns null.
     */
    public final ArrayList copyItems() {
        if (CrashShield.isBlocked(this)) {
            return null;
        }
        try {
            return new ArrayList(items);
        } catch (Throwable th) {
            CrashShield.handleThrowable(this, th);
            return null;
        }
    }

    public final String getId() {
        if (CrashShield.isBlocked(this)) {
            return null;
        }
        try {
            return appId;
        } catch (Throwable th) {
            CrashShield.handleThrowable(this, th);
            return null;
        }
    }
}
