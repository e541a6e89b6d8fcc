/*
 * Callback that receives a question id with the chosen answer id and option text.
 */
package app.banner.events;

public interface AnswerCallback {
    void onAnswer(Integer questionId, String answerId, String optionText);
}
