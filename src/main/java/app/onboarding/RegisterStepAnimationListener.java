/*
 * Drives the step-by-step animations that switch RegisterOnBoardFragment between its register and
 * sign-in layouts. Each instance holds a type. When its animation ends, it may hide or remove a
 * view and then calls back into the fragment. That call is either animateElementVisibility with
 * the next element index or animateModeChange with a mode index, and it forwards continueAnimation
 * so the fragment can decide whether the chain goes on. Nothing happens on start or repeat.
 */
package app.onboarding;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import databinding.FragmentRegisterOnBoardBinding;

import com.belmevex.migiitoeic.view.fragment.onboarding.RegisterOnBoardFragment;
import com.google.android.gms.internal.ads.ij1;

public final class RegisterStepAnimationListener implements Animation.AnimationListener {
    /**
     * Twelve explicit cases, 0 to 11, select an end action; every other value takes the default
     * branch.
     */
    public final int type;
    public final RegisterOnBoardFragment fragment;
    /**
     * Forwarded to the next fragment call; case 5 and the default branch also use it to decide
     * whether to start a new chain at all.
     */
    public final boolean continueAnimation;

    public RegisterStepAnimationListener(RegisterOnBoardFragment registerOnBoardFragment, boolean continueAnimation, int type) {
        this.type = type;
        this.fragment = registerOnBoardFragment;
        this.continueAnimation = continueAnimation;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int type = this.type;
        boolean continueAnimation = this.continueAnimation;
        RegisterOnBoardFragment registerOnBoardFragment = this.fragment;
        switch (type) {
            case 0:
                // Types 0, 1 and 2 advance the element sequence with true, passing indexes 1, 2
                // and 3 in turn, so a chain started at index 0 steps through 0 → 1 → 2 → 3.
                RegisterOnBoardFragment.animateElementVisibility(registerOnBoardFragment, true, 1, continueAnimation);
                return;
            case 1:
                RegisterOnBoardFragment.animateElementVisibility(registerOnBoardFragment, true, 2, continueAnimation);
                return;
            case 2:
                RegisterOnBoardFragment.animateElementVisibility(registerOnBoardFragment, true, 3, continueAnimation);
                return;
            case 3:
                // Types 3 and 4 hide a title before requesting the element step with false and
                // indexes 1 and 2.
                FragmentRegisterOnBoardBinding upgradeBinding = registerOnBoardFragment.binding;
                ij1.h(upgradeBinding);
                upgradeBinding.tvCreateAccount.setVisibility(4);
                RegisterOnBoardFragment.animateElementVisibility(registerOnBoardFragment, false, 1, continueAnimation);
                return;
            case 4:
                FragmentRegisterOnBoardBinding upgradeBinding2 = registerOnBoardFragment.binding;
                ij1.h(upgradeBinding2);
                upgradeBinding2.tvTitleSignIn2.setVisibility(4);
                RegisterOnBoardFragment.animateElementVisibility(registerOnBoardFragment, false, 2, continueAnimation);
                return;
            case 5:
                FragmentRegisterOnBoardBinding upgradeBinding3 = registerOnBoardFragment.binding;
                ij1.h(upgradeBinding3);
                ((LinearLayout) upgradeBinding3.linearLayoutNotHasAccount).setVisibility(8);
                FragmentRegisterOnBoardBinding upgradeBinding4 = registerOnBoardFragment.binding;
                ij1.h(upgradeBinding4);
                ((LinearLayout) upgradeBinding4.linearLogin).setVisibility(8);
                FragmentRegisterOnBoardBinding upgradeBinding5 = registerOnBoardFragment.binding;
                ij1.h(upgradeBinding5);
                upgradeBinding5.tvCreateAccount.setVisibility(8);
                // Only when continueAnimation is true does the mode chain start again at index 0
                // with both flags true; otherwise the chain stops here.
                if (continueAnimation) {
                    registerOnBoardFragment.animateModeChange(0, true, true);
                    return;
                }
                return;
            case 6:
                int defaultMode = RegisterOnBoardFragment.DEFAULT_MODE;
                // Types 6, 7 and 8 request mode steps 1, 2 and 3 with true, mirroring the element
                // steps of types 0 to 2.
                registerOnBoardFragment.animateModeChange(1, true, continueAnimation);
                return;
            case 7:
                int defaultMode2 = RegisterOnBoardFragment.DEFAULT_MODE;
                registerOnBoardFragment.animateModeChange(2, true, continueAnimation);
                return;
            case 8:
                int defaultMode3 = RegisterOnBoardFragment.DEFAULT_MODE;
                registerOnBoardFragment.animateModeChange(3, true, continueAnimation);
                return;
            case 9:
                FragmentRegisterOnBoardBinding upgradeBinding6 = registerOnBoardFragment.binding;
                ij1.h(upgradeBinding6);
                upgradeBinding6.tvTitleSignIn2.setVisibility(4);
                // Types 9, 10 and 11 run the mode steps with false, passing -1, 1 and 2
                // respectively after hiding a view.
                registerOnBoardFragment.animateModeChange(-1, false, continueAnimation);
                return;
            case 10:
                FragmentRegisterOnBoardBinding upgradeBinding7 = registerOnBoardFragment.binding;
                ij1.h(upgradeBinding7);
                upgradeBinding7.tvCreateAccount.setVisibility(4);
                registerOnBoardFragment.animateModeChange(1, false, continueAnimation);
                return;
            case 11:
                FragmentRegisterOnBoardBinding upgradeBinding8 = registerOnBoardFragment.binding;
                ij1.h(upgradeBinding8);
                ((ImageView) upgradeBinding8.ivMigii).setVisibility(4);
                registerOnBoardFragment.animateModeChange(2, false, continueAnimation);
                return;
            default:
                FragmentRegisterOnBoardBinding upgradeBinding9 = registerOnBoardFragment.binding;
                ij1.h(upgradeBinding9);
                ((LinearLayout) upgradeBinding9.layoutHasAccount).setVisibility(8);
                if (continueAnimation) {
                    RegisterOnBoardFragment.animateElementVisibility(registerOnBoardFragment, true, 0, continueAnimation);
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
