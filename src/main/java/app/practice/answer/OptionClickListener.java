/*
 * Relays text and image events from an answer option's content to its QuizOptionView. A text event
 * goes to the view's current answer listener, cast to AnswerResultHandler, with every dot removed
 * from the first string. The selector sets the leading code: -1 for selector 0 and 1 for any other
 * value. Image events go to QuizOptionView.handleLinkClick whatever the selector.
 */
package app.practice.answer;

import app.banner.events.AnswerListener;

import app.banner.events.ImageClickListener;

import app.banner.events.TextEventListener;

import app.download.AnswerResultHandler;

import strings.StringUtils;

public final class OptionClickListener implements TextEventListener, ImageClickListener {
    public final int which;
    public final QuizOptionView optionView;

    public OptionClickListener(QuizOptionView quizOptionView, int which) {
        this.which = which;
        this.optionView = quizOptionView;
    }

    @Override
    public void onText(String str, String str2, String str3, String str4, String str5) {
        switch (this.which) {
            case 0:
                // A null first string or a missing listener drops the event. The listener is read
                // at call time, so one installed later by setData is used. Example: selector 0
                // with text "a.b" calls onResultUpdated(-1, "ab", ...), with the other four
                // strings passed unchanged.
                if (str != null) {
                    AnswerListener listener = this.optionView.answerListener;
                    if (listener != null) {
                        ((AnswerResultHandler) listener).onResultUpdated(-1, StringUtils.replace(str, ".", ""), str2, str3, str4, str5);
                        break;
                    }
                }
                break;
            default:
                if (str != null) {
                    AnswerListener listener2 = this.optionView.answerListener;
                    if (listener2 != null) {
                        ((AnswerResultHandler) listener2).onResultUpdated(1, StringUtils.replace(str, ".", ""), str2, str3, str4, str5);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onImage(String str) {
        switch (this.which) {
            case 0:
                QuizOptionView.handleLinkClick(this.optionView, str);
                break;
            case 1:
                QuizOptionView.handleLinkClick(this.optionView, str);
                break;
            case 2:
                QuizOptionView.handleLinkClick(this.optionView, str);
                break;
            default:
                QuizOptionView.handleLinkClick(this.optionView, str);
                break;
        }
    }
}
