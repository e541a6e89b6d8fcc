// Stands in for the R8-renamed kotlin.jvm.functions.Function6 (invoke renamed i); it is a real
// Function6, so the Kotlin stdlib and other libraries can call it.
package nh;

import kotlin.jvm.functions.Function6;

public interface g_2 extends Function6 {
    Object i(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);

    @Override
    default Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        return i(p1, p2, p3, p4, p5, p6);
    }
}
