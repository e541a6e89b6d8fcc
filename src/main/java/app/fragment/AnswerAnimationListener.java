/*
 * When the animation this listener is attached to ends, this rebuilds the question fragment's
 * answer-choice view from the fragment's current question, selection, answer count, show-answer
 * flag and theme. It then starts the fragment's fadeInAnimation on that same view. Start and
 * repeat events are ignored, so all the work happens at the end.
 */
package app.fragment;

import android.view.animation.Animation;

import com.belmevex.migiitoeic.model.route.TestLevelRouteObject;
import com.belmevex.migiitoeic.view.custom_view.exam.ChooseAnswerExamView;
import com.google.android.gms.internal.ads.ij1;

import java.util.List;

import app.ui.binding.ExamViewBinding;

public final class AnswerAnimationListener implements Animation.AnimationListener {
    public final TestLevelRouteQuestionFragment fragment;

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }

    public AnswerAnimationListener(TestLevelRouteQuestionFragment testLevelRouteQuestionFragment) {
        this.fragment = testLevelRouteQuestionFragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        ExamViewBinding binding = this.fragment.binding;
        ij1.h(binding);
        ChooseAnswerExamView chooseAnswerExamView = (ChooseAnswerExamView) binding.extraLayout;
        TestLevelRouteObject.Question question = this.fragment.getQuestion();
        ij1.h(question);
        List<Integer> correctAnswers = question.getCorrectAnswers();
        ij1.h(correctAnswers);
        // The stored correct-answer index is shifted up by one before it is passed on, so a stored
        // 0 arrives as 1. The list is indexed by the fragment's currentQuestionIndex, which must
        // lie within correctAnswers or get throws.
        chooseAnswerExamView.setupQuestion(correctAnswers.get(this.fragment.currentQuestionIndex).intValue() + 1, this.fragment.selectedAnswer, this.fragment.answerCount, this.fragment.showAnswer, this.fragment.getPrefs().getThemeValue());
        ExamViewBinding binding2 = this.fragment.binding;
        ij1.h(binding2);
        ((ChooseAnswerExamView) binding2.extraLayout).startAnimation(this.fragment.fadeInAnimation);
    }
}
