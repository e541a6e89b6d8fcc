/*
 * Keeps one process-wide instance holding the application context and runs Initializer classes
 * declared in a Bundle. A key counts when its string value equals the androidx_startup resource.
 * Each class is created by reflection through its no-arg constructor, and its dependencies are
 * initialized first, depth-first. Each create() result is cached in mInitialized, so a class is
 * created at most once. A per-run in-progress set catches dependency cycles.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.fragment.app.w_2;

import com.belmevex.migiitoeic.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile AppInitializer sInstance;
    public static final Object lock = new Object();
    public final Context mContext;
    public final HashSet mDiscovered;
    public final HashMap mInitialized;

    public AppInitializer(Context context) {
        // Only the application context is kept, so the process-wide instance does not hold on to
        // the caller's own context.
        this.mContext = context.getApplicationContext();
        this.mDiscovered = new HashSet();
        this.mInitialized = new HashMap();
    }

    /**
     * Only the first caller's context is used; the context passed on later calls is ignored once
     * the instance exists.
     */
    public static AppInitializer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (lock) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * A null bundle does nothing. Classes that do not implement Initializer are ignored, and a
     * class name that cannot be loaded is wrapped in w_2. mDiscovered grows across calls, but
     * classes already in mInitialized just return their cached result.
     */
    public final void discoverInitializers(Bundle bundle) {
        String string = this.mContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                // The in-progress set is shared across the whole run; a class is removed from it
                // once its create() succeeds.
                HashSet hashSet = new HashSet();
                for (String str : bundle.keySet()) {
                    if (string.equals(bundle.getString(str, null))) {
                        Class<?> cls = Class.forName(str);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.mDiscovered.add(cls);
                        }
                    }
                }
                Iterator it2 = this.mDiscovered.iterator();
                while (it2.hasNext()) {
                    doInitialize((Class) it2.next(), hashSet);
                }
            } catch (ClassNotFoundException e5) {
                throw new w_2(e5);
            }
        }
    }

    public final Object doInitialize(Class cls, HashSet hashSet) {
        try {
            if (r7.a_2.i()) {
                Trace.beginSection(cls.getSimpleName());
            }
            // A class still in progress that is requested again means a cycle. For example, with A
            // depending on B and B on A, the order A, B, A throws here.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            }
            HashMap hashMap = this.mInitialized;
            Object objCreate = null;
            if (!hashMap.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    // Needs a public or accessible no-arg constructor. Any failure here, including
                    // a cycle detected deep in a dependency, comes out wrapped in w_2.
                    Initializer<?> initializer = (Initializer) cls.getDeclaredConstructor(null).newInstance(null);
                    List<Class<? extends Initializer<?>>> listDependencies = initializer.dependencies();
                    if (!listDependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> cls2 : listDependencies) {
                            // Dependency results are only cached, not passed to create(), which
                            // gets just the context.
                            if (!hashMap.containsKey(cls2)) {
                                doInitialize(cls2, hashSet);
                            }
                        }
                    }
                    Object objCreate2 = initializer.create(this.mContext);
                    // Removal and caching happen only after create() succeeds, so a failed class
                    // stays out of the cache.
                    hashSet.remove(cls);
                    hashMap.put(cls, objCreate2);
                    objCreate = objCreate2;
                } catch (Throwable th) {
                    throw new w_2(th);
                }
            } else {
                objCreate = hashMap.get(cls);
            }
            Trace.endSection();
            return objCreate;
        } catch (Throwable th2) {
            Trace.endSection();
            throw th2;
        }
    }
}
