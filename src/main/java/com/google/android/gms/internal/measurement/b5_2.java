package com.google.android.gms.internal.measurement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmevex.migiitoeic.R;

/**
 * View binding of a layout with one bound view (kept under its R8 name): O is the root, P the
 * view, which is the root itself when the layout is a single view; kind tells which layout.
 */
public final class b5_2 {
    public final View O;
    public final int kind;
    public final View P;

    public b5_2(View O, int kind, View P) {
        this.O = O;
        this.kind = kind;
        this.P = P;
    }

    /** A list page (layout_recycler_list): its RecyclerView is the root and the bound view. */
    public static b5_2 s(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_recycler_list, parent, false);
        return new b5_2(root, 0, root);
    }
}
