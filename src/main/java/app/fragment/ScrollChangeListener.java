/*
 * Forwards scroll movement in the question fragment to the fragment's scrollCallback, cast to
 * CallbackDispatcher, as two flags. The first flag says whether the view moved further down or is
 * back at the top. The second says whether containerLayout is VISIBLE at that moment.
 */
package app.fragment;

import android.view.View;

import com.google.android.gms.internal.ads.ij1;

import app.banner.events.ScrollCallback;
import dispatch.CallbackDispatcher;
import app.ui.binding.ExamViewBinding;

public final class ScrollChangeListener implements View.OnScrollChangeListener {
    /**
     * Selects the switch branch in onScrollChange; 0 and any other value run the same steps.
     */
    public final int type;
    public final TestLevelRouteQuestionFragment fragment;

    public ScrollChangeListener(TestLevelRouteQuestionFragment testLevelRouteQuestionFragment, int i) {
        this.type = i;
        this.fragment = testLevelRouteQuestionFragment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        // Parameters follow View.OnScrollChangeListener: i2 is the new vertical offset and i4 the
        // previous one. The horizontal offsets are ignored.
        switch (this.type) {
            case 0:
                TestLevelRouteQuestionFragment testLevelRouteQuestionFragment = this.fragment;
                int i5 = TestLevelRouteQuestionFragment.MARKER;
                ij1.l("this$0", testLevelRouteQuestionFragment);
                // A larger new offset means the content scrolled further down, so TRUE is sent
                // together with the container's visibility, where VISIBLE is 0.
                if (i2 > i4) {
                    ScrollCallback scrollCallback = testLevelRouteQuestionFragment.scrollCallback;
                    ij1.h(scrollCallback);
                    Boolean bool = Boolean.TRUE;
                    ExamViewBinding binding5 = testLevelRouteQuestionFragment.binding;
                    ij1.h(binding5);
                    ((CallbackDispatcher) scrollCallback).applyFlags(bool, Boolean.valueOf(binding5.containerLayout.getVisibility() == 0));
                }
                // Offset 0 is the top, so FALSE is sent. Example: a scroll from 0 to 40 sends only
                // TRUE, and a scroll from 120 to 0 fails the first test and sends only FALSE.
                if (i2 == 0) {
                    ScrollCallback scrollCallback2 = testLevelRouteQuestionFragment.scrollCallback;
                    ij1.h(scrollCallback2);
                    Boolean bool2 = Boolean.FALSE;
                    ExamViewBinding binding6 = testLevelRouteQuestionFragment.binding;
                    ij1.h(binding6);
                    ((CallbackDispatcher) scrollCallback2).applyFlags(bool2, Boolean.valueOf(binding6.containerLayout.getVisibility() == 0));
                    return;
                }
                return;
            default:
                TestLevelRouteQuestionFragment testLevelRouteQuestionFragment2 = this.fragment;
                int i6 = TestLevelRouteQuestionFragment.MARKER;
                ij1.l("this$0", testLevelRouteQuestionFragment2);
                if (i2 > i4) {
                    ScrollCallback scrollCallback3 = testLevelRouteQuestionFragment2.scrollCallback;
                    ij1.h(scrollCallback3);
                    Boolean bool3 = Boolean.TRUE;
                    ExamViewBinding binding7 = testLevelRouteQuestionFragment2.binding;
                    ij1.h(binding7);
                    ((CallbackDispatcher) scrollCallback3).applyFlags(bool3, Boolean.valueOf(binding7.containerLayout.getVisibility() == 0));
                }
                if (i2 == 0) {
                    ScrollCallback scrollCallback4 = testLevelRouteQuestionFragment2.scrollCallback;
                    ij1.h(scrollCallback4);
                    Boolean bool4 = Boolean.FALSE;
                    ExamViewBinding binding8 = testLevelRouteQuestionFragment2.binding;
                    ij1.h(binding8);
                    ((CallbackDispatcher) scrollCallback4).applyFlags(bool4, Boolean.valueOf(binding8.containerLayout.getVisibility() == 0));
                    return;
                }
                return;
        }
    }
}
