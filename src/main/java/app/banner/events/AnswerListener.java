package app.banner.events;

/**
 * Listener of an answer row's taps (an AnswerResultHandler hears the words tapped in it): the
 * answer's number, the cleaned text and the marked area's corners.
 */
public interface AnswerListener {
    void onResultUpdated(Integer number, String text, String x1, String y1, String x2, String y2);
}
