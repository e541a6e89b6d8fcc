/*
 * Handles clicks on the event screen by passing the clicked view to ViewAnimator.animateClick
 * together with a new MireNorCallback. The callback's onDoubleTap pops back and reports ads for
 * listener variant 0. For variant 1 it opens the info screen, and for any other value it reloads
 * events.
 */
package app.mirenor;

import android.view.View;

import com.belmevex.migiitoeic.view.fragment.exam_online.MireNorEventFragment;
import com.google.android.gms.internal.ads.ij1;

import animation.ViewAnimator;

/**
 * Variant 0, variant 1 and any other value each pass the clicked view to
 * ViewAnimator.animateClick, together with MireNorCallback variant 2, 3 and 4 respectively.
 * Only the callback variant differs between branches.
 */
public final class MireNorClickListener2 implements View.OnClickListener {
    /**
     * Only 0 and 1 are told apart; every other value, negatives included, takes the default
     * branch.
     */
    public final int variant;
    public final MireNorEventFragment fragment;

    public MireNorClickListener2(MireNorEventFragment mireNorEventFragment, int i) {
        this.variant = i;
        this.fragment = mireNorEventFragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.variant) {
            case 0: {
                ij1.l("this$0", this.fragment);
                ViewAnimator.animateClick(it, new MireNorCallback(this.fragment, 2), 0.96f);
                return;
            }
            case 1: {
                ij1.l("this$0", this.fragment);
                ViewAnimator.animateClick(it, new MireNorCallback(this.fragment, 3), 0.96f);
                return;
            }
            default: {
                ij1.l("this$0", this.fragment);
                // Callback variant 4 has no case of its own in MireNorCallback.onDoubleTap, so it
                // reaches that method's default branch.
                ViewAnimator.animateClick(it, new MireNorCallback(this.fragment, 4), 0.96f);
                return;
            }
        }
    }
}
