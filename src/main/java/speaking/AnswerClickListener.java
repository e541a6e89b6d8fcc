/*
 * Routes a click on WritingQuestionFragment to one of two DoubleTapListeners and hands it, with
 * the view and 0.96f, to ViewAnimator.animateClick. actionId 0 builds ActionDispatcher with code
 * 23; every other value builds AnswerSubmitCallback, which sends the typed answer on.
 */
package speaking;

import app.listener.dispatch.ActionDispatcher;

import android.view.View;

import com.google.android.gms.internal.ads.ij1;

import animation.ViewAnimator;

public final class AnswerClickListener implements View.OnClickListener {

    public final int actionId;
    public final WritingQuestionFragment fragment;

    public AnswerClickListener(WritingQuestionFragment writingQuestionFragment, int i) {
        this.actionId = i;
        this.fragment = writingQuestionFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        WritingQuestionFragment writingQuestionFragment = this.fragment;
        switch (i) {
            case 0: {
                int initMarker = WritingQuestionFragment.toolbarHeight;
                ij1.l("this$0", writingQuestionFragment);
                ViewAnimator.animateClick(view, new ActionDispatcher(23, writingQuestionFragment), 0.96f);
                return;
            }
            default: {
                int initMarker = WritingQuestionFragment.toolbarHeight;
                ij1.l("this$0", writingQuestionFragment);
                // Any actionId other than 0 lands here, so the submit path is also the fallback
                // for unexpected ids.
                ViewAnimator.animateClick(view, new AnswerSubmitCallback(writingQuestionFragment), 0.96f);
                return;
            }
        }
    }
}
