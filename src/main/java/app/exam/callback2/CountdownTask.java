/*
 * Calls owner.bindQuestion when the shared counter reaches 4 for kind 0, or 2 for any other kind.
 */
package app.exam.callback2;

import kotlin.Unit;
import function.Action;
import lang.CountdownBase;
import lang.Counter;

/**
 * Counts invocations and notifies the owner once the threshold for its kind is reached.
 */
public final class CountdownTask extends CountdownBase implements Action {
    public final Counter state;
    public final SpeakingQuestionFragment owner;
    public final int kind;

    public CountdownTask(Counter state, SpeakingQuestionFragment owner, int kind) {
        super(0);
        this.kind = kind;
        this.state = state;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                checkCount();
                return Unit.INSTANCE;
            default:
                checkCount();
                return Unit.INSTANCE;
        }
    }

    public final void checkCount() {
        switch (kind) {
            case 0:
                // The count lives in the passed Counter, so it starts from that counter's current
                // value. The test is for equality: from 0, only the fourth call binds, and calls
                // after that do nothing.
                if (4 == ++state.value) {
                    owner.bindQuestion();
                }
                break;
            default:
                if (2 == ++state.value) {
                    owner.bindQuestion();
                }
                break;
        }
    }
}
