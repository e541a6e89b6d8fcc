/*
 * One object type serves several fragment callbacks, and caseIndex picks the behavior for both the
 * double-tap hook and the text-event hook. Text events strip dots from the selected text and hand
 * it, with the fifth argument, to a TaskRunnable run on the UI thread of the fragment's activity.
 * Double taps either clear the fragment's selection flag or pass on to its navigation listener.
 */
package app.exam.callback2;

import app.banner.events.DoubleTapListener;
import app.banner.events.TextEventListener;

import format.StringFormatter;
import strings.StringUtils;

public final class ExamCallbackAdapter implements DoubleTapListener, TextEventListener {
    /**
     * Picks the branch in both callbacks: onDoubleTap acts only for 0 and 1, while onText treats
     * every value other than 0 like the default.
     */
    public final int caseIndex;
    public final ExamQuestionFragment owner;

    public ExamCallbackAdapter(ExamQuestionFragment owner, int i) {
        this.caseIndex = i;
        this.owner = owner;
    }

    @Override
    public final void onDoubleTap() {
        int index = this.caseIndex;
        ExamQuestionFragment examQuestionFragment = this.owner;
        switch (index) {
            case 0:
                examQuestionFragment.isSelecting = false;
                break;
            case 1:
                // The navigation listener may be null, in which case the tap is dropped.
                DoubleTapListener listener = examQuestionFragment.getNavigationListener();
                if (listener != null) {
                    listener.onDoubleTap();
                    break;
                }
                break;
            /* app kind of another code version: nothing creates it; not built:
            case 2:
                // The flag is cleared before animateAnswer(0), so each time pendingReplay is set
                // it yields one replay.
                if (examQuestionFragment.pendingReplay) {
                    examQuestionFragment.pendingReplay = false;
                    examQuestionFragment.animateAnswer(0);
                    break;
                }
                break;
            default:
                // isAlternate true animates with 1, false with 2.
                examQuestionFragment.animateAnswer(examQuestionFragment.isAlternate ? 1 : 2);
                break;
            */
        }
    }

    /**
     * Only the first and fifth arguments are used, and a null selection is logged and then
     * ignored. requireActivity throws IllegalStateException if the fragment is detached when the
     * event arrives.
     */
    @Override
    public final void onText(String str, String str2, String str3, String str4, String str5) {
        int index = this.caseIndex;
        ExamQuestionFragment examQuestionFragment = this.owner;
        switch (index) {
            case 0:
                StringFormatter.log("onTextSelectChangeCallback = ", str, "check_text_select");
                if (str != null) {
                    String text = StringUtils.replaceText(str, ".", "");
                    int initialState = ExamQuestionFragment.INITIAL_STATE;
                    // Case 0 passes -1 as the third TaskRunnable argument and the default passes
                    // 0; apart from the log label, that number is the only difference between the
                    // two branches.
                    examQuestionFragment.requireActivity().runOnUiThread(new TaskRunnable(text, examQuestionFragment, -1, str5, 0));
                    break;
                }
                break;
            default:
                StringFormatter.log("textSelectCallback = ", str, "check_text_select");
                if (str != null) {
                    String text = StringUtils.replaceText(str, ".", "");
                    int initialState = ExamQuestionFragment.INITIAL_STATE;
                    examQuestionFragment.requireActivity().runOnUiThread(new TaskRunnable(text, examQuestionFragment, 0, str5, 0));
                    break;
                }
                break;
        }
    }
}
