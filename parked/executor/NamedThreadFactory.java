/*
 * Builds named threads. Each runnable is wrapped in a DispatchRunnable tied to this factory, the
 * wrapper goes to the supplied factory, and the thread that comes back is renamed from the factory
 * name and a shared counter.
 */
package executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.ui.touch.DispatchRunnable;
import threading.BackgroundThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCounter = new AtomicInteger();
    public final ThreadFactory factory;
    public final String name;
    public final ThrowableHandler crashHandler;
    public final boolean daemon;

    public NamedThreadFactory(BackgroundThreadFactory factory, String name, boolean daemon) {
        this.factory = factory;
        this.name = name;
        this.crashHandler = ThrowableHandler.defaultHandler;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Runnable wrapped = new DispatchRunnable(this, 15, runnable);
        Thread result = factory.newThread(wrapped);
        // The counter starts at zero, so with name "disk" the first thread is
        // "glide-disk-thread-0" and the next ends in "-1".
        result.setName("glide-" + name + "-thread-" + threadCounter.getAndIncrement());
        return result;
    }
}
