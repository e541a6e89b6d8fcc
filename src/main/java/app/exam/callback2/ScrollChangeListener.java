/*
 * Forwards scroll changes of a view in ExamQuestionFragment to the fragment's CallbackDispatcher.
 * A downward move reports TRUE and reaching the top reports FALSE, each paired with whether the
 * audio layout is visible. An upward move that stops short of the top reports nothing. Both kinds
 * run identical code.
 */
package app.exam.callback2;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.ij1;

import dispatch.CallbackDispatcher;
import databinding.FragmentExamQuestionBinding;

public final class ScrollChangeListener implements View.OnScrollChangeListener {
    /**
     * Only 0 is told apart, and both branches do the same work.
     */
    public final int kind;
    public final ExamQuestionFragment owner;

    public ScrollChangeListener(ExamQuestionFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (kind) {
            case 0:
                // Reports scrolling down (TRUE) or reaching the top (FALSE) with the floating layout's visibility
                ExamQuestionFragment f = owner;
                int i = ExamQuestionFragment.STATE_DEFAULT;
                ij1.l("this$0", f);
                // The check compares against the previous offset, so every downward event reports
                // again, not just the first.
                if (scrollY > oldScrollY) {
                    // scrollListener and binding are read from the fragment on each event rather
                    // than held by this listener, so they must still be set when scrolling occurs.
                    CallbackDispatcher activityCallback = f.scrollListener;
                    ij1.h(activityCallback);
                    // The second flag is TRUE only while the audio bar is VISIBLE (0). INVISIBLE
                    // and GONE both give FALSE.
                    FragmentExamQuestionBinding examQuestionBinding = f.binding;
                    ij1.h(examQuestionBinding);
                    activityCallback.applyFlags(Boolean.TRUE, Boolean.valueOf(examQuestionBinding.layoutAudio.getVisibility() == 0));
                }
                // This check ignores direction: a jump from 300 to 0 reports FALSE, and an event
                // at 0 with no movement also reports FALSE.
                if (scrollY == 0) {
                    CallbackDispatcher activityCallback2 = f.scrollListener;
                    ij1.h(activityCallback2);
                    FragmentExamQuestionBinding examQuestionBinding2 = f.binding;
                    ij1.h(examQuestionBinding2);
                    activityCallback2.applyFlags(Boolean.FALSE, Boolean.valueOf(examQuestionBinding2.layoutAudio.getVisibility() == 0));
                    return;
                }
                return;
            // Any kind other than 0 runs this copy of the same steps.
            default:
                ExamQuestionFragment f2 = owner;
                int i2 = ExamQuestionFragment.STATE_DEFAULT;
                ij1.l("this$0", f2);
                if (scrollY > oldScrollY) {
                    CallbackDispatcher activityCallback3 = f2.scrollListener;
                    ij1.h(activityCallback3);
                    FragmentExamQuestionBinding examQuestionBinding3 = f2.binding;
                    ij1.h(examQuestionBinding3);
                    activityCallback3.applyFlags(Boolean.TRUE, Boolean.valueOf(examQuestionBinding3.layoutAudio.getVisibility() == 0));
                }
                if (scrollY == 0) {
                    CallbackDispatcher activityCallback4 = f2.scrollListener;
                    ij1.h(activityCallback4);
                    FragmentExamQuestionBinding examQuestionBinding4 = f2.binding;
                    ij1.h(examQuestionBinding4);
                    activityCallback4.applyFlags(Boolean.FALSE, Boolean.valueOf(examQuestionBinding4.layoutAudio.getVisibility() == 0));
                    return;
                }
                return;
        }
    }
}
