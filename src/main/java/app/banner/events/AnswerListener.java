package app.banner.events;

/** Receives an answer picked on a question's text: its number, the cleaned text and the marked area's corners. */
public interface AnswerListener {
    void onResultUpdated(Integer number, String text, String x1, String y1, String x2, String y2);
}
