/*
 * When a first animation ends, swaps the given AnswerOptionView into a container of the host
 * fragment and starts a second, stored animation on it. animationType picks both the host's
 * concrete type and the container. A value of 0 uses PracticeQuestionFragment's optionTwo, 1 uses
 * ReadingListeningQuestionFragment's optionTwo, and any other value uses
 * PracticeQuestionChildFragment's resultsLayout. A host whose type does not match animationType
 * fails the cast with ClassCastException.
 */
package app.practice;

import android.view.animation.Animation;

import com.google.android.gms.internal.ads.ij1;

import app.base.BaseFragment;
import app.player.PracticeQuestionChildFragment;
import app.practice.answer.AnswerOptionView;
import app.ui.binding.ExamViewBinding;
import app.ui.binding.TabbedScreenBinding;

public final class SwapViewAnimationListener implements Animation.AnimationListener {
    public final int animationType;
    public final BaseFragment host;
    public final AnswerOptionView view;
    public final Animation animation;

    public SwapViewAnimationListener(BaseFragment host, AnswerOptionView view, Animation animation, int animationType) {
        this.animationType = animationType;
        this.host = host;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.animationType) {
            case 0:
                PracticeQuestionFragment fragment1 = (PracticeQuestionFragment) this.host;
                TabbedScreenBinding binding = fragment1.binding;
                ij1.h(binding);
                // Clearing the container first leaves the new view as its only child. addView
                // throws IllegalStateException if the view still has a different parent.
                binding.optionTwo.removeAllViews();
                ij1.h(fragment1.binding);
                fragment1.binding.optionTwo.addView(this.view);
                // The stored animation is started here, not the one that just ended and was passed
                // in.
                this.view.startAnimation(this.animation);
                break;
            case 1:
                ReadingListeningQuestionFragment fragment2 = (ReadingListeningQuestionFragment) this.host;
                TabbedScreenBinding binding2 = fragment2.binding;
                ij1.h(binding2);
                binding2.optionTwo.removeAllViews();
                ij1.h(fragment2.binding);
                fragment2.binding.optionTwo.addView(this.view);
                this.view.startAnimation(this.animation);
                break;
            // Every value other than 0 and 1 lands here.
            default:
                PracticeQuestionChildFragment fragment = (PracticeQuestionChildFragment) this.host;
                ExamViewBinding binding1 = fragment.binding;
                ij1.h(binding1);
                binding1.resultsLayout.removeAllViews();
                ij1.h(fragment.binding);
                fragment.binding.resultsLayout.addView(this.view);
                this.view.startAnimation(this.animation);
        }
    }
}
