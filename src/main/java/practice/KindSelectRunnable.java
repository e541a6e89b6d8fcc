package practice;

import android.view.View;

import adapter.ListViewHolder;

import app.banner.events.DoubleTapListener;

import com.belmevex.migiitoeic.model.practice.ItemKindTypeHomeObj;

import nh.f_2;

/**
 * Runs the selection of the wrong-question row once its click animation ends: the callback gets
 * the position, whether the row shows its lock, the kind, the index and an empty string, as
 * KindClickListener hands them for the kind rows.
 */
public final class KindSelectRunnable implements DoubleTapListener {
    public final f_2 callback;
    public final int position;
    public final ItemKindTypeHomeObj item;
    public final int index;
    public final ListViewHolder holder;

    public KindSelectRunnable(f_2 callback, int position, ItemKindTypeHomeObj item, int index, ListViewHolder holder) {
        this.callback = callback;
        this.position = position;
        this.item = item;
        this.index = index;
        this.holder = holder;
    }

    @Override
    public void onDoubleTap() {
        if (callback == null) {
            return;
        }
        boolean locked = holder.binding.b.getVisibility() == View.VISIBLE;
        callback.e(position, Boolean.valueOf(locked), item.getKind(), index, "");
    }
}
