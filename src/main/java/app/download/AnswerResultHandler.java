package app.download;

import app.banner.events.AnswerListener;

/**
 * A word tapped in a question or an answer row: state 1 with the word and where it sits (x, y,
 * width, height as the page reports them) opens the word look-up, -1 closes it.
 */
public interface AnswerResultHandler extends AnswerListener {
    void onResultUpdated(int state, String word, String x, String y, String width, String height);
}
