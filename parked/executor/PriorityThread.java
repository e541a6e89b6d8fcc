/*
 * One thread class with two behaviours, picked by the constructor. The runnable constructor sets
 * mode 0, so run lowers the thread's priority before running the runnable. The string constructor
 * sets mode 1, and run passes the string to a new HomeActionCallback.
 */
package executor;

import home.HomeActionCallback;
import threading.BackgroundThreadFactory;

public final class PriorityThread extends Thread {
    /** 0 = runs the wrapped runnable at a lowered priority (9).
     *  1 = hands the string payload to a new HomeActionCallback.
     */
    public final int mode;
    public final Object payload;

    public PriorityThread(BackgroundThreadFactory threadFactory, Runnable runnable) {
        super(runnable);
        this.mode = 0;
        this.payload = threadFactory;
    }

    public PriorityThread(String htmlSrc) {
        super();
        this.mode = 1;
        this.payload = htmlSrc;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                android.os.Process.setThreadPriority(9);
                super.run();
            }
            // Only the string constructor reaches this branch, so the cast always sees the String
            // it stored.
            default -> new HomeActionCallback(null).process((String) payload);
        }
    }
}
