/*
 * Records the chosen answer on the first content item of each question whose id matches, then acts
 * only on a correct answer. On the last question outside review mode it opens the submit-practice
 * dialog; otherwise it pages the fragment's ViewPager forward one item. It reads and writes the
 * fragment's fields directly.
 */
package app.practice;

import androidx.viewpager.widget.ViewPager;

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;

import java.util.List;
import java.util.Objects;

import app.banner.events.SubmitCallback;
import app.language.AppUtils;

public final class AnswerAdvanceListener implements SubmitCallback {

  private final PartPracticeFragment fragment;

  public AnswerAdvanceListener(PartPracticeFragment f) {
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
    for (PracticeJSONObject.Question question : questions) {
      // A null selectedAnswer skips the write, and a question without content is left alone.
      if (Objects.equals(question.getId(), questionId) && selectedAnswer != null) {
        List<PracticeJSONObject.Content> contentList = question.getContent();
        PracticeJSONObject.Content content = contentList != null ? contentList.get(0) : null;
        if (content != null) {
          content.setYourAnswer(selectedAnswer);
        }
      }
    }
    if (isCorrect) {
      int curIndex = f.currentPosition;
      int lastIndex = f.questionCount - 1;
      // Example: questionCount 10 and currentPosition 9 with review mode off opens the dialog; at
      // position 4 the pager animates to item 5.
      if (curIndex == lastIndex
          && !f.isReviewMode
          && f.questionCount >= 1) {
        AppUtils utils = f.getUtils();
        var activity = f.requireActivity();
        utils.getClass();
        AppUtils.showSubmitPracticeDialog(activity, f.submitCallback);
      } else {
        ViewPager vp = f.viewPager;
        if (vp != null) {
          vp.setCurrentItem(curIndex + 1, true);
        }
      }
    }
  }
}
