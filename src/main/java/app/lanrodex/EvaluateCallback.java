/*
 * Routes events from the evaluate screen to an EvaluateFragment, with kind choosing what each
 * callback does. onValue hands a PracticeJSONObject to showQuestion, which stores it on the
 * fragment, sets its step and calls showStep; onDoubleTap reports completion, opens history or
 * signals that practice is done.
 */
package app.lanrodex;

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.view.fragment.route.evaluate.EvaluateFragment;

import app.banner.events.DoubleTapListener;
import app.banner.events.ValueCallback2;

public final class EvaluateCallback implements DoubleTapListener, ValueCallback2 {
    public final int kind;
    public final EvaluateFragment fragment;

    public EvaluateCallback(EvaluateFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public void onDoubleTap() {
        int i = this.kind;
        EvaluateFragment evaluateFragment = this.fragment;
        switch (i) {
            case 0:
                // sentResult is cleared before the completion event is set.
                evaluateFragment.sentResult = false;
                evaluateFragment.getViewModel().errorEvent.setValue("ON_COMPLETE_EVALUATE_ROUTE");
                return;
            case 1:
                int i2 = EvaluateFragment.DEFAULT_KIND;
                // Kind 1 posts the "onHistory_practice" event; every kind other than 0 and 1 runs
                // onPracticeDone.
                evaluateFragment.getViewModel().postPending("onHistory_practice");
                return;
            default:
                evaluateFragment.getOnPracticeDone().invoke();
                return;
        }
    }

    public void showQuestion(PracticeJSONObject practiceJSONObject) {
        int i = this.kind;
        EvaluateFragment evaluateFragment = this.fragment;
        switch (i) {
            case 0:
                // Kind 0 always restarts at step 0 with the new data.
                evaluateFragment.step = 0;
                evaluateFragment.practiceJson = practiceJSONObject;
                evaluateFragment.showStep();
                return;
            default:
                // Other kinds take data only while the fragment is at step 0; once at step 1 a
                // later delivery is ignored.
                if (evaluateFragment.step == 0) {
                    evaluateFragment.hasData = true;
                    evaluateFragment.practiceJson = practiceJSONObject;
                    evaluateFragment.step = 1;
                    evaluateFragment.sentResult = true;
                    evaluateFragment.showStep();
                    return;
                }
                return;
        }
    }

    @Override
    public void onValue(Object obj) {
        // A value that is not a PracticeJSONObject throws ClassCastException; null passes through
        // to showQuestion.
        showQuestion((PracticeJSONObject) obj);
    }
}
