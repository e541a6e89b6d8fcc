package app.banner.events;

/**
 * An answer given on a speaking or writing page: its text, whether the page may move on, the
 * section it belongs to and the question's id.
 */
public interface AnswerCallback2 {
    void saveAnswer(String answerText, Boolean correct, Integer sectionIdx, Integer questionId);
}
