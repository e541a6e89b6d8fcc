// Stands in for the R8-renamed kotlin.jvm.functions.Function1 (invoke renamed n); it is a real
// Function1, so the Kotlin stdlib and other libraries can call it.
package nh;

import kotlin.jvm.functions.Function1;

public interface b_2 extends Function1<Object, Object> {
    Object n(Object p1);

    @Override
    default Object invoke(Object p1) { return n(p1); }
}
