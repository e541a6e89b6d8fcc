// Stands in for the R8-renamed kotlin.jvm.internal.Intrinsics (and a few Kotlin stdlib calls R8 merged
// into it) that the sources call under this name; each member hands on to the real Kotlin stdlib.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class ij1 {
    private ij1() {}

    /** Intrinsics.checkNotNullParameter */
    public static void l(String name, Object value) { Intrinsics.checkNotNullParameter(value, name); }

    /** Intrinsics.checkNotNull */
    public static void h(Object value) { Intrinsics.checkNotNull(value); }

    /** Intrinsics.checkNotNullExpressionValue */
    public static void k(String expression, Object value) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    /** Intrinsics.areEqual */
    public static boolean c(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    /** Intrinsics.throwUninitializedPropertyAccessException */
    public static void T(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }

    /** Intrinsics.stringPlus */
    public static String R(String self, Object other) { return Intrinsics.stringPlus(self, other); }

    /** CollectionsKt.throwIndexOverflow */
    public static void S() { CollectionsKt.throwIndexOverflow(); }

    /** listOf(vararg elements) */
    public static List F(Object[] elements) { return CollectionsKt.listOf(elements); }

    /** listOf(element) */
    public static List E(Object element) { return CollectionsKt.listOf(element); }

    /** until(from, to) */
    public static IntRange V(int from, int to) { return RangesKt.until(from, to); }

    /** PreferenceManager.getDefaultSharedPreferences */
    public static SharedPreferences B(Context context) { return PreferenceManager.getDefaultSharedPreferences(context); }
}
