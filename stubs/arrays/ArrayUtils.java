// Stands in for the R8-renamed kotlin.collections.ArraysKt that the sources call under this name:
// contains(element, array) is ArraysKt.contains(array, element).
package arrays;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    private ArrayUtils() {}

    public static boolean contains(Object element, Object[] array) {
        return ArraysKt.contains(array, element);
    }
}
