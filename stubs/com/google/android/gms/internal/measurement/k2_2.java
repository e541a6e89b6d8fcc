// Stands in for an R8 outline class (small helpers R8 pulled out of the app's code and filed under
// this name): string joins, View.inflate with its null check, a SharedPreferences int write, and a
// dialog window's transparent background. Each member does what the outlined lines did.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import kotlin.jvm.internal.Intrinsics;

public final class k2_2 {
    private k2_2() {}

    /** window.setBackgroundDrawable(new ColorDrawable(color)) */
    public static void n(int color, Window window) { window.setBackgroundDrawable(new ColorDrawable(color)); }

    /** editor.putInt(key, value).apply() (owner is the preferences' companion) */
    public static void s(Object owner, SharedPreferences.Editor editor, String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    /** View.inflate(context, layout, root), checked not null */
    public static View h(Context context, int layout, ViewGroup root, String expression) {
        View view = View.inflate(context, layout, root);
        Intrinsics.checkNotNullExpressionValue(view, expression);
        return view;
    }

    /** string concatenation */
    public static String i(String first, Object second) { return first + second; }

    /** string concatenation */
    public static String k(String first, Object second, String third, Object fourth) {
        return first + second + third + fourth;
    }
}
