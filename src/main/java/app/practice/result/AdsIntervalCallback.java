/*
 * Runs the navigation step for a practice result button once its press animation ends, since
 * PracticeResultClickListener passes an instance to ViewAnimator.animateClick. The index picks the
 * action. Indices 0 and 1 pop the back stack and always post "onInterval_ads" to the practice view
 * model. Index 2 and any other value open the answer screen with the fragment's kind. They post
 * the ad event only when that navigation really happens.
 */
package app.practice.result;

import android.os.Bundle;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.part.answer.PracticeResultFragment;

import androidx.navigation.NavDestination;

import app.banner.events.DoubleTapListener;

public final class AdsIntervalCallback implements DoubleTapListener {
    /**
     * Fixed at construction. PracticeResultClickListener supplies 0 to 3, and every value above 1
     * takes the same path as 2.
     */
    public final int index;
    public final PracticeResultFragment fragment;

    public AdsIntervalCallback(PracticeResultFragment fragment, int sentence) {
        this.index = sentence;
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        NavDestination currentDestination;
        // Cases 0 and 1 run identical code, and so do case 2 and default.
        switch (this.index) {
            case 0: {
                PracticeResultFragment practiceResultFragment = this.fragment;
                // The back stack is popped before the ad event is posted, so the event goes out
                // after the result screen has been removed.
                practiceResultFragment.getNavController().popBackStack();
                practiceResultFragment.getPracticeViewModel().postAdsEvent("onInterval_ads");
                break;
            }
            case 1: {
                PracticeResultFragment practiceResultFragment = this.fragment;
                practiceResultFragment.getNavController().popBackStack();
                practiceResultFragment.getPracticeViewModel().postAdsEvent("onInterval_ads");
                break;
            }
            case 2: {
                PracticeResultFragment practiceResultFragment = this.fragment;
                int resultScreenId = R.id.practice_result_fragment;
                currentDestination = practiceResultFragment.getNavController().getCurrentDestination();
                // Only navigate while the result screen is still on top
                if (currentDestination != null && currentDestination.getId() == resultScreenId) {
                    // The answer screen gets the fragment's kind under the key "KIND".
                    Bundle bundle = new Bundle();
                    bundle.putString("KIND", practiceResultFragment.kind);
                    practiceResultFragment.getNavController().navigate(R.id.start_practice_answer_screen, bundle);
                    practiceResultFragment.getPracticeViewModel().postAdsEvent("onInterval_ads");
                    break;
                }
                // If another destination is already on top, for example after a second animation
                // callback has fired, nothing is navigated and no ad event is posted.
                break;
            }
            // Reached for index 3 or any other value, and handled exactly like case 2.
            default: {
                PracticeResultFragment practiceResultFragment = this.fragment;
                int resultScreenId = R.id.practice_result_fragment;
                currentDestination = practiceResultFragment.getNavController().getCurrentDestination();
                if (currentDestination != null && currentDestination.getId() == resultScreenId) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KIND", practiceResultFragment.kind);
                    practiceResultFragment.getNavController().navigate(R.id.start_practice_answer_screen, bundle);
                    practiceResultFragment.getPracticeViewModel().postAdsEvent("onInterval_ads");
                    break;
                }
                break;
            }
        }
    }
}
