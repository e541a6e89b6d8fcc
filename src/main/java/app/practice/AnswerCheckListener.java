/*
 * Stores the chosen answer on a question's content item and, when isLastStep is true, either opens
 * the submit-practice dialog or advances the pager. For the two "respond to questions" kinds it
 * picks the content entry by subQuestionIndex instead of always using the first. It uses the same
 * fragment fields as the advance-only listener.
 */
package app.practice;

import androidx.viewpager.widget.ViewPager;

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;

import java.util.List;
import java.util.Objects;

import app.banner.events.SubmitCallback;
import app.language.AppUtils;

public final class AnswerCheckListener implements SubmitCallback {

  private final PartPracticeFragment fragment;

  public AnswerCheckListener(PartPracticeFragment f) {
    this.fragment = f;
  }

  @Override
  public final void onSubmit(
      String selectedAnswer,
      Integer questionId,
      Boolean isLastStep,
      Integer subQuestionIndex,
      Boolean isCorrect) {
    var f = fragment;
    List<? extends PracticeJSONObject.Question> questions = f.questionsList;
    PracticeJSONObject.Content content;
    for (PracticeJSONObject.Question question : questions) {
      if (Objects.equals(question.getId(), questionId) && selectedAnswer != null) {
        String kind = question.getKind();
        // Other kinds keep their single answer in content[0]; for these two kinds,
        // subQuestionIndex 2 writes into content[2], so the caller must pass an index inside the
        // content list.
        if (!(Objects.equals(kind, "respond to questions (1)")
            || Objects.equals(kind, "respond to questions (2)"))) {
          content = question.getContent() != null
              ? question.getContent().get(0)
              : null;
        } else {
          content = question.getContent() != null
              ? question.getContent().get(subQuestionIndex.intValue())
              : null;
        }
        if (content == null) continue;
        content.setYourAnswer(selectedAnswer);
      }
    }
    // Boolean.TRUE.equals treats a null isLastStep as false, so nothing navigates.
    if (Boolean.TRUE.equals(isLastStep)) {
      int curIndex = f.currentPosition;
      int lastIndex = f.questionCount - 1;
      // On the last question outside review mode the dialog opens even for a wrong answer;
      // anywhere else, only a correct answer pages forward.
      if (curIndex != lastIndex || f.isReviewMode || f.questionCount < 1) {
        if (isCorrect.booleanValue()) {
          ViewPager vp = f.viewPager;
          if (vp != null) {
            vp.setCurrentItem(f.currentPosition + 1, true);
          }
        }
      } else {
        AppUtils utils = f.getUtils();
        var activity = f.requireActivity();
        utils.getClass();
        AppUtils.showSubmitPracticeDialog(activity, f.submitCallback);
      }
    }
  }
}
