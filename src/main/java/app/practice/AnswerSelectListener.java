/*
 * Records the option picked for one sub-question and, once the callback reports the answer
 * finished, counts it and chooses the next step. With auto-next on or the practice already
 * submitted, it cancels the fragment's countdown. It then either posts a move to the index
 * returned by PartPracticeFragment.findNextIndex after 200 ms, or, when every question is counted
 * or no index is found, pauses the pager item and shows the submit dialog or calls finishPractice.
 * All state read and written lives on the fragment passed in.
 */
package app.practice;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.List;

import adapter.PracticePagerAdapter;
import app.banner.events.RangeCallback;
import app.language.AppUtils;
import app.render.PositionUpdater;

public final class AnswerSelectListener implements RangeCallback {
    public final PartPracticeFragment fragment;

    public AnswerSelectListener(PartPracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRangeChanged(int questionPos, int answerPos, int optionPos, boolean isFinished) {
        PartPracticeFragment fragment = this.fragment;
        List questionsList = fragment.questionsList;
        if (questionsList == null) {
            ij1.T("questionsList");
            throw null;
        }
        List<PracticeJSONObject.Content> answers = ((PracticeJSONObject.Question) questionsList.get(questionPos)).getContent();
        // A question with null content records nothing here but is still counted below.
        if (answers != null) {
            answers.get(answerPos).setChooseAnswer(optionPos);
        }

        if (isFinished) {
            // The count is not tied to which sub-question finished. Reaching questionCount exactly
            // is what selects the end path below: with questionCount 5, the fifth finish gives 5
            // == 5.
            fragment.answeredCount = fragment.answeredCount + 1;
            if ((fragment.getPrefs().isAutoNextQuestion()) || fragment.isSubmitted) {
                CountDownTimer timer = fragment.countDownTimer;
                if (timer != null) {
                    timer.cancel();
                }

                if (fragment.answeredCount == fragment.questionCount) {
                    PracticePagerAdapter adapter = fragment.practiceAdapter;
                    if (adapter == null) {
                        ij1.T("practiceAdapter");
                        throw null;
                    }

                    adapter.pauseItem(fragment.currentPosition);
                    // The dialog needs the pref on, no submission yet and an attached fragment,
                    // since requireActivity throws otherwise. If any of these fails, control falls
                    // through to finishPractice.
                    if (fragment.getPrefs().isShowDialogSubmitPractice() && !fragment.isSubmitted) {
                        if (fragment.isAdded()) {
                            AppUtils appUtils = fragment.getUtils();
                            androidx.fragment.app.FragmentActivity host = fragment.requireActivity();
                            appUtils.showSubmitPracticeDialog(host, fragment.submitCallback);
                            return;
                        }
                    }
                } else {
                    int lastIndex = fragment.questionCount - 1;
                    int nextQIndex;
                    // On the last question the search restarts from 0; for example, questionPos 4
                    // with questionCount 5 gives lastIndex 4. Otherwise the search starts from
                    // questionPos.
                    if (questionPos >= lastIndex) {
                        nextQIndex = PartPracticeFragment.findNextIndex(fragment, 0);
                    } else {
                        nextQIndex = PartPracticeFragment.findNextIndex(fragment, questionPos);
                    }

                    // A negative result means there is no target, so control drops to the
                    // pause-and-submit path below.
                    if (nextQIndex > -1) {
                        (new Handler(Looper.getMainLooper())).postDelayed((Runnable)(new PositionUpdater(fragment, nextQIndex, 13)), 200L);
                        return;
                    }

                    PracticePagerAdapter adapter = fragment.practiceAdapter;
                    if (adapter == null) {
                        ij1.T("practiceAdapter");
                        throw null;
                    }

                    // This branch pauses the item at questionPos, while the all-answered branch
                    // pauses currentPosition.
                    adapter.pauseItem(questionPos);
                    if (fragment.getPrefs().isShowDialogSubmitPractice() && !fragment.isSubmitted && fragment.isAdded()) {
                        AppUtils appUtils = fragment.getUtils();
                        androidx.fragment.app.FragmentActivity host = fragment.requireActivity();
                        appUtils.showSubmitPracticeDialog(host, fragment.submitCallback);
                        return;
                    }
                }

                fragment.finishPractice();
            }

        }
    }
}
