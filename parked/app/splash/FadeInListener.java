package app.splash;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import com.google.android.gms.internal.ads.ij1;

import app.ui.binding.MireNorPracticeBinding;

/**
 * Chains the splash fade-ins. Step 1 fades in the second image and hands off to step 0, and any
 * step above 2 fades in the first image and hands off to step 2. Steps 0 and 2 end the chain by
 * showing the overlay, info and detail views.
 */
public final class FadeInListener implements Animation.AnimationListener {
    public final int step;
    public final SplashFragment fragment;
    public final MireNorPracticeBinding views;

    public FadeInListener(SplashFragment fragment, MireNorPracticeBinding views, int i) {
        this.step = i;
        this.fragment = fragment;
        this.views = views;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        int i = this.step;
        MireNorPracticeBinding mireNorPracticeBinding = this.views;
        SplashFragment splashFragment = this.fragment;
        switch (i) {
            case 0:
                ij1.l("animation", animation);
                // Each step acts only while I() returns true; otherwise the chain stops here.
                // Visibility 0 is View.VISIBLE.
                if (splashFragment.isAdded()) {
                    ((ImageView) mireNorPracticeBinding.secondOverlayImage).setVisibility(0);
                    ((ImageView) mireNorPracticeBinding.secondOverlayImage).startAnimation(
                            AnimationUtils.loadAnimation(
                                    splashFragment.requireContext(), R.anim.fade_in_200));
                    // The overlay fades in, while info and detail appear at once.
                    mireNorPracticeBinding.secondInfo.setVisibility(0);
                    mireNorPracticeBinding.secondDetail.setVisibility(0);
                }
                break;
            case 1:
                ij1.l("animation", animation);
                if (splashFragment.isAdded()) {
                    Animation fadeIn1 =
                            AnimationUtils.loadAnimation(
                                    splashFragment.requireContext(), R.anim.fade_in_200);
                    FadeInListener listener =
                            new FadeInListener(
                                    splashFragment,
                                    mireNorPracticeBinding,
                                    0);
                    // The listener is attached before startAnimation, so step 0 runs when this
                    // fade ends.
                    fadeIn1.setAnimationListener(listener);
                    ((ImageView) mireNorPracticeBinding.secondImage).setVisibility(0);
                    ((ImageView) mireNorPracticeBinding.secondImage).startAnimation(fadeIn1);
                }
                break;
            case 2:
                ij1.l("animation", animation);
                if (splashFragment.isAdded()) {
                    ((ImageView) mireNorPracticeBinding.firstOverlayImage).setVisibility(0);
                    ((ImageView) mireNorPracticeBinding.firstOverlayImage).startAnimation(
                            AnimationUtils.loadAnimation(
                                    splashFragment.requireContext(), R.anim.fade_in_200));
                    mireNorPracticeBinding.firstInfo.setVisibility(0);
                    mireNorPracticeBinding.firstDetail.setVisibility(0);
                }
                break;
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
                    ((ImageView) mireNorPracticeBinding.firstImage).setVisibility(0);
                    ((ImageView) mireNorPracticeBinding.firstImage).startAnimation(fadeIn4);
                }
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Every step does the same here; only onAnimationEnd differs by step.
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
