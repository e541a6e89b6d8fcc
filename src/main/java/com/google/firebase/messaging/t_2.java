package com.google.firebase.messaging;

import android.view.View;

/**
 * View binding shared by layouts of four views (kept under its R8 name): a is the root, b to d
 * the child views in the order the layout's holder looks them up.
 */
public final class t_2 {
    public final View a;
    public final View b;
    public final View c;
    public final View d;

    public t_2(View a, View b, View c, View d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
