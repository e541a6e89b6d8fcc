/*
 * Saves the answer typed for the writing fragment's current question, read from its first content
 * entry, through the fragment's audioController, which must be an AnswerSaver. Nothing happens
 * while audioController is null.
 */
package app.exam.callback2;

import com.belmevex.migiitoeic.model.exam.ExamJSONObject;

import java.util.List;

import app.banner.events.DoubleTapListener;

public final class ResetAnswerCallback implements DoubleTapListener {
    public final WritingTestQuestionFragment owner;

    public ResetAnswerCallback(WritingTestQuestionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDoubleTap() {
        WritingTestQuestionFragment fragment = this.owner;
        if (fragment.audioController != null) {
            ExamJSONObject.Question question = fragment.question;
            List<ExamJSONObject.ContentQuestion> content = question != null ? question.getContent() : null;

            ExamJSONObject.ContentQuestion contentQuestion = null;
            String str2 = null;
            // A missing question, a null content list or a null first entry all send a null
            // answer, and an empty list makes get(0) throw.
            if (content != null && (contentQuestion = content.get(0)) != null) {
                str2 = contentQuestion.getYourAnswer();
            }

            Boolean bool = Boolean.TRUE;
            ExamJSONObject.Question question2 = fragment.question;
            Integer id = question2 != null ? question2.getId() : null;
            ((AnswerSaver) fragment.audioController).saveAnswer(str2, bool, 0, id);
        }
    }
}
