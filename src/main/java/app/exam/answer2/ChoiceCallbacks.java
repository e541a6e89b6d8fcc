/*
 * Ties answer events to an AnswerChoiceView and a choice index, and passes them on to that view's
 * answerListener. In onText, index 0 reports code -1 and every other index reports 1, each with
 * the text stripped of periods and the caller's coordinates. In onImage, every index hands the
 * text to submitChoice, which also sets the view's lock.
 */
package app.exam.answer2;

import dispatch.CallbackDispatcher;

import app.banner.events.AnswerListener;
import app.banner.events.ImageClickListener;
import app.banner.events.TextEventListener;

import strings.StringUtils;

public final class ChoiceCallbacks implements TextEventListener, ImageClickListener {
    /**
     * 0-based choice index; for results, only whether it equals 0 matters.
     */
    public final int index;
    public final AnswerChoiceView owner;

    public ChoiceCallbacks(AnswerChoiceView answerChoiceView, int index) {
        this.index = index;
        this.owner = answerChoiceView;
    }

    /**
     * Null text or a missing listener reports nothing. For index 2 and text "C.", the listener
     * receives 1, "C" and the four coordinates unchanged.
     */
    @Override
    public void onText(String text, String x1, String y1, String x2, String y2) {
        int index = this.index;

        AnswerChoiceView answerChoiceView = this.owner;
        switch (index) {
            case 0:
                if (text != null) {
                    AnswerListener answerListener = answerChoiceView.answerListener;
                    if (answerListener != null) {
                        Integer num = -1;
                        String cleaned = StringUtils.replace(text, ".", "");
                        ((CallbackDispatcher) answerListener).onResultUpdated(num, cleaned, x1, y1, x2, y2);
                        break;
                    }
                }
                break;
            default:
                if (text != null) {
                    AnswerListener answerListener2 = answerChoiceView.answerListener;
                    if (answerListener2 != null) {
                        Integer num = Integer.valueOf(1);
                        String cleaned = StringUtils.replace(text, ".", "");
                        ((CallbackDispatcher) answerListener2).onResultUpdated(num, cleaned, x1, y1, x2, y2);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Every index takes the same path, so submitChoice reports code 1 whichever choice was tapped.
     */
    @Override
    public void onImage(String text) {
        int index = this.index;

        AnswerChoiceView answerChoiceView = this.owner;
        switch (index) {
            case 0:
                AnswerChoiceView.submitChoice(answerChoiceView, text);
                break;
            case 1:
                AnswerChoiceView.submitChoice(answerChoiceView, text);
                break;
            case 2:
                AnswerChoiceView.submitChoice(answerChoiceView, text);
                break;
            default:
                AnswerChoiceView.submitChoice(answerChoiceView, text);
                break;
        }
    }
}
