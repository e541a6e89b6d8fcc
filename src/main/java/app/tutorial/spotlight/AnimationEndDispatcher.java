/*
 * Acts only when an animation ends, picking the action by the kind fixed at construction. Kind 1
 * moves an OnBoarding2Fragment with animatePage(1, true, false), and any other kind calls
 * onDoubleTap on a DoubleTapListener target. Start and repeat events are ignored.
 */
package app.tutorial.spotlight;

import android.view.animation.Animation;

import app.banner.events.DoubleTapListener;

import com.belmevex.migiitoeic.view.fragment.onboarding.OnBoarding2Fragment;
import com.google.android.gms.internal.ads.ij1;

public final class AnimationEndDispatcher implements Animation.AnimationListener {
    public final Object target;
    public final int kind;

    /**
     * The target must match the kind: kind 1 needs an OnBoarding2Fragment, and any other kind a
     * DoubleTapListener or null, or the cast fails.
     */
    public AnimationEndDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                OnBoarding2Fragment onBoarding2Fragment = (OnBoarding2Fragment) target;
                int onboardingIndex = OnBoarding2Fragment.zeroConstant;
                onBoarding2Fragment.animatePage(1, true, false);
                return;
            default:
                ij1.l("animation", animation);
                DoubleTapListener doubleTapListener = (DoubleTapListener) target;
                // With a null target the default kind does nothing.
                if (doubleTapListener != null) {
                    doubleTapListener.onDoubleTap();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
