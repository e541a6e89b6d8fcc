/*
 * Keeps one process-wide set whose members are held weakly, so an entry disappears once nothing
 * else references it; getRegistry hands back that same set.
 */
package app.tasks3;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class ObservedSets {
    public static final Set registry = Collections.newSetFromMap(new WeakHashMap());

    public static Set getRegistry() {
        Set set = registry;
        synchronized (set) { return set; }
    }
}
