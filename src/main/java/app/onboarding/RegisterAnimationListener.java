/*
 * Reacts to animations on the register screen of RegisterOnBoardFragment. For type 0, the logo
 * images are hidden when the animation starts. When it ends, the scrolling form is replaced by a
 * waiting layout, onboarding is marked as finished in shared preferences, "onLoad_ads" is posted
 * and the app navigates to home. Any other type only reveals the login section when its animation
 * ends.
 */
package app.onboarding;

import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import databinding.FragmentRegisterOnBoardBinding;
import app.language.AppPreferences;
import app.language.AppUtils;
import androidx.navigation.NavDestination;
import app.viewmodel.AppEventViewModel;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.onboarding.RegisterOnBoardFragment;
import com.google.android.gms.internal.ads.ij1;

public final class RegisterAnimationListener implements Animation.AnimationListener {
    /**
     * The value 0 selects the exit-to-home behaviour; every other value selects the reveal-login
     * behaviour.
     */
    public final int type;
    public final RegisterOnBoardFragment fragment;

    public RegisterAnimationListener(RegisterOnBoardFragment registerOnBoardFragment, int type) {
        this.type = type;
        this.fragment = registerOnBoardFragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int type = this.type;
        RegisterOnBoardFragment registerOnBoardFragment = this.fragment;
        switch (type) {
            case 0:
                FragmentRegisterOnBoardBinding upgradeBinding = registerOnBoardFragment.binding;
                ij1.h(upgradeBinding);
                ((NestedScrollView) upgradeBinding.nestedScrollView).setVisibility(4);
                FragmentRegisterOnBoardBinding upgradeBinding2 = registerOnBoardFragment.binding;
                ij1.h(upgradeBinding2);
                ((RelativeLayout) upgradeBinding2.relativeWaiting).setVisibility(0);
                AppPreferences prefs = registerOnBoardFragment.getPrefs();
                prefs.getClass();
                AppUtils appUtils = AppPreferences.companion;
                appUtils.getClass();
                // Defaults to true when unset, and is written to false only if it still reads
                // true.
                if (prefs.preferences.getBoolean("isOnBoarding", true)) {
                    SharedPreferences.Editor editor = registerOnBoardFragment.getPrefs().preferences.edit();
                    appUtils.getClass();
                    editor.putBoolean("isOnBoarding", false).apply();
                }
                NavDestination currentDestination = registerOnBoardFragment.getNavController().getCurrentDestination();
                // Skips navigation when the register screen is no longer the current destination,
                // since the action is defined only from there and a late callback would otherwise
                // navigate twice or throw.
                if (currentDestination == null || currentDestination.getId() != R.id.registerOnBoardFragment) {
                    return;
                }
                ((AppEventViewModel) registerOnBoardFragment.getViewModel()).retryEvent.setValue("onLoad_ads");
                registerOnBoardFragment.getNavController().navigate(R.id.action_registerOnBoardFragment_to_home_fragment, null);
                return;
            default:
                FragmentRegisterOnBoardBinding upgradeBinding3 = registerOnBoardFragment.binding;
                ij1.h(upgradeBinding3);
                ((LinearLayout) upgradeBinding3.linearLogin).setVisibility(0);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.type) {
            case 0:
                FragmentRegisterOnBoardBinding upgradeBinding = this.fragment.binding;
                ij1.h(upgradeBinding);
                ((ImageView) upgradeBinding.ivMigii).setVisibility(4);
                upgradeBinding.bgOnboard5_3.setVisibility(4);
                ((ImageView) upgradeBinding.bgOnboard5_2).setVisibility(4);
                return;
            default:
                return;
        }
    }
}
