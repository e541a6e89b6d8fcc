/*
 * Forwards every ExecutorService method, and toString, unchanged to the wrapped executor, adding
 * no behaviour of its own. Shutdown, termination and task results therefore follow the delegate's
 * rules. Two static values sit beside it: a thread count and a keep-alive time in milliseconds.
 */
package executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Volatile, so a value written by one thread is seen by others. It starts at 0, and this class
     * never writes it.
     */
    public static volatile int bestThreadCount;
    /**
     * Ten seconds converted, giving 10000.
     */
    public static final long keepAliveTimeInMs = TimeUnit.SECONDS.toMillis(10);
    public final ExecutorService delegate;

    /**
     * Accepts only a ThreadPoolExecutor but keeps it as a plain ExecutorService. The wrapper
     * shares the executor rather than copying it.
     */
    public DelegatingExecutorService(ThreadPoolExecutor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // Blocks until the delegate finishes after shutdown, the timeout passes or the thread is
        // interrupted.
        return delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final void execute(Runnable command) {
        delegate.execute(command);
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
            throws InterruptedException {
        return delegate.invokeAll(tasks);
    }

    @Override
    public final <T> List<Future<T>> invokeAll(
            Collection<? extends Callable<T>> tasks,
            long timeout,
            TimeUnit unit)
            throws InterruptedException {
        return delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> tasks)
            throws InterruptedException, ExecutionException {
        return delegate.invokeAny(tasks);
    }

    @Override
    public final <T> T invokeAny(
            Collection<? extends Callable<T>> tasks,
            long timeout,
            TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(tasks, timeout, unit);
    }

    @Override
    public final boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        // Shuts down the delegate itself, so anyone else holding that executor sees it stop
        // accepting tasks.
        delegate.shutdown();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        // Returns the delegate's list of tasks that never started.
        return delegate.shutdownNow();
    }

    @Override
    public final <T> Future<T> submit(Callable<T> task) {
        return delegate.submit(task);
    }

    @Override
    public final Future<?> submit(Runnable task) {
        return delegate.submit(task);
    }

    @Override
    public final <T> Future<T> submit(Runnable task, T result) {
        return delegate.submit(task, result);
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }
}
