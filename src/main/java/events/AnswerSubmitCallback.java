package events;

import app.banner.events.IdCallback;
import app.player.PracticeQuestionChildFragment;
import app.practice.TaskRunner;

/**
 * Lambdas merged under one R8 name, picked by kind: kind 29, an answer chosen on the route's
 * practice page, is recorded on the page's current part once the tabs are laid out.
 */
public final class AnswerSubmitCallback implements IdCallback {
    public final int kind;
    public final Object target;

    public AnswerSubmitCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onIdSelected(Integer id) {
        if (kind == 29) {
            PracticeQuestionChildFragment fragment = (PracticeQuestionChildFragment) target;
            if (fragment.binding != null) fragment.binding.tabAnswer.post(new TaskRunner(fragment, 9, id));
        }
    }
}
