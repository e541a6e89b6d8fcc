package app.splash;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import com.google.android.gms.internal.ads.ij1;

import binding.FragmentSplashBinding;

public final class FadeInListener implements Animation.AnimationListener {
    /**
     * Chooses the branch that onAnimationEnd runs: 0 and 2 end a chain, 1 starts the Ls chain, and
     * any other value, such as 3, starts the plain chain.
     */
    public final int step;
    public final SplashFragment fragment;
    public final FragmentSplashBinding views;

    public FadeInListener(SplashFragment fragment, FragmentSplashBinding views, int i) {
        this.step = i;
        this.fragment = fragment;
        this.views = views;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        int i = this.step;
        FragmentSplashBinding mireNorPracticeBinding = this.views;
        SplashFragment splashFragment = this.fragment;
        switch (i) {
            case 0:
                ij1.l("animation", animation);
                // requireContext throws when the fragment is detached, so the next star is skipped
                // if the splash screen has gone before the animation ends.
                if (splashFragment.isAdded()) {
                    (mireNorPracticeBinding.ivStar2Ls).setVisibility(0);
                    (mireNorPracticeBinding.ivStar2Ls).startAnimation(
                            AnimationUtils.loadAnimation(
                                    splashFragment.requireContext(), R.anim.fade_in_200));
                    mireNorPracticeBinding.ivCopyRightLs.setVisibility(0);
                    mireNorPracticeBinding.tvDesAppLs.setVisibility(0);
                }
                break;
            case 1:
                ij1.l("animation", animation);
                if (splashFragment.isAdded()) {
                    Animation fadeIn1 =
                            AnimationUtils.loadAnimation(
                                    splashFragment.requireContext(), R.anim.fade_in_200);
                    // The follow-up listener uses step 0, so when ivStar1Ls finishes fading,
                    // ivStar2Ls and the Ls text views are shown.
                    FadeInListener listener =
                            new FadeInListener(
                                    splashFragment,
                                    mireNorPracticeBinding,
                                    0);
                    // The listener is attached before startAnimation so that the end of this fade
                    // is not missed.
                    fadeIn1.setAnimationListener(listener);
                    (mireNorPracticeBinding.ivStar1Ls).setVisibility(0);
                    (mireNorPracticeBinding.ivStar1Ls).startAnimation(fadeIn1);
                }
                break;
            case 2:
                ij1.l("animation", animation);
                if (splashFragment.isAdded()) {
                    (mireNorPracticeBinding.ivStar2).setVisibility(0);
                    (mireNorPracticeBinding.ivStar2).startAnimation(
                            AnimationUtils.loadAnimation(
                                    splashFragment.requireContext(), R.anim.fade_in_200));
                    mireNorPracticeBinding.ivCopyRight.setVisibility(0);
                    mireNorPracticeBinding.tvDesApp.setVisibility(0);
                }
                break;
            // Reached by every step value other than 0, 1 and 2; it mirrors case 1 for the views
            // without the Ls suffix and chains to step 2.
            default:
                ij1.l("animation", animation);
                if (splashFragment.isAdded()) {
                    Animation fadeIn4 =
                            AnimationUtils.loadAnimation(
                                    splashFragment.requireContext(), R.anim.fade_in_200);
                    FadeInListener listener =
                            new FadeInListener(
                                    splashFragment,
                                    mireNorPracticeBinding,
                                    2);
                    fadeIn4.setAnimationListener(listener);
                    (mireNorPracticeBinding.ivStar1).setVisibility(0);
                    (mireNorPracticeBinding.ivStar1).startAnimation(fadeIn4);
                }
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // The repeat and start callbacks pass the animation to ij1.l in every branch and change no
        // views.
        switch (this.step) {
            case 0:
                ij1.l("animation", animation);
                return;
            case 1:
                ij1.l("animation", animation);
                return;
            case 2:
                ij1.l("animation", animation);
                return;
            default:
                ij1.l("animation", animation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        switch (this.step) {
            case 0:
                ij1.l("animation", animation);
                return;
            case 1:
                ij1.l("animation", animation);
                return;
            case 2:
                ij1.l("animation", animation);
                return;
            default:
                ij1.l("animation", animation);
        }
    }
}
