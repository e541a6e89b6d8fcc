/*
 * When an animation ends, rebuilds the answer-choice view of QuestionEvaluateFragment from its
 * current state and starts its fade-in. The question, selected index, chosen answer, answer count,
 * show-answer flag and theme are all read at end time, so the view reflects values set while the
 * animation ran.
 */
package app.lanrodex;

import android.view.animation.Animation;

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.view.custom_view.exam.ChooseAnswerExamView;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;

import app.ui.binding.ExamViewBinding;

public final class AnswerAnimationListener implements Animation.AnimationListener {
    /**
     * Fragment whose binding and answer state are read each time an animation ends.
     */
    public final QuestionEvaluateFragment fragment;

    public AnswerAnimationListener(QuestionEvaluateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        QuestionEvaluateFragment questionEvaluateFragment = this.fragment;
        ExamViewBinding examViewBinding = questionEvaluateFragment.binding;
        ij1.h(examViewBinding);
        ChooseAnswerExamView chooseAnswerExamView = (ChooseAnswerExamView) examViewBinding.layoutChooseAnswer;
        PracticeJSONObject.Question question = questionEvaluateFragment.getQuestion();
        ij1.h(question);
        // The correct-answer list is indexed by the fragment's selected question. Example:
        // selected 2 with correct answers [1, 0, 3] gives 3, which is passed as 4. An index at or
        // beyond the list size throws IndexOutOfBoundsException.
        ArrayList<Integer> correctAnswers = question.getCorrectAnswers();
        ij1.h(correctAnswers);
        // The correct answer is passed 1-based.
        chooseAnswerExamView.setupQuestion(correctAnswers.get(questionEvaluateFragment.getSelectedQuestion()).intValue() + 1, questionEvaluateFragment.getChosenAnswer(), questionEvaluateFragment.getAnswerCount(), questionEvaluateFragment.getShowAnswer(), questionEvaluateFragment.getPrefs().getThemeValue());
        // The binding is read again after setupQuestion, before the fade-in starts on the same
        // answer view.
        ExamViewBinding examViewBinding2 = questionEvaluateFragment.binding;
        ij1.h(examViewBinding2);
        ((ChooseAnswerExamView) examViewBinding2.layoutChooseAnswer).startAnimation(questionEvaluateFragment.getFadeInAnimation());
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
