/*
 * Listener whose step, fixed at construction, picks which onboarding text views are animated and
 * hidden. On start it runs the stored animation on the subtitle for steps 0 and 1, or on the
 * caption for any other step. On end it either starts notify layout 1 or hides views and calls
 * animateTimeSection on the fragment. The fragment's binding is read again before each view
 * access.
 */
package app.onboarding;

import databinding.FragmentOnBoarding1Binding;

import android.view.animation.Animation;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.binding.HomeBindings;

import com.belmevex.migiitoeic.view.fragment.onboarding.OnBoarding1Fragment;
import com.google.android.gms.internal.ads.ij1;

public final class FadeAnimationListener implements Animation.AnimationListener {
    public final Animation animation;
    public final OnBoarding1Fragment fragment;
    /**
     * Only 0 and 1 are distinguished; every other value takes the default branch in both
     * callbacks.
     */
    public final int step;

    public FadeAnimationListener(OnBoarding1Fragment fragment, Animation animation, int step) {
        this.step = step;
        this.fragment = fragment;
        this.animation = animation;
    }

    @Override
    public final void onAnimationStart(Animation anim) {
        FragmentOnBoarding1Binding binding;
        Animation animation = this.animation;
        OnBoarding1Fragment fragment = this.fragment;
        switch (step) {
            case 0: {
                binding = fragment.binding;
                ij1.h(binding);
                ((TextView) ((HomeBindings) binding.homeBindings).subtitle).setVisibility(0);
                binding = fragment.binding;
                ij1.h(binding);
                ((TextView) ((HomeBindings) binding.homeBindings).subtitle).startAnimation(animation);
                break;
            }
            case 1: {
                binding = fragment.binding;
                ij1.h(binding);
                ((TextView) ((HomeBindings) binding.homeBindings).subtitle).startAnimation(animation);
                break;
            }
            default: {
                binding = fragment.binding;
                ij1.h(binding);
                ((TextView) ((HomeBindings) binding.homeBindings).caption).startAnimation(animation);
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int startStep;
        FragmentOnBoarding1Binding binding;
        OnBoarding1Fragment fragment = this.fragment;
        switch (step) {
            case 0: {
                startStep = OnBoarding1Fragment.START_STEP;
                // Step 0 ends by showing notify layout 1 rather than hiding anything.
                fragment.animateNotifyLayout(1, true, false);
                break;
            }
            case 1: {
                binding = fragment.binding;
                ij1.h(binding);
                ((TextView) ((HomeBindings) binding.homeBindings).secondLabel).setVisibility(4);
                binding = fragment.binding;
                ij1.h(binding);
                ((TextView) ((HomeBindings) binding.homeBindings).subtitle).setVisibility(4);
                fragment.animateTimeSection(1, false);
                break;
            }
            default: {
                binding = fragment.binding;
                ij1.h(binding);
                ((CardView) ((HomeBindings) binding.homeBindings).thumbnail).setVisibility(4);
                binding = fragment.binding;
                ij1.h(binding);
                ((TextView) ((HomeBindings) binding.homeBindings).caption).setVisibility(4);
                fragment.animateTimeSection(2, false);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
