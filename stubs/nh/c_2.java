// Stands in for the R8-renamed kotlin.jvm.functions.Function2 (invoke renamed l); it is a real
// Function2, so the Kotlin stdlib and other libraries can call it.
package nh;

import kotlin.jvm.functions.Function2;

public interface c_2 extends Function2<Object, Object, Object> {
    Object l(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) { return l(p1, p2); }
}
