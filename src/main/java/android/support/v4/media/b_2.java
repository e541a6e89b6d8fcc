package android.support.v4.media;

import android.view.View;

/**
 * View binding shared by several row and screen layouts of eight views (kept under its R8 name):
 * b is the root, c to i the child views in the order the layout's holder looks them up, and kind
 * tells which layout filled it.
 */
public final class b_2 {
    public final int kind;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;

    public b_2(View b, View c, View d, View e, View f, View g, View h, View i, int kind) {
        this.kind = kind;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    /** The root view. */
    public final View a() {
        return this.b;
    }
}
