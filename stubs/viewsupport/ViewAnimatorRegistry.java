// Stands in for androidx core's ViewCompat animator map (sViewPropertyAnimatorMap), read by the chart
// animation listener under this name.
package viewsupport;

import java.util.WeakHashMap;

public final class ViewAnimatorRegistry {
    public static final WeakHashMap animators = new WeakHashMap();

    private ViewAnimatorRegistry() {
    }
}
