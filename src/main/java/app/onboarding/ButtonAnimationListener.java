/*
 * Animation listener for the first onboarding fragment that hands a second animation to the logo
 * card when its own animation starts. When its own animation ends, it hides the logo and
 * fifth-label cards and calls animateNotifyLayout(1, false, show) to continue the sequence.
 */
package app.onboarding;

import databinding.FragmentOnBoarding1Binding;

import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

import app.ui.binding.HomeBindings;

import com.belmevex.migiitoeic.view.fragment.onboarding.OnBoarding1Fragment;
import com.google.android.gms.internal.ads.ij1;

public final class ButtonAnimationListener implements Animation.AnimationListener {
    public final OnBoarding1Fragment fragment;
    public final Animation animation;
    /**
     * Passed through unchanged as the third argument of animateNotifyLayout when the animation
     * ends.
     */
    public final boolean show;

    public ButtonAnimationListener(OnBoarding1Fragment fragment, Animation animation, boolean show) {
        this.fragment = fragment;
        this.animation = animation;
        this.show = show;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        FragmentOnBoarding1Binding binding = fragment.binding;
        ij1.h(binding);
        ((CardView) ((HomeBindings) binding.homeBindings).logo).startAnimation(this.animation);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        OnBoarding1Fragment fragment = this.fragment;
        FragmentOnBoarding1Binding binding = fragment.binding;
        ij1.h(binding);
        ((CardView) ((HomeBindings) binding.homeBindings).logo).setVisibility(4);
        binding = fragment.binding;
        ij1.h(binding);
        ((CardView) ((HomeBindings) binding.homeBindings).fifthLabel).setVisibility(4);
        fragment.animateNotifyLayout(1, false, this.show);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
