/*
 * Records an answer chosen on an exam page into the exam JSON held by an ExamTestFragment, then
 * may move the pager onward and may save the exam so it can be resumed. onSelection reads and
 * writes state kept on that fragment: examJson, answeredCount, questionTotal, currentPosition,
 * pageCount, the ViewPager, its ExamPagerAdapter2 and the preferences. The answer is stored first,
 * so the finish check sees the updated count and the JSON written to the resume cache already
 * holds the new choice. Progress then goes to two text files, and setCacheDataExam records whether
 * both writes worked.
 */
package app.exam.callback2;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ExamPagerAdapter2;
import app.banner.events.SelectionCallback;
import app.language.AppUtils;

import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.model.exam.ExamStatusObject;
import com.belmevex.migiitoeic.model.exam.QuestionDBCache;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import format.StringFormatter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AnswerSelectListener implements SelectionCallback {
    public final ExamTestFragment examFragment2;

    public AnswerSelectListener(ExamTestFragment examTestFragment) {
        this.examFragment2 = examTestFragment;
    }

    /**
     * questionIndex picks the question inside the matched content and subIndex the sub-question
     * inside it. Both go straight to List.get, so an index out of range throws
     * IndexOutOfBoundsException instead of being skipped.
     */
    @Override
    public final void onSelection(int questionIndex, int subIndex, int answer, String partName, String contentKind, boolean autoNext) {
        ExamTestFragment examTestFragment = this.examFragment2;
        ij1.l("partName", partName);
        ij1.l("contentKind", contentKind);
        ExamJSONObject examJson = examTestFragment.examJson;
        if (examJson != null) {
            ExamJSONObject.Questions questions = examJson.getQuestions();
            if (questions != null) {
                List<ExamJSONObject.Part> parts = questions.getParts();
                if (parts != null) {
                    // only the first part with this name and its first content of this kind are updated
                    for (ExamJSONObject.Part part : parts) {
                        if (!ij1.c(part.getName(), partName)) {
                            continue;
                        }
                        List<ExamJSONObject.Content> contents = part.getContent();
                        if (contents != null) {
                            for (ExamJSONObject.Content content : contents) {
                                if (!ij1.c(content.getKind(), contentKind)) {
                                    continue;
                                }
                                List<ExamJSONObject.Question> contentQuestions = content.getQuestions();
                                if (contentQuestions != null) {
                                    List<ExamJSONObject.ContentQuestion> subQuestions = contentQuestions.get(questionIndex).getContent();
                                    if (subQuestions != null) {
                                        Integer chooseAnswer = subQuestions.get(subIndex).getChooseAnswer();
                                        // A stored choice of 0 counts as unanswered, so only the
                                        // first answer to a sub-question raises answeredCount.
                                        // Changing an answer, e.g. from 2 to 3, leaves the count
                                        // as it is, and a null choice is not counted either.
                                        if (chooseAnswer != null && chooseAnswer.intValue() == 0) {
                                            examTestFragment.answeredCount++;
                                        }
                                        subQuestions.get(subIndex).setChooseAnswer(answer);
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }
        // Navigation runs only when the caller asks for it and the auto-next preference is on;
        // otherwise the answer is just stored and saving follows.
        if (autoNext && examTestFragment.getPrefs().isAutoNextQuestion()) {
            // Once every question is answered, the exam ends at once, wherever the pager stands.
            if (examTestFragment.answeredCount == examTestFragment.questionTotal) {
                examTestFragment.finishExam();
            } else if (examTestFragment.currentPosition >= examTestFragment.pageCount - 1) {
                ExamPagerAdapter2 examAdapter = examTestFragment.examAdapter;
                if (examAdapter != null) {
                    int firstIncomplete = examAdapter.findFirstIncomplete();
                    if (firstIncomplete > -1) {
                        ViewPager viewPager = examTestFragment.viewPager;
                        if (viewPager != null) {
                            // Passing false switches pages without the scroll animation.
                            viewPager.setCurrentItem(firstIncomplete, false);
                        }
                        ExamPagerAdapter2 examAdapter2 = examTestFragment.examAdapter;
                        if (examAdapter2 != null) {
                            // The range check keeps the lookup within the adapter's item list, and
                            // only an ExamQuestionFragment page gets its first unanswered tab
                            // selected.
                            if (firstIncomplete >= 0 && firstIncomplete < examAdapter2.items.size()) {
                                Fragment fragment = (Fragment) examAdapter2.items.get(firstIncomplete);
                                if (fragment instanceof ExamQuestionFragment) {
                                    ((ExamQuestionFragment) fragment).selectFirstUnansweredTab();
                                }
                            }
                        } else {
                            // A null adapter leads to the throw null below, which raises a
                            // NullPointerException and ends onSelection.
                            ij1.T("examAdapter");
                            throw null;
                        }
                    } else {
                        examTestFragment.finishExam();
                    }
                } else {
                    ij1.T("examAdapter");
                    throw null;
                }
            } else {
                // When this is not the last page, ExamTestFragmentTask with code 5 is posted to
                // the main looper and runs 200 ms later, after this callback has returned.
                new Handler(Looper.getMainLooper()).postDelayed(new ExamTestFragmentTask(examTestFragment, 5), 200);
            }
        }
        // When saveProgress is off, nothing is written and the cache flag is cleared at the end.
        if (examTestFragment.saveProgress) {
            // Integer division drops the partial minute and one is always added: 90000 ms gives 1
            // + 1 = 2, and exactly 120000 ms gives 3.
            long minutes = (examTestFragment.remainingTime / 60000) + 1;
            ExamJSONObject examJson2 = examTestFragment.examJson;
            if (examJson2 != null) {
                ExamJSONObject.Questions examQuestions = examJson2.getQuestions();
                if (examQuestions != null) {
                    examQuestions.setTime((int) minutes);
                    Integer id = examQuestions.getId();
                    // An exam without an id is saved under 0.
                    int examId = id != null ? id : 0;
                    Type statusListType = new ExamStatusListToken().getType();
                    List statusList;
                    // Speaking and writing exams read their status list from a separate
                    // preference. An empty string, or JSON that Gson cannot parse, starts a fresh
                    // list.
                    if (ij1.c(examTestFragment.examType, "speaking_writing")) {
                        if (examTestFragment.getPrefs().getSpeakingWritingStatusList().length() == 0) {
                            statusList = new ArrayList<>();
                        } else {
                            try {
                                statusList = (List) new Gson().fromJson(examTestFragment.getPrefs().getSpeakingWritingStatusList(), statusListType);
                            } catch (JsonSyntaxException e) {
                                statusList = new ArrayList<>();
                            }
                            ij1.h(statusList);
                        }
                    } else if (examTestFragment.getPrefs().getExamStatusList().length() == 0) {
                        statusList = new ArrayList<>();
                    } else {
                        try {
                            statusList = (List) new Gson().fromJson(examTestFragment.getPrefs().getExamStatusList(), statusListType);
                        } catch (JsonSyntaxException e) {
                            statusList = new ArrayList<>();
                        }
                        ij1.h(statusList);
                    }
                    boolean saved = true;
                    if (statusList.isEmpty()) {
                        statusList.add(new ExamStatusObject(examId, 0, 0, true, examTestFragment.currentPosition));
                    } else {
                        // move this exam's status to the front of the list
                        int index = 0;
                        // The entry is removed inside the loop, but the loop breaks right away, so
                        // the iterator is not used after the list changes. Only the first entry
                        // with this id is removed. Example: ids [3, 7] with examId 7 become [3],
                        // then [7, 3].
                        Iterator it = statusList.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            if (((ExamStatusObject) it.next()).getIdExam() == examId) {
                                statusList.remove(index);
                                break;
                            }
                            index++;
                        }
                        statusList.add(0, new ExamStatusObject(examId, 0, 0, true, examTestFragment.currentPosition));
                    }
                    AppUtils utils = examTestFragment.getUtils();
                    FragmentActivity activity = examTestFragment.requireActivity();
                    examTestFragment.getUtils().getClass();
                    String statusJson = new Gson().toJson(statusList);
                    ij1.k("toJson(...)", statusJson);
                    utils.getClass();
                    // The status list goes to the same file whichever preference it came from.
                    boolean statusWritten = AppUtils.writeTextToFile(activity, "jsonExamStatusListCache.txt", statusJson);
                    examTestFragment.getUtils().getClass();
                    // The whole exam JSON, answers included, is stored under a key formatted from
                    // exam_continue_%d and examId.
                    QuestionDBCache questionDBCache = new QuestionDBCache(StringFormatter.format(new Object[]{Integer.valueOf(examId)}, 1, "exam_continue_%d", "format(...)"), new Gson().toJson(examTestFragment.examJson));
                    AppUtils utils2 = examTestFragment.getUtils();
                    FragmentActivity activity2 = examTestFragment.requireActivity();
                    examTestFragment.getUtils().getClass();
                    String cacheJson = new Gson().toJson(questionDBCache);
                    ij1.k("toJson(...)", cacheJson);
                    utils2.getClass();
                    boolean cacheWritten = AppUtils.writeTextToFile(activity2, "jsonQuestionDBCache.txt", cacheJson);
                    // Both writes run before this check, so a failed status write does not stop
                    // the exam cache write. The flag becomes true only if both returned true.
                    boolean bothWritten = statusWritten && cacheWritten;
                    if (!bothWritten) {
                        saved = false;
                    }
                    // If examJson or its questions are null, this line is not reached and the flag
                    // keeps its old value.
                    examTestFragment.getPrefs().setCacheDataExam(saved);
                }
            }
        } else {
            examTestFragment.getPrefs().setCacheDataExam(false);
        }
    }
}
