/*
 * Turns a selection on the answer-summary screen into navigation to the exam answer screen. The
 * selected Integer is passed as TYPE_CLICK, together with the question as JSON when present and
 * the history id.
 */
package app.exam.answer;

import android.os.Bundle;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.exam.answer.SumAnswerExamQuestionFragment;
import com.google.gson.Gson;

import androidx.navigation.NavDestination;

import app.banner.events.IdCallback;

public final class SumAnswerNavigator implements IdCallback {
    public final SumAnswerExamQuestionFragment fragment;

    public SumAnswerNavigator(SumAnswerExamQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onIdSelected(Integer answer) {
        // A null selection is ignored. This also keeps putInt below from failing when it unboxes
        // the Integer.
        if (answer == null)
            return;
        SumAnswerExamQuestionFragment fragment = this.fragment;
        NavDestination inst = fragment.getNavController().getCurrentDestination();
        // Navigation happens only from sumAnswerExamQuestionFragment, so a selection that arrives
        // after leaving the screen does nothing.
        if (inst != null && inst.getId() == R.id.sumAnswerExamQuestionFragment) {
            Bundle bundle = new Bundle();
            // A null question leaves EXAM_JSON out of the bundle instead of storing the text null.
            if (fragment.question != null) {
                bundle.putString("EXAM_JSON", (new Gson()).toJson(fragment.question));
            }
            bundle.putString("ID_HISTORY", fragment.historyId);
            bundle.putInt("TYPE_CLICK", answer);
            fragment.getNavController()
                    .navigate(R.id.action_sumAnswerExamQuestionFragment_to_exam_answer_fragment, bundle);
        }

    }
}
