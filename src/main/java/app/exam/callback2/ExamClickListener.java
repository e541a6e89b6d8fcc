/*
 * Click listener whose behaviour is fixed by the clickId passed at construction. Ids 0 to 3 each
 * read one static int constant into a local variable, from ExamQuestionFragment,
 * PracticeQuestionFragment, ReadingListeningQuestionFragment or PracticeQuestionChildFragment. Any
 * other id matches no case, so the click has no effect.
 */
package app.exam.callback2;

import android.view.View;

import app.practice.PracticeQuestionFragment;
import app.practice.ReadingListeningQuestionFragment;
import app.player.PracticeQuestionChildFragment;

public final class ExamClickListener implements View.OnClickListener {

    /**
     * Selects the switch case in onClick; values outside 0 to 3 fall through every case.
     */
    public final int clickId;

    public ExamClickListener(int clickId) {
        this.clickId = clickId;
    }

    @Override
    public final void onClick(View v) {
        switch (this.clickId) {
            case 0: //ExamQuestionFragment
                int i = ExamQuestionFragment.DEFAULT_VALUE;
                break;
            case 1: //PracticeQuestionFragment
                int i2 = PracticeQuestionFragment.DEFAULT_POSITION;
                break;
            case 2: //ReadingListeningQuestionFragment
                int i3 = ReadingListeningQuestionFragment.DEFAULT_ZERO;
                break;
            case 3: //PracticeQuestionChildFragment
                int i4 = PracticeQuestionChildFragment.ZERO;
                break;
        }
    }
}
