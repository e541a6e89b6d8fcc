package app.splash;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import app.ui.binding.MireNorPracticeBinding;

/**
 * Reveals one of six splash images. Kinds 0 to 4 pick the first to fifth image; any other kind
 * picks the sixth.
 */
public final class FadeInRunnable implements Runnable {
    public final int kind;
    public final SplashFragment fragment;
    public final MireNorPracticeBinding binding;

    public FadeInRunnable(SplashFragment fragment, MireNorPracticeBinding binding, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                // When I() is false, the image stays as it was and no animation starts.
                if (this.fragment.isAdded()) {
                    ImageView firstImage = (ImageView) this.binding.firstImage;
                    // 0 is View.VISIBLE. The view is shown before the animation starts so the
                    // fade-in is drawn.
                    firstImage.setVisibility(0);
                    firstImage.startAnimation(AnimationUtils.loadAnimation(this.fragment.requireContext(), R.anim.fade_in_200));
                    break;
                }
                break;
            case 1:
                if (this.fragment.isAdded()) {
                    ImageView secondImage = (ImageView) this.binding.secondImage;
                    secondImage.setVisibility(0);
                    secondImage.startAnimation(AnimationUtils.loadAnimation(this.fragment.requireContext(), R.anim.fade_in_200));
                    break;
                }
                break;
            case 2:
                if (this.fragment.isAdded()) {
                    ImageView thirdImage = this.binding.thirdImage;
                    thirdImage.setVisibility(0);
                    thirdImage.startAnimation(AnimationUtils.loadAnimation(this.fragment.requireContext(), R.anim.fade_in_200));
                    break;
                }
                break;
            case 3:
                if (this.fragment.isAdded()) {
                    ImageView fourthImage = (ImageView) this.binding.fourthImage;
                    fourthImage.setVisibility(0);
                    fourthImage.startAnimation(AnimationUtils.loadAnimation(this.fragment.requireContext(), R.anim.fade_in_200));
                    break;
                }
                break;
            case 4:
                if (this.fragment.isAdded()) {
                    ImageView fifthImage = (ImageView) this.binding.fifthImage;
                    fifthImage.setVisibility(0);
                    fifthImage.startAnimation(AnimationUtils.loadAnimation(this.fragment.requireContext(), R.anim.fade_in_200));
                    break;
                }
                break;
            // Kind 5 and any value outside 0 to 4 land here.
            default:
                if (this.fragment.isAdded()) {
                    ImageView sixthImage = this.binding.sixthImage;
                    sixthImage.setVisibility(0);
                    sixthImage.startAnimation(AnimationUtils.loadAnimation(this.fragment.requireContext(), R.anim.fade_in_200));
                    break;
                }
                break;
        }
    }
}
