/*
 * Animation listener for the first onboarding fragment, whose mode selects one of two behaviors;
 * the fragment arrives as a plain Object and is cast where used. Mode 0 does nothing on start, and
 * on end it hides the banner and calls animateNotifyLayout(2, false, flag). Other modes hide the
 * seventh label on start. On end they hide the ninth label, then either retitle the heading texts
 * and show notify layout 3, or navigate to the second onboarding fragment.
 */
package app.onboarding;

import databinding.FragmentOnBoarding1Binding;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.binding.HomeBindings;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.onboarding.OnBoarding1Fragment;
import com.google.android.gms.internal.ads.ij1;

import androidx.navigation.NavDestination;

public final class ViewAnimationListener implements Animation.AnimationListener {
    public final int mode;

    /**
     * In mode 0 it is only forwarded. In other modes it decides between updating the texts and
     * leaving the screen.
     */
    public final boolean flag;
    /**
     * Every branch that reads it casts it to OnBoarding1Fragment, so any other object would throw
     * ClassCastException there; mode 0's start branch never reads it.
     */
    public final Object target;

    public ViewAnimationListener(int mode, Object target, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        FragmentOnBoarding1Binding binding;
        switch (mode) {
            case 0: {
                break;
            }
            default: {
                binding = (
                        (OnBoarding1Fragment) target
                ).binding;
                ij1.h(binding);
                ((CardView) ((HomeBindings) binding.homeBindings).seventhLabel).setVisibility(4);
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        FragmentOnBoarding1Binding binding;
        OnBoarding1Fragment fragment;
        switch (mode) {
            case 0: {
                fragment = (OnBoarding1Fragment) target;
                binding = fragment.binding;
                ij1.h(binding);
                ((ImageView) ((HomeBindings) binding.homeBindings).banner).setVisibility(4);
                fragment.animateNotifyLayout(2, false, flag);
                break;
            }
            default: {
                fragment = (OnBoarding1Fragment) target;
                binding = fragment.binding;
                ij1.h(binding);
                ((CardView) ((HomeBindings) binding.homeBindings).ninthLabel).setVisibility(4);
                if (flag) {
                    binding = fragment.binding;
                    ij1.h(binding);
                    ((TextView) ((HomeBindings) binding.homeBindings).secondLabel).setText(fragment.getString(R.string.time_best_for_you));
                    binding = fragment.binding;
                    ij1.h(binding);
                    ((TextView) ((HomeBindings) binding.homeBindings).subtitle).setText(fragment.getString(R.string.time_best_for_you_des));
                    fragment.animateNotifyLayout(3, false, true);
                } else {
                    // With flag false the screen is left instead, behind the same
                    // current-destination check, so navigation happens only while
                    // onBoarding1Fragment is current.
                    NavDestination backStackEntry = fragment.getNavController().getCurrentDestination();
                    // Navigate only while this fragment is still the current destination
                    if (backStackEntry != null && backStackEntry.getId() == R.id.onBoarding1Fragment)
                        fragment.getNavController().navigate(R.id.action_onBoarding1Fragment_to_onBoarding2Fragment, null);
                }
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Repeats need no handling in either mode.
        switch (mode) {
            case 0: {
                break;
            }
            default: {
            }
        }
    }
}
