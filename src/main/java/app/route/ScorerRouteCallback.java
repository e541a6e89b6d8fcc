/*
 * Runs the fragment's resetRoute when its single callback fires; ChooseTargetScorerClickListener
 * passes it to ViewAnimator.animateClick with a 0.96 factor.
 */
package app.route;

import animation.ViewAnimator;

import com.belmevex.migiitoeic.view.fragment.route.ChooseTargetScorerFragment;

import app.banner.events.DoubleTapListener;

public final class ScorerRouteCallback implements DoubleTapListener {
    public final ChooseTargetScorerFragment fragment;

    public ScorerRouteCallback(ChooseTargetScorerFragment chooseTargetScorerFragment) {
        this.fragment = chooseTargetScorerFragment;
    }

    @Override
    public final void onDoubleTap() {
        int i = ChooseTargetScorerFragment.INITIAL_LEVEL;
        this.fragment.resetRoute();
    }
}
