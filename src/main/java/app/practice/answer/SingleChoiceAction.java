package app.practice.answer;

/**
 * Runs when the blink on a picked option of an AnswerOptionView ends (ClickHandler3 kind 9): the
 * options are recoloured for the new pick. index is the picked option, 0-based.
 */
public final class SingleChoiceAction implements HighlightCallback {
    public final AnswerOptionView view;
    public final int index;

    public SingleChoiceAction(AnswerOptionView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onHighlightDone() {
        view.updateColors();
    }
}
