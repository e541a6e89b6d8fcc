package listener;

import android.view.View;

import adapter.SpeakingViewHolder;

import android.support.v4.media.b_2;

/**
 * Stop-recording click of a speaking row (kind 2), the counterpart of ResultClickListener's
 * record click: the row shows its record button again and hides the stop button, then the
 * callback, when set, gets the position and the clicked view.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final SpeakingViewHolder holder;
    public final nh.c_2 callback;
    public final int position;
    public final int kind;

    public HolderClickListener(SpeakingViewHolder holder, nh.c_2 callback, int position, int kind) {
        this.holder = holder;
        this.callback = callback;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        b_2 binding = holder.binding;
        binding.h.setVisibility(View.VISIBLE);
        binding.i.setVisibility(View.GONE);
        if (callback != null) {
            callback.l(position, view);
        }
    }
}
