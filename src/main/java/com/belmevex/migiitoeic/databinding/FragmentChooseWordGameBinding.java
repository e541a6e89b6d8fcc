/*
 * Holds the word-choice game screen's views (a RelativeLayout root, a start button, the list rv1
 * and a title), which the caller finds and passes to the constructor; there is no inflate, bind or
 * getRoot here.
 */
package com.belmevex.migiitoeic.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout fragment_choose_word_game (ChooseWordGameFragment), as view binding generates it. */
public final class FragmentChooseWordGameBinding {
    public final RelativeLayout root;
    public final CardView btnStart;
    public final RecyclerView rv1;
    public final TextView tvTitle;

    public FragmentChooseWordGameBinding(RelativeLayout root, CardView btnStart, RecyclerView rv1, TextView tvTitle) {
        this.root = root;
        this.btnStart = btnStart;
        this.rv1 = rv1;
        this.tvTitle = tvTitle;
    }
}
