/*
 * Turns scroll changes of a QuestionEvaluateFragment view into applyFlags calls on its
 * scrollListener, which is cast to CallbackDispatcher, so any other listener type throws
 * ClassCastException. A downward move sends TRUE, and reaching the top sends FALSE; both calls
 * also pass whether layoutAudio is visible. Kind 0 and every other kind run the same steps, so
 * attaching either instance gives the same result.
 */
package app.lanrodex;

import android.view.View;

import com.google.android.gms.internal.ads.ij1;

import app.banner.events.ScrollCallback;
import dispatch.CallbackDispatcher;
import app.ui.binding.ExamViewBinding;

/* Reports scrolling down and reaching the top to the scroll listener. */
public final class ScrollVisibilityListener implements View.OnScrollChangeListener {
    /**
     * Selects between the two branches of onScrollChange, which behave alike.
     */
    public final int kind;
    public final QuestionEvaluateFragment fragment;

    public ScrollVisibilityListener(QuestionEvaluateFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (this.kind) {
            case 0:
                boolean z;
                QuestionEvaluateFragment questionEvaluateFragment = this.fragment;
                int i = QuestionEvaluateFragment.DEFAULT_POSITION;
                ij1.l("this$0", questionEvaluateFragment);
                // Only a downward move counts: scrollY 120 after 80 sends TRUE, while 80 after 120
                // sends nothing here.
                if (scrollY > oldScrollY) {
                    ScrollCallback scrollCallback = questionEvaluateFragment.scrollListener;
                    ij1.h(scrollCallback);
                    CallbackDispatcher callbackDispatcher = (CallbackDispatcher) scrollCallback;
                    Boolean bool = Boolean.TRUE;
                    ExamViewBinding examViewBinding = questionEvaluateFragment.binding;
                    ij1.h(examViewBinding);
                    // Visibility 0 is View.VISIBLE, so the second flag is true only while the
                    // audio bar is shown.
                    callbackDispatcher.applyFlags(bool, Boolean.valueOf(examViewBinding.layoutAudio.getVisibility() == 0));
                }
                // Any position other than exactly 0 ends here; a jump from 40 to 0 is not downward
                // and sends only the FALSE call.
                if (scrollY != 0) {
                    return;
                }
                CallbackDispatcher callbackDispatcher2 = (CallbackDispatcher) questionEvaluateFragment.scrollListener;
                ij1.h(callbackDispatcher2);
                Boolean bool2 = Boolean.FALSE;
                ExamViewBinding examViewBinding2 = questionEvaluateFragment.binding;
                ij1.h(examViewBinding2);
                // The same visibility test as above decides the second flag of the top-reached
                // call.
                if (examViewBinding2.layoutAudio.getVisibility() == 0) {
                    z = true;
                } else {
                    z = false;
                }
                callbackDispatcher2.applyFlags(bool2, Boolean.valueOf(z));
                return;
            default:
                QuestionEvaluateFragment questionEvaluateFragment2 = this.fragment;
                int i2 = QuestionEvaluateFragment.DEFAULT_POSITION;
                ij1.l("this$0", questionEvaluateFragment2);
                // Same rule as kind 0: scrollY greater than oldScrollY sends TRUE with the audio
                // visibility.
                if (scrollY > oldScrollY) {
                    ScrollCallback scrollCallback2 = questionEvaluateFragment2.scrollListener;
                    ij1.h(scrollCallback2);
                    CallbackDispatcher callbackDispatcher3 = (CallbackDispatcher) scrollCallback2;
                    Boolean bool3 = Boolean.TRUE;
                    ExamViewBinding examViewBinding3 = questionEvaluateFragment2.binding;
                    ij1.h(examViewBinding3);
                    callbackDispatcher3.applyFlags(bool3, Boolean.valueOf(examViewBinding3.layoutAudio.getVisibility() == 0));
                }
                // Again only scrollY 0 goes on to send FALSE.
                if (scrollY != 0) {
                    return;
                }
                CallbackDispatcher callbackDispatcher4 = (CallbackDispatcher) questionEvaluateFragment2.scrollListener;
                ij1.h(callbackDispatcher4);
                Boolean bool4 = Boolean.FALSE;
                ExamViewBinding examViewBinding4 = questionEvaluateFragment2.binding;
                ij1.h(examViewBinding4);
                callbackDispatcher4.applyFlags(bool4, Boolean.valueOf(examViewBinding4.layoutAudio.getVisibility() == 0));
                return;
        }
    }
}
