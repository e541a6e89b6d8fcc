/*
 * Runs one of five actions on MiniExamPrepareFragment when a double tap is reported, chosen by the
 * index given at construction. Index 0 goes back and posts an ads title to the view model. Indexes
 * 1 and 2 open the mini exam test screen, as a fresh start or as a continuation. Index 3 reloads
 * the exam questions, and any other index updates the loading state.
 */
package app.exam.callback2;

import android.os.Bundle;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamPrepareFragment;

import java.util.Date;

import app.banner.events.DoubleTapListener;
import androidx.navigation.NavDestination;
// import app.viewmodel.EventViewModel;

public final class MiniExamPrepareCallback implements DoubleTapListener {

    /**
     * Picks the action in onDoubleTap; negative values and values above 3 use the default case.
     */
    public final int index;

    public final MiniExamPrepareFragment fragment;

    public MiniExamPrepareCallback(MiniExamPrepareFragment fragment, int index) {

        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        MiniExamPrepareFragment f;
        int testIndex = this.index;
        f = this.fragment;
        switch (testIndex) {
            case 0:
                f.getNavController().popBackStack();
                f.getViewModel().postTitle("onInterval_ads");
                break;
            case 1:
                NavDestination currentEntry = f.getNavController().getCurrentDestination();
                // Navigating only while the prepare screen is still the current destination stops
                // a repeated tap from navigating again once the test screen is showing.
                if (currentEntry != null && currentEntry.getId() == R.id.mini_exam_prepare_fragment) {
                    // Only a fresh start records the current time as the exam route timestamp.
                    f.getPrefs().setTimeStampExamRouteCurrent((new Date()).getTime());
                    Bundle bundle = new Bundle();
                    bundle.putString("EXAM_JSON", f.examItemJson);
                    f.getNavController().navigate(R.id.start_mini_exam_test_screen, bundle);
                }
                break;
            case 2:
                NavDestination currentEntry2 = f.getNavController().getCurrentDestination();
                if (currentEntry2 != null && currentEntry2.getId() == R.id.mini_exam_prepare_fragment) {
                    Bundle bundle = new Bundle();
                    bundle.putString("EXAM_JSON", f.examItemJson);
                    // A continuation passes the fragment's continue flag and saved page position
                    // along with the same exam JSON.
                    bundle.putBoolean("EXAM_CONTINUE", f.isContinue);
                    bundle.putInt("POS_CONTINUE", f.posContinue);
                    f.getNavController().navigate(R.id.start_mini_exam_test_screen, bundle);
                }
                break;
            case 3:
                int i = MiniExamPrepareFragment.DEFAULT_POS;
                f.fetchExamQuestions();
                break;
            default:
                int i2 = MiniExamPrepareFragment.DEFAULT_POS;
                f.setLoadingState(false, false, true);
                break;
        }
    }
}
