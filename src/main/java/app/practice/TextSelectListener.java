/*
 * Forwards text selected in an ExplainQuestionFragment to its webBridge as result type 1. The
 * first string has "." replaced by "", and the other four strings are passed unchanged. Both
 * action values forward the same way; the non-zero branch also writes a debug log line. Null text
 * or a null bridge drops the event.
 */
package app.practice;

import android.util.Log;

import app.download.AnswerResultHandler;
import app.banner.events.TextEventListener;
import dispatch.CallbackDispatcher;
import strings.StringUtils;

public final class TextSelectListener implements TextEventListener {
    public final int action;
    public final ExplainQuestionFragment fragment;

    public TextSelectListener(ExplainQuestionFragment explainQuestionFragment, int i) {
        this.action = i;
        this.fragment = explainQuestionFragment;
    }

    @Override
    public final void onText(String str, String str2, String str3, String str4, String str5) {
        switch (this.action) {
            case 0:
                ExplainQuestionFragment explainQuestionFragment = this.fragment;
                if (str != null) {
                    // The cast throws ClassCastException if webBridge holds a non-null object that
                    // is not an AnswerResultHandler.
                    AnswerResultHandler resultListener = (AnswerResultHandler) explainQuestionFragment.webBridge;
                    if (resultListener != null) {
                        resultListener.onResultUpdated(1, StringUtils.replace(str, ".", ""), str2, str3, str4, str5);
                        return;
                    }
                    return;
                }
                return;
            default:
                ExplainQuestionFragment explainQuestionFragment2 = this.fragment;
                if (str != null) {
                    Log.d("check_alalytisc", "select");
                    AnswerResultHandler resultListener2 = (AnswerResultHandler) explainQuestionFragment2.webBridge;
                    if (resultListener2 != null) {
                        resultListener2.onResultUpdated(1, StringUtils.replace(str, ".", ""), str2, str3, str4, str5);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
