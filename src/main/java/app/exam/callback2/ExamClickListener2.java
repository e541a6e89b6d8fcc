/*
 * Click handler for the writing test fragment, where caseIndex picks the action that follows
 * ViewAnimator's click animation. Index 0 saves the typed answer through ResetAnswerCallback, and
 * any other index runs an ActionDispatcher with code 18 on the fragment.
 */
package app.exam.callback2;

import android.view.View;

import animation.ViewAnimator;
import app.listener.dispatch.ActionDispatcher;

import com.google.android.gms.internal.ads.ij1;

public final class ExamClickListener2 implements View.OnClickListener {
    public final int caseIndex;
    public final WritingTestQuestionFragment owner;

    public ExamClickListener2(WritingTestQuestionFragment owner, int i) {
        this.caseIndex = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int index = this.caseIndex;
        WritingTestQuestionFragment fragment = this.owner;
        switch (index) {
            case 0: {
                int initialState = WritingTestQuestionFragment.INITIAL_STATE;
                ij1.l("this$0", fragment);
                // The action goes to animateClick as a callback instead of being called here, so
                // when and whether it runs depends on that animator.
                ViewAnimator.animateClick(view, new ResetAnswerCallback(fragment), 0.96f);
                break;
            }
            default: {
                int initialState = WritingTestQuestionFragment.INITIAL_STATE;
                ij1.l("this$0", fragment);
                ViewAnimator.animateClick(view, new ActionDispatcher(18, fragment), 0.96f);
                break;
            }
        }
    }
}
