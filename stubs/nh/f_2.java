// Stands in for the R8-renamed kotlin.jvm.functions.Function5 (invoke renamed e); it is a real
// Function5, so the Kotlin stdlib and other libraries can call it.
package nh;

import kotlin.jvm.functions.Function5;

public interface f_2 extends Function5<Object, Object, Object, Object, Object, Object> {
    Object e(Object p1, Object p2, Object p3, Object p4, Object p5);

    @Override
    default Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) { return e(p1, p2, p3, p4, p5); }
}
