package app.download;

/**
 * An AnswerResultHandler whose two onResultUpdated overloads (int state, Integer number) both
 * reach onWordTapped; a null number counts as -1 (close). Kotlin objects extend this rather than
 * override both overloads, which Kotlin cannot tell apart (int and Integer are both its Int).
 */
public abstract class WordTapHandler implements AnswerResultHandler {
    public abstract void onWordTapped(int state, String word, String x, String y, String width, String height);

    @Override
    public final void onResultUpdated(int state, String word, String x, String y, String width, String height) {
        onWordTapped(state, word, x, y, width, height);
    }

    @Override
    public final void onResultUpdated(Integer number, String text, String x1, String y1, String x2, String y2) {
        onWordTapped(number == null ? -1 : number, text, x1, y1, x2, y2);
    }
}
