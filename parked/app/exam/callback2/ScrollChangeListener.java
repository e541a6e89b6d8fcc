package app.exam.callback2;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.ij1;

import app.banner.events.ActivityCallback;
import dispatch.CallbackDispatcher;
import app.ui.binding.ExamQuestionBinding;

/**
 * Both kinds behave the same way; kind only distinguishes instances.
 */
public final class ScrollChangeListener implements View.OnScrollChangeListener {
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
                // Each downward step reports TRUE. Upward scrolling reports nothing until scrollY
                // reaches 0, which reports FALSE.
                if (scrollY > oldScrollY) {
                    // pendingBackDialog must be set and must be a CallbackDispatcher, or the cast
                    // throws.
                    ActivityCallback activityCallback = f.pendingBackDialog;
                    ij1.h(activityCallback);
                    // The second flag is TRUE only while floatingLayout is VISIBLE (0). INVISIBLE
                    // and GONE both give FALSE.
                    ExamQuestionBinding examQuestionBinding = f.binding;
                    ij1.h(examQuestionBinding);
                    ((CallbackDispatcher) activityCallback).applyFlags(Boolean.TRUE, Boolean.valueOf(((RelativeLayout) examQuestionBinding.floatingLayout).getVisibility() == 0));
                }
                if (scrollY == 0) {
                    ActivityCallback activityCallback2 = f.pendingBackDialog;
                    ij1.h(activityCallback2);
                    ExamQuestionBinding examQuestionBinding2 = f.binding;
                    ij1.h(examQuestionBinding2);
                    ((CallbackDispatcher) activityCallback2).applyFlags(Boolean.FALSE, Boolean.valueOf(((RelativeLayout) examQuestionBinding2.floatingLayout).getVisibility() == 0));
                    return;
                }
                return;
            default:
                ExamQuestionFragment f2 = owner;
                int i2 = ExamQuestionFragment.STATE_DEFAULT;
                ij1.l("this$0", f2);
                if (scrollY > oldScrollY) {
                    ActivityCallback activityCallback3 = f2.pendingBackDialog;
                    ij1.h(activityCallback3);
                    ExamQuestionBinding examQuestionBinding3 = f2.binding;
                    ij1.h(examQuestionBinding3);
                    ((CallbackDispatcher) activityCallback3).applyFlags(Boolean.TRUE, Boolean.valueOf(((RelativeLayout) examQuestionBinding3.floatingLayout).getVisibility() == 0));
                }
                if (scrollY == 0) {
                    ActivityCallback activityCallback4 = f2.pendingBackDialog;
                    ij1.h(activityCallback4);
                    ExamQuestionBinding examQuestionBinding4 = f2.binding;
                    ij1.h(examQuestionBinding4);
                    ((CallbackDispatcher) activityCallback4).applyFlags(Boolean.FALSE, Boolean.valueOf(((RelativeLayout) examQuestionBinding4.floatingLayout).getVisibility() == 0));
                    return;
                }
                return;
        }
    }
}
