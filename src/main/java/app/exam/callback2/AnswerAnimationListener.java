/*
 * When the animation this listener is attached to ends, it reloads the fragment's answer-choice
 * view for the current question and fades it back in. It reads the correct answer at the
 * fragment's currentIndex and passes it to setupQuestion along with the chosen answer, the answer
 * count, the answered flag and the theme. It then starts fadeInAnimation on the same view. The
 * start and repeat callbacks do nothing.
 */
package app.exam.callback2;

import android.view.animation.Animation;

import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.view.custom_view.exam.ChooseAnswerExamView;
import com.google.android.gms.internal.ads.ij1;

import databinding.FragmentExamQuestionBinding;

import java.util.ArrayList;

public final class AnswerAnimationListener implements Animation.AnimationListener {

    public final ExamQuestionFragment fragment;

    public AnswerAnimationListener(ExamQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ExamQuestionFragment fragment = this.fragment;
        FragmentExamQuestionBinding binding = fragment.binding;
        ij1.h(binding);
        ChooseAnswerExamView chooseAnswerExamView = binding.layoutChooseAnswer;
        ExamJSONObject.Question question = fragment.question;
        ij1.h(question);
        ArrayList<Integer> correctAnswers = question.getCorrectAnswers();
        ij1.h(correctAnswers);
        int correctAnswer = correctAnswers.get(fragment.currentIndex);
        // The stored correct answer is passed one higher, so a stored 0 reaches setupQuestion as 1
        // and a stored 2 as 3. The view is rebuilt before the fade-in so that it fades in already
        // showing the new state.
        chooseAnswerExamView.setupQuestion(correctAnswer + 1, fragment.chooseAnswer, fragment.answerCount, fragment.hasAnswered, fragment.getPrefs().getThemeValue());
        FragmentExamQuestionBinding binding2 = fragment.binding;
        ij1.h(binding2);
        binding2.layoutChooseAnswer.startAnimation(fragment.fadeInAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
