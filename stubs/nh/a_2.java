// Stands in for the R8-renamed kotlin.jvm.functions.Function0 (invoke renamed a); it is a real
// Function0, so the Kotlin stdlib and other libraries can call it.
package nh;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
    Object a();

    @Override
    default Object invoke() { return a(); }
}
