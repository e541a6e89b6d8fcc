/*
 * One class serves many onboarding animations, and the step given at construction selects the
 * branch in onAnimationStart and onAnimationEnd. Start branches reveal guide views or slide them
 * in and out. End branches hide the views an animation finished with and call back into the
 * fragment's animateStep, animateNotifyLayout or animateTimeSection to launch the next animation,
 * so the sequence advances one callback at a time. Step 10 leaves the fragment by navigation, and
 * step 1 defers its follow-up by 300 ms through a main-looper Handler.
 */
package app.onboarding;

import databinding.FragmentOnBoarding1Binding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.notebook.listener.DispatchTask;
import app.ui.binding.HomeBindings;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.onboarding.OnBoarding1Fragment;
import com.google.android.gms.internal.ads.ij1;

import de.hdodenhof.circleimageview.CircleImageView;

import android.support.v4.media.b_2;

import androidx.navigation.NavDestination;
import androidx.core.content.ContextCompat;

/** Chains the onboarding animations; the step selects what happens when one starts or ends. */
public final class OnboardingAnimationListener implements Animation.AnimationListener {
    public final OnBoarding1Fragment fragment;
    /**
     * Start handles 0, 1, 2 and 4. End handles 0 through 16 explicitly, and any other value
     * reaches the end default, which hides the avatar and calls animateTimeSection(4, false).
     */
    public final int step;

    public OnboardingAnimationListener(OnBoarding1Fragment fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        FragmentOnBoarding1Binding binding;
        OnBoarding1Fragment fragment = this.fragment;
        // Steps not listed here, such as 3 and 5 through 16, do nothing when their animation
        // starts.
        switch (step) {
            case 0: {
                binding = fragment.binding;
                ij1.h(binding);
                ((ImageView) ((b_2) binding.guide).d).setVisibility(0);
                break;
            }
            case 1: {
                binding = fragment.binding;
                ij1.h(binding);
                ((TextView) ((b_2) binding.guide).g).startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.slide_in_right_300));
                break;
            }
            case 2: {
                binding = fragment.binding;
                ij1.h(binding);
                ((TextView) ((b_2) binding.guide).h).setVisibility(0);
                break;
            }
            case 4: {
                binding = fragment.binding;
                ij1.h(binding);
                ((TextView) ((b_2) binding.guide).g).startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.slide_out_right_300));
                break;
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        FragmentOnBoarding1Binding binding;
        int startStep;
        int startStep2;
        OnBoarding1Fragment fragment = this.fragment;
        switch (step) {
            case 0: {
                startStep2 = OnBoarding1Fragment.START_STEP;
                // Step 0 ends by calling animateStep(1, true).
                fragment.animateStep(1, true);
                break;
            }
            case 1: {
                // Step 1 waits 300 ms on the main thread before DispatchTask(1, fragment) runs,
                // instead of continuing at once.
                new Handler(
                        Looper.getMainLooper()
                ).postDelayed(new DispatchTask(1, fragment), 300);
                break;
            }
            case 2: {
                // Step 2 ends with no follow-up; its start branch already made the view visible.
                break;
            }
            case 3: {
                binding = fragment.binding;
                ij1.h(binding);
                ((CircleImageView) ((b_2) binding.guide).e).setVisibility(4);
                fragment.animateStep(1, false);
                break;
            }
            case 4: {
                binding = fragment.binding;
                ij1.h(binding);
                ((TextView) ((b_2) binding.guide).i).setVisibility(4);
                binding = fragment.binding;
                ij1.h(binding);
                ((TextView) ((b_2) binding.guide).g).setVisibility(4);
                fragment.animateStep(2, false);
                break;
            }
            case 5: {
                binding = fragment.binding;
                ij1.h(binding);
                ((CardView) ((b_2) binding.guide).c).setVisibility(4);
                fragment.animateStep(3, false);
                break;
            }
            case 6: {
                binding = fragment.binding;
                ij1.h(binding);
                ((RelativeLayout) ((b_2) binding.guide).f).setVisibility(8);
                binding = fragment.binding;
                ij1.h(binding);
                View fifthLabel = (CardView) ((HomeBindings) binding.homeBindings).fifthLabel;
                Context context = fragment.requireContext();
                // Five home cards get new background drawables here: fifthLabel and thumbnail take
                // the two green-blue button styles, logo the gray stroke, and the seventh and
                // eighth labels the circular blue style.
                fifthLabel.setBackground(
                        ContextCompat.getDrawable(
                                context,
                                R.drawable.bg_button_green_blue_30
                        )
                );
                binding = fragment.binding;
                ij1.h(binding);
                ((CardView) ((HomeBindings) binding.homeBindings).thumbnail).setBackground(
                        ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.bg_button_green_blue_30_v2
                        )
                );
                binding = fragment.binding;
                ij1.h(binding);
                ((CardView) ((HomeBindings) binding.homeBindings).logo).setBackground(
                        ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.bg_button_gray_stroke_30
                        )
                );
                binding = fragment.binding;
                ij1.h(binding);
                ((CardView) ((HomeBindings) binding.homeBindings).seventhLabel).setBackground(
                        ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.bg_button_circle_blue_120
                        )
                );
                binding = fragment.binding;
                ij1.h(binding);
                ((CardView) ((HomeBindings) binding.homeBindings).eighthLabel).setBackground(
                        ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.bg_button_circle_blue_120
                        )
                );
                // The notify animation starts only after all five backgrounds are set, so it plays
                // on the restyled cards.
                fragment.animateNotifyLayout(0, true, false);
                break;
            }
            case 7: {
                startStep2 = OnBoarding1Fragment.START_STEP;
                // Steps 7 and 8 advance to notify layouts 2 and 3 respectively.
                fragment.animateNotifyLayout(2, true, false);
                break;
            }
            case 8: {
                startStep2 = OnBoarding1Fragment.START_STEP;
                fragment.animateNotifyLayout(3, true, false);
                break;
            }
            case 9: {
                startStep = OnBoarding1Fragment.START_STEP;
                // Step 9 starts time section 0, and steps 11 to 15 start sections 1 to 5 in order,
                // one section per step.
                fragment.animateTimeSection(0, true);
                break;
            }
            case 10: {
                binding = fragment.binding;
                ij1.h(binding);
                ((CardView) ((HomeBindings) binding.homeBindings).sixthLabel).setVisibility(4);
                // Step 10 hides the sixth label and ends this screen by navigating to
                // onBoarding2Fragment. The destination check means a callback arriving after the
                // user has already left does not fire the action from another screen.
                NavDestination backStackEntry = fragment.getNavController().getCurrentDestination();
                // Navigate only while this fragment is still the current destination
                if (backStackEntry != null && backStackEntry.getId() == R.id.onBoarding1Fragment)
                    fragment.getNavController().navigate(R.id.action_onBoarding1Fragment_to_onBoarding2Fragment, null);
                break;
            }
            case 11: {
                startStep = OnBoarding1Fragment.START_STEP;
                fragment.animateTimeSection(1, true);
                break;
            }
            case 12: {
                startStep = OnBoarding1Fragment.START_STEP;
                fragment.animateTimeSection(2, true);
                break;
            }
            case 13: {
                startStep = OnBoarding1Fragment.START_STEP;
                fragment.animateTimeSection(3, true);
                break;
            }
            case 14: {
                startStep = OnBoarding1Fragment.START_STEP;
                fragment.animateTimeSection(4, true);
                break;
            }
            case 15: {
                startStep = OnBoarding1Fragment.START_STEP;
                fragment.animateTimeSection(5, true);
                break;
            }
            case 16: {
                binding = fragment.binding;
                ij1.h(binding);
                ((CardView) ((HomeBindings) binding.homeBindings).eighthLabel).setVisibility(4);
                binding = fragment.binding;
                ij1.h(binding);
                ((CardView) ((HomeBindings) binding.homeBindings).tenthLabel).setVisibility(4);
                // Step 16 hides the eighth and tenth labels and calls animateTimeSection(3,
                // false).
                fragment.animateTimeSection(3, false);
                break;
            }
            default: {
                binding = fragment.binding;
                ij1.h(binding);
                ((ImageView) ((HomeBindings) binding.homeBindings).avatar).setVisibility(4);
                fragment.animateTimeSection(4, false);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
