/*
 * Submits the speaking question's stored answer through the owner's answer callback when a double
 * tap is reported. For either respond-to-questions kind, the answer and index come from the
 * content item at owner.currentIndex; every other kind uses item 0 and index 0. Each call also
 * passes Boolean.TRUE and the question id, and nothing happens when answerCallback is null.
 */
package app.exam.callback2;

import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.google.android.gms.internal.ads.ij1;

import app.banner.events.AnswerCallback2;
import app.banner.events.DoubleTapListener;

public final class SubmitAnswerCallback implements DoubleTapListener {

    public final SpeakingQuestionFragment owner;

    public SubmitAnswerCallback(SpeakingQuestionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDoubleTap() {
        ExamJSONObject.Question q = this.owner.question;
        if (ij1.c(q != null ? q.getKind() : null, "respond to questions (1)")) {
            // answerCallback is cast to AnswerSaver, so a callback of any other type ends in
            // ClassCastException.
            AnswerCallback2 answerCallback = this.owner.answerCallback;
            if (answerCallback != null) {
                // The answer is null when the question, its content or the item at currentIndex is
                // null; with currentIndex 2, item 2's answer is sent with index 2.
                ExamJSONObject.Question question = this.owner.question;
                ((AnswerSaver) answerCallback).saveAnswer(
                        question != null && question.getContent() != null && question.getContent().get(this.owner.currentIndex) != null ? question.getContent().get(this.owner.currentIndex).getYourAnswer() : null,
                        Boolean.TRUE,
                        this.owner.currentIndex,
                        this.owner.question != null ? this.owner.question.getId() : null
                );
            }
            return;
        }

        ExamJSONObject.Question q2 = this.owner.question;
        if (ij1.c(q2 != null ? q2.getKind() : null, "respond to questions (2)")) {
            AnswerCallback2 answerCallback2 = this.owner.answerCallback;
            if (answerCallback2 != null) {
                ExamJSONObject.Question currentQuestion = this.owner.question;
                ((AnswerSaver) answerCallback2).saveAnswer(
                        currentQuestion != null && currentQuestion.getContent() != null && currentQuestion.getContent().get(this.owner.currentIndex) != null ? currentQuestion.getContent().get(this.owner.currentIndex).getYourAnswer() : null,
                        Boolean.TRUE,
                        this.owner.currentIndex,
                        this.owner.question != null ? this.owner.question.getId() : null
                );
            }
            return;
        }

        // Kinds other than the two respond-to-questions labels, or a null question, always report
        // item 0 at index 0, whatever currentIndex is.
        AnswerCallback2 answerCallback3 = this.owner.answerCallback;
        if (answerCallback3 != null) {
            ExamJSONObject.Question currentQuestion2 = this.owner.question;
            ((AnswerSaver) answerCallback3).saveAnswer(
                    currentQuestion2 != null && currentQuestion2.getContent() != null && currentQuestion2.getContent().get(0) != null ? currentQuestion2.getContent().get(0).getYourAnswer() : null,
                    Boolean.TRUE,
                    0,
                    this.owner.question != null ? this.owner.question.getId() : null
            );
        }
    }
}
