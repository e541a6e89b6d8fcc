/*
 * Click listener for two prepare-screen buttons. It plays ViewAnimator's scale-click on the tapped
 * view with factor 0.96 and hands it a PrepareActionCallback. Action 0 maps to callback action 1
 * (pop back), and any other action maps to callback action 2 (reload the event). No click here can
 * reach the callback's action 0.
 */
package app.mirenor.callbacks;

import android.view.View;

import com.belmevex.migiitoeic.view.fragment.exam_online.practice.PreparePracticeMireNorFragment;
import com.google.android.gms.internal.ads.ij1;

import animation.ViewAnimator;

public final class ScaleClickListener implements View.OnClickListener {
    public final int action;
    public final PreparePracticeMireNorFragment fragment;

    public ScaleClickListener(PreparePracticeMireNorFragment preparePracticeMireNorFragment, int action) {
        this.action = action;
        this.fragment = preparePracticeMireNorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int defaultValue = PreparePracticeMireNorFragment.DEFAULT_VALUE;
                ij1.l("this$0", this.fragment);
                // The callback goes to scaleClick rather than being run here, so when the action
                // runs is up to the animation call.
                ViewAnimator.scaleClick(view, new PrepareActionCallback(this.fragment, 1), 0.96f);
                return;
            }
            // Every action other than 0 lands here and reloads.
            default: {
                int defaultValue = PreparePracticeMireNorFragment.DEFAULT_VALUE;
                ij1.l("this$0", this.fragment);
                ViewAnimator.scaleClick(view, new PrepareActionCallback(this.fragment, 2), 0.96f);
                return;
            }
        }
    }
}
