// Stands in for R8-renamed Kotlin stdlib helpers the sources call under this name
// (N = ResultKt.throwOnFailure, g = CloseableKt.closeFinally, k = ResultKt.createFailure);
// each member hands on to the real Kotlin stdlib.
package com.google.android.gms.internal.ads;

import java.io.Closeable;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;

public final class eb_2 {
    private eb_2() {}

    /** ResultKt.throwOnFailure */
    public static void N(Object result) { ResultKt.throwOnFailure(result); }

    /** CloseableKt.closeFinally */
    public static void g(Closeable closeable, Throwable cause) { CloseableKt.closeFinally(closeable, cause); }

    /** ResultKt.createFailure */
    public static Object k(Throwable exception) { return ResultKt.createFailure(exception); }
}
