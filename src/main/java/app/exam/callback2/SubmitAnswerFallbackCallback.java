/*
 * Sends the speaking question's stored answer to the owner's answer callback on a double tap, with
 * the same branches and arguments as SubmitAnswerCallback but the answer worked out in separate
 * steps. Respond to questions (1) and (2) use the content item at owner.currentIndex, and any
 * other kind uses item 0. The call is skipped when answerCallback is null.
 */
package app.exam.callback2;

import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.google.android.gms.internal.ads.ij1;

import app.banner.events.AnswerCallback2;
import app.banner.events.DoubleTapListener;

public final class SubmitAnswerFallbackCallback implements DoubleTapListener {

    public final SpeakingQuestionFragment owner;

    public SubmitAnswerFallbackCallback(SpeakingQuestionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDoubleTap() {
        ExamJSONObject.Question q = this.owner.question;
        if (ij1.c(q != null ? q.getKind() : null, "respond to questions (1)")) {

            AnswerCallback2 answerCallback = this.owner.answerCallback;
            // Every call passes Boolean.TRUE and the question id, or null when there is no
            // question; the cast to AnswerSaver throws ClassCastException for any other callback
            // type.
            if (answerCallback != null) {
                ExamJSONObject.Question question = this.owner.question;

                // Starts null and stays null unless the question, its content and the item at
                // currentIndex all exist.
                String answer0 = null;
                if (question != null && question.getContent() != null) {
                    ExamJSONObject.ContentQuestion cq0 = question.getContent().get(this.owner.currentIndex);

                    if (cq0 != null) {
                        answer0 = cq0.getYourAnswer();
                    }
                }
                ((AnswerSaver) answerCallback).saveAnswer(
                        answer0,
                        Boolean.TRUE,
                        this.owner.currentIndex,
                        this.owner.question != null ? this.owner.question.getId() : null
                );
            }
            return;
        }
        ExamJSONObject.Question q2 = this.owner.question;
        // Kind (2) repeats the kind (1) steps exactly, reading the item at currentIndex.
        if (ij1.c(q2 != null ? q2.getKind() : null, "respond to questions (2)")) {

            AnswerCallback2 answerCallback2 = this.owner.answerCallback;
            if (answerCallback2 != null) {
                ExamJSONObject.Question currentQuestion = this.owner.question;

                String answer = null;
                if (currentQuestion != null && currentQuestion.getContent() != null) {
                    ExamJSONObject.ContentQuestion cq = currentQuestion.getContent().get(this.owner.currentIndex);

                    if (cq != null) {
                        answer = cq.getYourAnswer();
                    }
                }
                ((AnswerSaver) answerCallback2).saveAnswer(answer, Boolean.TRUE, this.owner.currentIndex, this.owner.question != null ? this.owner.question.getId() : null);
            }
            return;
        }

        AnswerCallback2 answerCallback3 = this.owner.answerCallback;
        if (answerCallback3 != null) {
            ExamJSONObject.Question currentQuestion2 = this.owner.question;

            // Other kinds always use item 0; with currentIndex 3, item 0 and index 0 are still
            // sent.
            String answer2 = null;
            if (currentQuestion2 != null && currentQuestion2.getContent() != null && currentQuestion2.getContent().get(0) != null) {
                answer2 = currentQuestion2.getContent().get(0).getYourAnswer();
            }
            ((AnswerSaver) answerCallback3).saveAnswer(answer2, Boolean.TRUE, 0, this.owner.question != null ? this.owner.question.getId() : null);
        }
    }
}
