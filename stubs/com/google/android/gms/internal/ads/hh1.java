// Stands in for R8-renamed Kotlin coroutine intrinsics the sources call under this name
// (l = intercepted, o = DebugProbes.probeCoroutineSuspended); hands on to the real Kotlin stdlib.
package com.google.android.gms.internal.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

public final class hh1 {
    private hh1() {}

    /** IntrinsicsKt.intercepted */
    public static Continuation l(Continuation continuation) { return IntrinsicsKt.intercepted(continuation); }

    /** DebugProbesKt.probeCoroutineSuspended */
    public static void o(Continuation frame) { DebugProbesKt.probeCoroutineSuspended(frame); }
}
