/*
 * Handles several kinds of tap, chosen by mode. The first constructor always sets mode 0: on a
 * speaking row it can swap one view for another and then tells an nh.c_2 callback. The second
 * constructor takes the mode from its caller. Its mode 1 and default branches animate a press
 * before a TabSelectRunnable runs on a DetailRouteAdapter.
 */
package adapter;

import android.support.v4.media.b_2;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import animation.ViewAnimator;

import app.ui.binding.ExamComponentFactory;

import oh.u_2;

import app.adapter.route.DetailRouteAdapter;
import app.adapter.route.TabSelectRunnable;

public final class ResultClickListener implements View.OnClickListener {
    // Selects which of the click actions in onClick runs.
    public final int mode;
    /**
     * Typed by mode: a SpeakingViewHolder for mode 0, a u_2 for mode 1 and an ExamComponentFactory
     * otherwise. onClick casts it to match.
     */
    public final Object target;
    public final Object owner;
    public final boolean enabled;
    public final int position;

    public ResultClickListener(boolean z, SpeakingViewHolder speakingViewHolder, nh.c_2 itemClickCallback, int i) {
        this.mode = 0;
        this.enabled = z;
        this.target = speakingViewHolder;
        this.owner = itemClickCallback;
        this.position = i;
    }

    public ResultClickListener(Object obj, DetailRouteAdapter detailRouteAdapter, boolean z, int i, int i2) {
        this.mode = i2;
        this.target = obj;
        this.owner = detailRouteAdapter;
        this.enabled = z;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                SpeakingViewHolder speakingViewHolder = (SpeakingViewHolder) this.target;
                nh.c_2 itemClickCallback = (nh.c_2) this.owner;
                // When enabled, hides h and shows i (8 is View.GONE, 0 is View.VISIBLE).
                // SpeakingResultAdapter puts this listener on h, so the tapped view disappears.
                // The callback still runs when disabled.
                if (this.enabled) {
                    b_2 binding = speakingViewHolder.binding;
                    ((LinearLayoutCompat) binding.h).setVisibility(8);
                    ((LinearLayoutCompat) binding.i).setVisibility(0);
                }
                if (itemClickCallback != null) {
                    itemClickCallback.l(this.position, view);
                }
                return;
            }
            case 1: {
                u_2 evaluateState = (u_2) this.target;
                DetailRouteAdapter detailRouteAdapter = (DetailRouteAdapter) this.owner;
                // A set N flag makes the tap do nothing, with no animation.
                if (!evaluateState.N) {
                    ViewAnimator.animateClick(view, new TabSelectRunnable(detailRouteAdapter, this.enabled, this.position, 2), 0.99F);
                }
                return;
            }
            default: {
                ExamComponentFactory examComponentFactory = (ExamComponentFactory) this.target;
                DetailRouteAdapter detailRouteAdapter2 = (DetailRouteAdapter) this.owner;
                // Animates the factory's title view, not the view that was tapped.
                ViewAnimator.animateClick((TextView) examComponentFactory.titleView, new TabSelectRunnable(detailRouteAdapter2, this.enabled, this.position, 4), 0.96F);
                return;
            }
        }
    }
}
