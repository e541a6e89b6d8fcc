/*
 * When an animation ends, shows the account name card of UpgradeFragment and starts the fragment's
 * bottomUpAnimation on it. Nothing happens when bottomUpAnimation is null. Each binding access is
 * null-checked, since binding can be null.
 */
package app.home;

import android.view.View;
import android.view.animation.Animation;

import com.belmevex.migiitoeic.databinding.FragmentUpgradeBinding;
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;
import com.google.android.gms.internal.ads.ij1;

public final class UpgradeAnimationEndListener implements Animation.AnimationListener {
    public final UpgradeFragment fragment;

    public UpgradeAnimationEndListener(UpgradeFragment upgradeFragment) {
        this.fragment = upgradeFragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        View view;
        // There is no isAdded check here. A null binding is the only guard against a destroyed
        // view.
        if (this.fragment.bottomUpAnimation != null) {
            FragmentUpgradeBinding upgradeBinding = this.fragment.binding;
            View animatedView = null;
            if (upgradeBinding != null) {
                view = upgradeBinding.cardSlideNameUser;
            } else {
                view = null;
            }
            if (view != null) {
                // The card is made visible before its animation starts, so the animation plays on
                // a shown view.
                view.setVisibility(0);
            }
            FragmentUpgradeBinding upgradeBinding2 = this.fragment.binding;
            if (upgradeBinding2 != null) {
                animatedView = upgradeBinding2.cardSlideNameUser;
            }
            if (animatedView != null) {
                // bottomUpAnimation is read again here, after the null check at the top of the
                // method.
                ij1.h(this.fragment.bottomUpAnimation);
                animatedView.startAnimation(this.fragment.bottomUpAnimation);
            }
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }
}
