package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;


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

    /**
     * Inflates the test row of the test lists (item_exam) into parent without attaching it: P is
     * the coloured card, Q the lock, R the time and question count, S the action label, T the row
     * of badges, U the score or status badge, V the title and W the card that takes the tap.
     */
    public static ut g(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(com.belmevex.migiitoeic.R.layout.item_exam, parent, false);
        int[] ids = {com.belmevex.migiitoeic.R.id.card_exam, com.belmevex.migiitoeic.R.id.iv_lock,
                com.belmevex.migiitoeic.R.id.tv_info, com.belmevex.migiitoeic.R.id.tv_action,
                com.belmevex.migiitoeic.R.id.linear_status, com.belmevex.migiitoeic.R.id.tv_status,
                com.belmevex.migiitoeic.R.id.tv_title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        CardView card = (CardView) root;
        return new ut(card, views[0], views[1], views[2], views[3], views[4], views[5], views[6], card, 7);
    }

    /** The root view. */
    public final View d() {
        return this.O;
    }
}
