/*
 * Records an answer choice on the practice screen and, when auto-next applies, moves the screen
 * on. onSelection stores the chosen option in the content entry at the given question and content
 * index, and counts a first answer in answeredCount. Auto-next then offers the submit dialog once
 * answeredCount reaches contentCount, posts a delayed page change to the next position
 * PracticeFragment finds, or falls back to PracticeFragment.showStep.
 */
package app.lanrodex;

import android.os.Handler;
import android.os.Looper;

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.google.android.gms.internal.ads.ij1;

import java.util.List;

import app.banner.events.SelectionCallback;
import app.language.AppUtils;
import app.render.PositionUpdater;

public final class AnswerChangeListener implements SelectionCallback {
    public final PracticeFragment fragment;

    public AnswerChangeListener(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelection(int i, int i2, int i3, String str, String str2, boolean z) {
        ij1.l("partName", str);
        ij1.l("contentKind", str2);
        PracticeFragment fragment = this.fragment;
        // Callbacks that arrive while the fragment is detached are dropped, because the rest reads
        // fragment state and opens dialogs on its host activity.
        if (fragment.isAdded()) {
            List<PracticeJSONObject.Content> content = fragment.questions.get(i).getContent();
            if (content != null) {
                Integer chooseAnswer = content.get(i2).getChooseAnswer();
                // A stored choice of 0 marks the item as unanswered, so answeredCount grows only
                // on a first answer: going from 0 to 2 adds one, while changing 2 to 3, or a null
                // stored choice, adds nothing.
                if (chooseAnswer != null && chooseAnswer.intValue() == 0) {
                    fragment.answeredCount++;
                }
                content.get(i2).setChooseAnswer(i3);
            }
            if (z && fragment.getPrefs().isAutoNext()) {
                if (fragment.answeredCount == fragment.contentCount) {
                    if (fragment.getPrefs().isConfirmSubmit()) {
                        fragment.getUtils().getClass();
                        AppUtils.showSubmitPracticeDialog(fragment.getHostActivity(), fragment.submitCallback);
                        return;
                    }
                } else {
                    // From the last page (index pageCount - 1 or beyond) the search restarts at 0,
                    // so with 5 pages an answer on page 4 looks for the next position from page 0.
                    if (i >= fragment.pageCount - 1) {
                        i = 0;
                    }
                    int findNextPosition = PracticeFragment.findNextPosition(fragment, i);
                    if (findNextPosition > -1) {
                        // The page change runs on the main thread 200 ms later, through a
                        // PositionUpdater that carries the position just found.
                        new Handler(Looper.getMainLooper()).postDelayed(new PositionUpdater(fragment, findNextPosition, 16), 200L);
                        return;
                    } else if (fragment.getPrefs().isConfirmSubmit()) {
                        fragment.getUtils().getClass();
                        AppUtils.showSubmitPracticeDialog(fragment.getHostActivity(), fragment.submitCallback);
                        return;
                    }
                }
                // Reached when every item is answered, or no next position exists, and
                // confirm-submit is off.
                PracticeFragment.showStep(fragment);
            }
        }
    }
}
