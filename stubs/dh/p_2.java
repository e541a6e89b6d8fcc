// Stands in for the R8-renamed kotlin.collections.CollectionsKt that the sources call under this name;
// each member hands on to the real Kotlin stdlib (the $default forms take the default-mask argument).
package dh;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class p_2 {
    private p_2() {}

    /** contains(element) */
    public static boolean W0(Iterable self, Object element) { return CollectionsKt.contains(self, element); }

    /** sortedWith(comparator) */
    public static List y1(Iterable self, Comparator comparator) { return CollectionsKt.sortedWith(self, comparator); }

    /** first() */
    public static Object c1(List self) { return CollectionsKt.first(self); }

    /** joinToString$default(separator, prefix, postfix, transform, mask) */
    public static String i1(Iterable self, CharSequence separator, CharSequence prefix, CharSequence postfix,
                            Function1 transform, int mask) {
        if ((mask & 1) != 0) separator = ", ";
        if ((mask & 2) != 0) prefix = "";
        if ((mask & 4) != 0) postfix = "";
        if ((mask & 32) != 0) transform = null;
        return CollectionsKt.joinToString(self, separator, prefix, postfix, -1, "...", transform);
    }

    /** toMutableSet() */
    public static Set H1(Iterable self) { return CollectionsKt.toMutableSet(self); }

    /** toList() */
    public static List E1(Iterable self) { return CollectionsKt.toList(self); }

    /** take(n) */
    public static List z1(Iterable self, int n) { return CollectionsKt.take(self, n); }

    /** toMutableList() */
    public static List G1(Iterable self) { return CollectionsKt.toMutableList(self); }
}
