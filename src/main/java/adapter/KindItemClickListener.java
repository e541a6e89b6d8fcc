/*
 * Plays a press animation on the tapped view and then hands the stored values to
 * IntroTextAnimator. That animator receives the callback, position, kind, index and ListViewHolder
 * in the same order as this constructor.
 */
package adapter;

import android.view.View;

import animation.ViewAnimator;

import com.belmevex.migiitoeic.model.practice.ItemKindTypeHomeObj;

import nh.f_2;

import app.practice.IntroTextAnimator;

/**
 * The selection is not made here. The captured values go to IntroTextAnimator, which is handed to
 * ViewAnimator.animateClick with 0.98F.
 */
public final class KindItemClickListener implements View.OnClickListener {
    public final int position;
    public final f_2 callback;
    public final int index;
    public final ItemKindTypeHomeObj item;
    public final ListViewHolder obj;

    public KindItemClickListener(f_2 callback, int position2, ItemKindTypeHomeObj kind, int index2, ListViewHolder obj) {
        this.callback = callback;
        this.position = position2;
        this.item = kind;
        this.index = index2;
        this.obj = obj;
    }

    @Override
    public final void onClick(View it) {
        f_2 callback = this.callback;
        int position2 = this.position;
        int index2 = this.index;
        ItemKindTypeHomeObj kind = this.item;
        ListViewHolder obj = this.obj;
        // A fresh IntroTextAnimator is built on each tap from the final fields, so repeated taps
        // pass identical values.
        ViewAnimator.animateClick(it, new IntroTextAnimator(callback, position2, kind, index2, obj), 0.98F);
    }
}
