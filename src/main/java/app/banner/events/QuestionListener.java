package app.banner.events;

/** The answer chosen on an answer row: the row's content index and the choice, 1 to 4. */
public interface QuestionListener {
    void onRangeChanged(int index, int choice);
}
