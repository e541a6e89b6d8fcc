/*
 * Routes a click on WritingQuestionFragment2 to a DoubleTapListener and passes it, the view and
 * 0.96f to ViewAnimator.animateClick. actionId 0 builds ActionDispatcher with code 24; every other
 * value builds ReviewAnswerSubmitCallback, which submits the edtNotes text.
 */
package speaking;

import app.listener.dispatch.ActionDispatcher;

import android.view.View;

import com.google.android.gms.internal.ads.ij1;

import animation.ViewAnimator;

public final class ReviewAnswerClickListener implements View.OnClickListener {

    public final int actionId;
    public final WritingQuestionFragment2 fragment;

    public ReviewAnswerClickListener(WritingQuestionFragment2 writingQuestionFragment2, int i) {
        this.actionId = i;
        this.fragment = writingQuestionFragment2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        WritingQuestionFragment2 writingQuestionFragment2 = this.fragment;
        switch (i) {
            case 0: {
                int initMarker = WritingQuestionFragment2.showAnswer;
                ij1.l("this$0", writingQuestionFragment2);
                ViewAnimator.animateClick(view, new ActionDispatcher(24, writingQuestionFragment2), 0.96f);
                return;
            }
            // Any id other than 0 takes the submit path, so an unexpected actionId submits rather
            // than doing nothing.
            default: {
                int initMarker = WritingQuestionFragment2.showAnswer;
                ij1.l("this$0", writingQuestionFragment2);
                ViewAnimator.animateClick(view, new ReviewAnswerSubmitCallback(writingQuestionFragment2), 0.96f);
                return;
            }
        }
    }
}
