package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * View binding shared by several layouts of nine views (kept under its R8 name): O is the root,
 * P to W the child views in the order the layout's holder looks them up, and kind tells which
 * layout filled it.
 */
public final class ut {
    public final int kind;
    public final View O;
    public final View P;
    public final View Q;
    public final View R;
    public final View S;
    public final View T;
    public final View U;
    public final View V;
    public final View W;

    public ut(View O, View P, View Q, View R, View S, View T, View U, View V, View W, int kind) {
        this.kind = kind;
        this.O = O;
        this.P = P;
        this.Q = Q;
        this.R = R;
        this.S = S;
        this.T = T;
        this.U = U;
        this.V = V;
        this.W = W;
    }

    /** The root view. */
    public final View d() {
        return this.O;
    }
}
