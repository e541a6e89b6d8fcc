/*
 * Records an answer chosen in the practice exam and then decides where the pager goes next. The
 * choice is written into the fragment's in-memory exam detail by matching the part name, then the
 * content kind, then indexing the question and child question, and the fragment's answered count
 * rises for a first answer. When the answer is final and the user is logged in, the exam is
 * refreshed once every question is answered. Otherwise the pager moves to the next page after a
 * short delay, or, from the last page, goes back to the first page still missing answers,
 * refreshing if there is none.
 */
package app.mirenor.callbacks;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.banner.events.SelectionCallback;
import app.exam.callback2.ExamQuestionFragment;

import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.view.fragment.exam_online.practice.MireNorPracticeFragment;

import java.util.Objects;

/**
 * Callback listener triggered when a user selects an answer.
 */
public final class AnswerSelectionListener implements SelectionCallback {
    public final MireNorPracticeFragment fragment;

    public AnswerSelectionListener(MireNorPracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelection(int questionNum, int childQuestionNum, int answerIndex,
                            String partName, String contentKind, boolean isFinalizeAnswer) {
        MireNorPracticeFragment frag = fragment;

        // Locate and update the answer in the in-memory examDetail model
        if (frag.examDetail != null) {
            if (frag.examDetail.getQuestions() != null) {
                java.util.List<ExamJSONObject.Part> parts = frag.examDetail.getQuestions().getParts();
                if (parts != null) {
                    for (ExamJSONObject.Part part : parts) {
                        // Parts and contents are matched with Objects.equals, so a null part name
                        // matches only a null partName.
                        if (!Objects.equals(part.getName(), partName)) {
                            continue;
                        }
                        if (part.getContent() != null) {
                            for (ExamJSONObject.Content cnt : part.getContent()) {
                                if (!Objects.equals(cnt.getKind(), contentKind)) {
                                    continue;
                                }
                                if (cnt.getQuestions() != null) {
                                    // questionNum and childQuestionNum are used directly as list
                                    // indexes, so values outside the lists throw
                                    // IndexOutOfBoundsException instead of being skipped.
                                    java.util.List<ExamJSONObject.ContentQuestion> chQs = cnt.getQuestions().get(questionNum).getContent();
                                    if (chQs != null) {
                                        Integer chooseAnswer = chQs.get(childQuestionNum).getChooseAnswer();
                                        // The count rises only when the stored choice was 0 before
                                        // this call; a null choice adds nothing, and the new index
                                        // is stored either way.
                                        if (chooseAnswer != null && chooseAnswer == 0) {
                                            frag.answeredCount++;
                                        }
                                        chQs.get(childQuestionNum).setChooseAnswer(answerIndex);
                                    }
                                }
                                // Only the first content with a matching kind is handled, whether
                                // or not it had questions.
                                break;
                            }
                        }
                        // Likewise only the first part with the matching name is examined.
                        break;
                    }
                }
            }
        }

        // Only auto-navigate when: finalization flag is true AND user is logged in
        if (isFinalizeAnswer) {
            // Auto-navigate logic: if more questions, next page or refresh/submit
            if (frag.getPrefs().isLoggedIn()) {
                // With every question counted as answered, the exam is refreshed through the same
                // refreshExam(true) call that the submit confirmation uses.
                if (frag.answeredCount == frag.totalQuestions) {
                    frag.refreshExam(true);
                } else {
                    if (frag.currentPage < frag.totalCount - 1) {
                        // Kind 5 reaches the loader's default branch, which moves the pager to
                        // currentPage + 1, posted on the main looper with a 200 ms delay.
                        new Handler(Looper.getMainLooper()).postDelayed(new ExamPartsLoader(frag, 5), 200L);
                    } else {
                        // On the last page, jump to the first page that still has unanswered questions
                        int startPageToSearch = 0;
                        int firstUnanswered = -1;
                        // Pages are scanned from the first, and any page that is not an
                        // ExamQuestionFragment, such as a header page, is passed over.
                        for (int i = startPageToSearch; i < frag.examAdapter.fragments.size(); i++) {
                            Fragment pageFrag = (Fragment) frag.examAdapter.fragments.get(i);
                            if (pageFrag instanceof app.exam.callback2.ExamQuestionFragment) {
                                app.exam.callback2.ExamQuestionFragment qFrag = (app.exam.callback2.ExamQuestionFragment) pageFrag;
                                if (!qFrag.allAnswered()) {
                                    firstUnanswered = i;
                                    break;
                                }
                            }
                        }

                        if (firstUnanswered > -1) {
                            if (frag.pager != null) {
                                // The jump is made without animation before focusing, so the
                                // target page is already current when focusFirstUnanswered runs.
                                frag.pager.setCurrentItem(firstUnanswered, false);
                            }
                            // Focus the first unanswered question on that page
                            if (firstUnanswered >= 0
                                    && firstUnanswered < frag.examAdapter.fragments.size()) {
                                Fragment targetFrag = (Fragment) frag.examAdapter.fragments.get(firstUnanswered);
                                if (targetFrag instanceof ExamQuestionFragment) {
                                    ((ExamQuestionFragment) targetFrag).focusFirstUnanswered();
                                }
                            }
                        } else {
                            // Reaching the last page with every question page fully answered
                            // refreshes the exam.
                            frag.refreshExam(true);
                        }
                    }
                }
            }
        }
    }
}
