/*
 * Click handler for the second onboarding screen with two behaviors. Action 0 plays a click scale
 * on a guide text view and then dispatches ActionDispatcher(26, fragment). Every other action
 * calls animatePage(0, false, true).
 */
package app.onboarding;

import android.support.v4.media.b_2;

import app.listener.dispatch.ActionDispatcher;

import android.view.View;
import android.widget.TextView;

import animation.ViewAnimator;

import com.belmevex.migiitoeic.view.fragment.onboarding.OnBoarding2Fragment;
import com.google.android.gms.internal.ads.ij1;

public final class OnboardingSkipClickListener implements View.OnClickListener {

    /**
     * Chosen per button at construction; only 0 is distinguished, and all other values share the
     * default branch.
     */
    public final int action;
    public final OnBoarding2Fragment fragment;

    public OnboardingSkipClickListener(OnBoarding2Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int zeroConstant;
        switch (action) {
            case 0: {
                zeroConstant = OnBoarding2Fragment.zeroConstant;
                ij1.l("this$0", fragment);
                b_2 guideBinding = fragment.binding;
                ij1.h(guideBinding);
                // Scale the view on click, then run the action
                ViewAnimator.animateClick(
                        (TextView) guideBinding.d,
                        new ActionDispatcher(26, fragment),
                        0.96F
                );
                break;
            }
            default: {
                zeroConstant = OnBoarding2Fragment.zeroConstant;
                ij1.l("this$0", fragment);
                // Any other action goes straight to the page animation without the click effect.
                fragment.animatePage(0, false, true);
            }
        }
    }
}
