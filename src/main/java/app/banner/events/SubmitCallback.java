/*
 * Receives summary text, a study id, an answer flag, timer seconds and a timer flag.
 */
package app.banner.events;

public interface SubmitCallback {
    void onSubmit(String summaryText, Integer studyId, Boolean showAnswers, Integer timerSeconds, Boolean showTimer);
}
