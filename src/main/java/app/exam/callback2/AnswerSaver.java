/*
 * Writes an answer's text into the exam data held by an ExamTestFragment and, for a correct
 * answer, moves the test forward. saveAnswer searches every part, content group and question for
 * the given id and picks one ContentQuestion by the question's kind. It then either turns the
 * ViewPager one page on or, on the last unfinished page, saves the exam as JSON in the question
 * store and opens the result screen. It reads and writes the fragment's fields directly.
 */
package app.exam.callback2;

import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.banner.events.AnswerCallback2;
import animation.ViewAnimator;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import question.cache.QuestionDBItem;

import java.util.Date;
import java.util.List;

public final class AnswerSaver implements AnswerCallback2 {
    public final ExamTestFragment fragment;

    public AnswerSaver(ExamTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void saveAnswer(String answerText, Boolean correct, Integer sectionIdx, Integer questionId) {
        ExamTestFragment frag = fragment;

        boolean isCorrect = ij1.c(correct, Boolean.TRUE);

        List parts = frag.examPartList;
        // examPartList must be set before an answer arrives; if it is null, the method throws
        // before anything is stored or advanced.
        if (parts == null) {
            ij1.T("examPartList");
            throw null;
        }

        // The walk does not stop at the first match: every question with this id gets the text.
        // Parts or contents with no list are skipped.
        for (ExamJSONObject.Part part : (List<ExamJSONObject.Part>) parts) {
            List contents = part.getContent();
            if (contents != null) {
                for (ExamJSONObject.Content content : (List<ExamJSONObject.Content>) contents) {
                    List questions = content.getQuestions();
                    if (questions != null) {
                        for (ExamJSONObject.Question q : (List<ExamJSONObject.Question>) questions) {
                            if (ij1.c(q.getId(), questionId)) {
                                ExamJSONObject.ContentQuestion target;

                                String kind = q.getKind();
                                boolean respondOnly = ij1.c(kind, "respond to questions (1)");
                                if (!respondOnly) {
                                    respondOnly = ij1.c(q.getKind(), "respond to questions (2)");
                                }

                                // Both respond-to-questions kinds write the sub-item at
                                // sectionIdx, which must be a valid index; for example, kind (2)
                                // with sectionIdx 1 writes item 1. Other kinds always write item
                                // 0.
                                if (respondOnly) {
                                    List list = q.getContent();
                                    if (list != null) {
                                        ij1.h(sectionIdx);
                                        target = (ExamJSONObject.ContentQuestion) list.get(sectionIdx);
                                    } else {
                                        target = null;
                                    }
                                    // A missing content list or a null entry skips only this
                                    // question, and the search goes on.
                                    if (target == null) {
                                        continue;
                                    }
                                } else {
                                    List list = q.getContent();
                                    if (list != null) {
                                        target = (ExamJSONObject.ContentQuestion) list.get(0);
                                    } else {
                                        target = null;
                                    }
                                    if (target == null) {
                                        continue;
                                    }
                                }

                                ij1.h(answerText);
                                target.setYourAnswer(answerText);
                            }
                        }
                    }
                }
            }
        }

        // Only a correct answer advances, once the text is stored above (the last page's result
        // holds it). False or null stays on the page.
        if (isCorrect) {
            int position = frag.currentPosition;

            // With pageCount 10, position 9 saves and navigates while isFinished is false, and
            // position 3 turns to page 4.
            if (position == frag.pageCount - 1 && !frag.isFinished) {
                ViewAnimator locks = QuestionDB.lock;
                Context ctx = frag.requireContext();
                // Serialization happens after the answer was written, under the key
                // answer_result_test.
                String json = new Gson().toJson(frag.examJson);
                locks.insert(ctx, new QuestionDBItem("answer_result_test", json));

                Bundle args = new Bundle();
                args.putString("TITLE", frag.title);
                // TIME_PRACTICE is the current time in milliseconds since the epoch.
                args.putLong("TIME_PRACTICE", new Date().getTime());
                frag.getNavController().navigate(R.id.action_exam_test_fragment_to_speakingWritingTestResultFragment, args);
            } else {
                ViewPager vp = frag.viewPager;
                // Without a pager, the answer is still stored but the page stays.
                if (vp != null) {
                    vp.setCurrentItem(position + 1, true);
                }
            }
        }
    }
}
