/*
 * Chains the onboarding page animations of OnBoarding2Fragment and performs the final navigation.
 * Each instance carries a type step. When types 0, 1 and 2 finish, a view of the current page is
 * hidden and animatePage is asked for the next page with the same openRegister flag, so the pages
 * run 0 → 1 → 2 → 3. The last step hides one more view and then navigates either to the register
 * screen or, after marking onboarding as finished in shared preferences and posting "onLoad_ads",
 * to home. Type 2 also starts a slide-down animation on its view when its animation begins.
 */
package app.onboarding;

import android.content.SharedPreferences;
import android.support.v4.media.b_2;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.language.AppPreferences;
import app.language.AppUtils;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import app.viewmodel.AppEventViewModel;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.onboarding.OnBoarding2Fragment;
import com.google.android.gms.internal.ads.ij1;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class OnBoarding2AnimationListener implements Animation.AnimationListener {
    /**
     * Step index that selects the branch in both callbacks; any value other than 0, 1 or 2 is
     * treated as the final step.
     */
    public final int type;
    public final OnBoarding2Fragment fragment;
    /**
     * Passed along unchanged to each animatePage call and read only at the final step to choose
     * register or home.
     */
    public final boolean openRegister;

    public OnBoarding2AnimationListener(OnBoarding2Fragment onBoarding2Fragment, boolean openRegister, int type) {
        this.type = type;
        this.fragment = onBoarding2Fragment;
        this.openRegister = openRegister;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        NavController navController;
        int actionId;
        int type = this.type;
        boolean openRegister = this.openRegister;
        OnBoarding2Fragment fragment = this.fragment;
        switch (type) {
            case 0:
                b_2 fragmentGuideBinding = fragment.binding;
                ij1.h(fragmentGuideBinding);
                ((TextView) fragmentGuideBinding.d).setVisibility(4);
                // Every step here passes false as the second animatePage argument, while
                // openRegister keeps its value through the chain.
                fragment.animatePage(1, false, openRegister);
                return;
            case 1:
                b_2 fragmentGuideBinding2 = fragment.binding;
                ij1.h(fragmentGuideBinding2);
                ((CardView) fragmentGuideBinding2.c).setVisibility(4);
                fragment.animatePage(2, false, openRegister);
                return;
            case 2:
                b_2 fragmentGuideBinding3 = fragment.binding;
                ij1.h(fragmentGuideBinding3);
                ((DotsIndicator) fragmentGuideBinding3.e).setVisibility(4);
                b_2 fragmentGuideBinding4 = fragment.binding;
                ij1.h(fragmentGuideBinding4);
                ((ViewPager) fragmentGuideBinding4.g).setVisibility(4);
                fragment.animatePage(3, false, openRegister);
                return;
            default:
                b_2 fragmentGuideBinding5 = fragment.binding;
                ij1.h(fragmentGuideBinding5);
                ((TextView) fragmentGuideBinding5.i).setVisibility(4);
                // The register route leaves the isOnBoarding preference untouched; only the home
                // route clears it.
                if (openRegister) {
                    NavDestination currentDestination = fragment.getNavController().getCurrentDestination();
                    // Navigation runs only while the current destination is still
                    // onBoarding2Fragment. The Navigation library throws when an action is not
                    // reachable from the current destination, and this check also stops a second
                    // navigation if the listener fires after the user has left.
                    if (currentDestination == null || currentDestination.getId() != R.id.onBoarding2Fragment) {
                        return;
                    }
                    navController = fragment.getNavController();
                    actionId = R.id.action_onBoarding2Fragment_to_registerOnBoardFragment;
                } else {
                    AppPreferences prefs = fragment.getPrefs();
                    prefs.getClass();
                    AppUtils appUtils = AppPreferences.companion;
                    appUtils.getClass();
                    // The preference defaults to true, so a first run with no stored value counts
                    // as onboarding; it is written only while it still reads true.
                    if (prefs.preferences.getBoolean("isOnBoarding", true)) {
                        SharedPreferences.Editor editor = fragment.getPrefs().preferences.edit();
                        appUtils.getClass();
                        editor.putBoolean("isOnBoarding", false).apply();
                    }
                    NavDestination currentDestination2 = fragment.getNavController().getCurrentDestination();
                    if (currentDestination2 == null || currentDestination2.getId() != R.id.onBoarding2Fragment) {
                        return;
                    }
                    ((AppEventViewModel) fragment.getViewModel()).retryEvent.setValue("onLoad_ads");
                    navController = fragment.getNavController();
                    actionId = R.id.action_onBoarding2Fragment_to_home_fragment;
                }
                // Passing null as the argument Bundle means the destination gets no arguments.
                navController.navigate(actionId, null);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.type) {
            case 2:
                OnBoarding2Fragment onBoarding2Fragment = this.fragment;
                b_2 fragmentGuideBinding = onBoarding2Fragment.binding;
                ij1.h(fragmentGuideBinding);
                ((DotsIndicator) fragmentGuideBinding.e).startAnimation(AnimationUtils.loadAnimation(onBoarding2Fragment.requireContext(), R.anim.bottom_down_300));
                return;
            default:
                return;
        }
    }
}
