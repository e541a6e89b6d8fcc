/*
 * Reveals one splash logo image and fades it in with the fade_in_200 animation, choosing the image
 * by kind. Kinds 0, 1 and 2 pick the background, character and text images. Kinds 3 and 4 pick the
 * "Ls" background and character images, and any other kind falls to the "Ls" text image. Each
 * branch first checks that the fragment is still added, because requireContext throws once the
 * fragment is detached. A run after detaching therefore does nothing.
 */
package app.splash;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import binding.FragmentSplashBinding;

public final class FadeInRunnable implements Runnable {
    /**
     * Chooses the image. Values outside 0 to 4, negatives included, reach the default branch
     * rather than being rejected.
     */
    public final int kind;
    public final SplashFragment fragment;
    /**
     * The image views are read from this binding when run executes, not when the runnable is
     * built.
     */
    public final FragmentSplashBinding binding;

    public FadeInRunnable(SplashFragment fragment, FragmentSplashBinding binding, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                if (this.fragment.isAdded()) {
                    ImageView firstImage = this.binding.ivLogoMigiiBg;
                    // 0 is View.VISIBLE. The image is shown before the animation starts so the
                    // fade can be seen; on a hidden view it would play invisibly.
                    firstImage.setVisibility(0);
                    firstImage.startAnimation(AnimationUtils.loadAnimation(this.fragment.requireContext(), R.anim.fade_in_200));
                    break;
                }
                break;
            case 1:
                if (this.fragment.isAdded()) {
                    ImageView secondImage = this.binding.ivLogoMigiiCharacter;
                    secondImage.setVisibility(0);
                    secondImage.startAnimation(AnimationUtils.loadAnimation(this.fragment.requireContext(), R.anim.fade_in_200));
                    break;
                }
                break;
            case 2:
                if (this.fragment.isAdded()) {
                    ImageView thirdImage = this.binding.ivLogoText;
                    thirdImage.setVisibility(0);
                    thirdImage.startAnimation(AnimationUtils.loadAnimation(this.fragment.requireContext(), R.anim.fade_in_200));
                    break;
                }
                break;
            case 3:
                if (this.fragment.isAdded()) {
                    ImageView fourthImage = this.binding.ivLogoMigiiBgLs;
                    fourthImage.setVisibility(0);
                    fourthImage.startAnimation(AnimationUtils.loadAnimation(this.fragment.requireContext(), R.anim.fade_in_200));
                    break;
                }
                break;
            case 4:
                if (this.fragment.isAdded()) {
                    ImageView fifthImage = this.binding.ivLogoMigiiCharacterLs;
                    fifthImage.setVisibility(0);
                    fifthImage.startAnimation(AnimationUtils.loadAnimation(this.fragment.requireContext(), R.anim.fade_in_200));
                    break;
                }
                break;
            default:
                // Reached for kind 5 and for every other unlisted value.
                if (this.fragment.isAdded()) {
                    ImageView sixthImage = this.binding.ivLogoTextLs;
                    sixthImage.setVisibility(0);
                    sixthImage.startAnimation(AnimationUtils.loadAnimation(this.fragment.requireContext(), R.anim.fade_in_200));
                    break;
                }
                break;
        }
    }
}
