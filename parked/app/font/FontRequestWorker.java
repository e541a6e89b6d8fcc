/*
 * Base class for font-request workers, with abstract hooks for start, loaded, error and done, and
 * a shared factory for the thread pool they run on.
 */
package app.font;

import android.graphics.Typeface;

import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.z31;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import threading.NamedThreadFactory;

import app.tasks3.PracticeProcessViewHolder;

public abstract class FontRequestWorker {
    public static final ExecutorService createExecutor(boolean z10) {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(z10);
        // Thread count is availableProcessors − 1, capped at 4 and raised to at least 2: 8 cores
        // gives 4, 4 cores gives 3, 2 cores gives 2.
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), namedThreadFactory);
        ij1.k("newFixedThreadPool(\n    \u2026)),\n        factory\n    )", newFixedThreadPool);
        return newFixedThreadPool;
    }

    public abstract PracticeProcessViewHolder getTimeout(TimeUnit timeUnit);

    public abstract void onFontError(int i);

    public abstract void onFontLoaded(Typeface typeface, boolean z);

    public abstract void onFontStart();

    public abstract Map getFontMap();

    public abstract void onFontDone();

    public boolean isEnabled() {
        return false;
    }

    public void reset() {
    }

    /**
     * The helper receives this worker, so any subclass can create its own z31.
     */
    public z31 createHelper() {
        return new z31(this);
    }
}
