package app.practice.answer;

/** Told by AnswerOptionView.highlightChoices when the blink on the picked option ends. */
public interface HighlightCallback {
    void onHighlightDone();
}
