/*
 * Records a multiple-choice answer in the mini exam held by MiniExamTestFragment and then reacts
 * to it. It finds the content question by part name, content kind and two indexes inside examJson,
 * stores the chosen answer, and counts first answers in answeredCount. When auto-advance applies,
 * it moves to the next page, jumps to the first incomplete page, or finishes the exam. While an
 * exam is in progress it then saves a status list and the whole exam JSON to two files and stores
 * in the preferences whether both writes succeeded.
 */
package app.exam.callback2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.model.exam.ExamStatusObject;
import com.belmevex.migiitoeic.model.exam.QuestionDBCache;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.adapter.ExamPagerAdapter2;
import app.banner.events.SelectionCallback;
import app.language.AppPreferences;
import app.language.AppUtils;
import format.StringFormatter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MiniExamAnswerCallback implements SelectionCallback {
    public final MiniExamTestFragment fragment;

    public MiniExamAnswerCallback(MiniExamTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelection(int questionIndex, int contentQuestionIndex, int chosenAnswer, String partName, String contentKind, boolean autoAdvance) {
        ij1.l("partName", partName);
        ij1.l("contentKind", contentKind);
        ExamJSONObject examJSONObject = this.fragment.examJson;
        if (examJSONObject != null) {
            ExamJSONObject.Questions questions = examJSONObject.getQuestions();
            if (questions != null) {
                List<ExamJSONObject.Part> parts = questions.getParts();
                if (parts != null) {
                    Iterator<ExamJSONObject.Part> it = parts.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        ExamJSONObject.Part next = it.next();
                        // Only the first part whose name passes ij1.c is searched. The loop breaks
                        // after it even when its content list is null or holds no match.
                        if (ij1.c(next.getName(), partName)) {
                            List<ExamJSONObject.Content> content = next.getContent();
                            if (content != null) {
                                Iterator<ExamJSONObject.Content> it2 = content.iterator();
                                while (true) {
                                    if (!it2.hasNext()) {
                                        break;
                                    }
                                    ExamJSONObject.Content next2 = it2.next();
                                    if (ij1.c(next2.getKind(), contentKind)) {
                                        List<ExamJSONObject.Question> questions2 = next2.getQuestions();
                                        if (questions2 != null) {
                                            // List.get throws if questionIndex or
                                            // contentQuestionIndex is out of range for the matched
                                            // lists.
                                            List<ExamJSONObject.ContentQuestion> content2 = questions2.get(questionIndex).getContent();
                                            if (content2 != null) {
                                                Integer chooseAnswer = content2.get(contentQuestionIndex).getChooseAnswer();
                                                // A stored answer of exactly 0 counts as unanswered,
                                                // so only that case increases answeredCount. For
                                                // example, 0 then 2 adds one, while 2 then 3 or null
                                                // then 2 only overwrite the answer.
                                                if (chooseAnswer == null || chooseAnswer.intValue() != 0) {
                                                    content2.get(contentQuestionIndex).setChooseAnswer(chosenAnswer);
                                                } else {
                                                    this.fragment.answeredCount++;
                                                    content2.get(contentQuestionIndex).setChooseAnswer(chosenAnswer);
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Auto-advance needs both the caller's flag and the auto-next preference.
        if (autoAdvance && this.fragment.getPrefs().isAutoNextQuestion()) {
            // When every question is answered the exam finishes at once. Otherwise it leaves a
            // non-last page by posting MiniExamUiTask mode 5 after 200 ms; for example, with
            // pageCount 10, pages 0 to 8 advance this way. On the last page it searches for an
            // incomplete page.
            if (this.fragment.answeredCount != this.fragment.total) {
                MiniExamTestFragment miniExamTestFragment = this.fragment;
                if (miniExamTestFragment.currentIndex < miniExamTestFragment.pageCount - 1) {
                    new Handler(Looper.getMainLooper()).postDelayed(new MiniExamUiTask(this.fragment, 5), 200L);
                } else {
                    ExamPagerAdapter2 examPagerAdapter2 = this.fragment.examAdapter;
                    if (examPagerAdapter2 == null) {
                        ij1.T("examAdapter");
                        throw null;
                    }
                    int firstIncomplete = examPagerAdapter2.findFirstIncomplete();
                    // findFirstIncomplete returning -1 means no incomplete page remains, which
                    // finishes the exam instead of jumping.
                    if (firstIncomplete > -1) {
                        ViewPager viewPager = this.fragment.loadingView;
                        if (viewPager != null) {
                            viewPager.setCurrentItem(firstIncomplete, false);
                        }
                        ExamPagerAdapter2 adapter = this.fragment.examAdapter;
                        if (adapter == null) {
                            ij1.T("examAdapter");
                            throw null;
                        }
                        // The bounds check guards adapter.items.get. Only an ExamQuestionFragment
                        // page has its first unanswered tab selected.
                        if (firstIncomplete >= 0 && firstIncomplete < adapter.items.size()) {
                            Fragment page = (Fragment) adapter.items.get(firstIncomplete);
                            if (page instanceof ExamQuestionFragment) {
                                ((ExamQuestionFragment) page).selectFirstUnansweredTab();
                            }
                        }
                    } else {
                        this.fragment.finishExam();
                    }
                }
            } else {
                this.fragment.finishExam();
            }
        }
        List arrayList = null;
        // Outside an active exam nothing is saved and the mini exam cache flag is cleared.
        if (!this.fragment.isDoingExam) {
            this.fragment.getPrefs().setCacheDataMiniExam(false);
            return;
        }
        // Whole minutes of timeLimitMillis plus one. For example, 150000 ms gives 2 + 1 = 3, and
        // exactly 120000 ms also gives 3.
        long j = (this.fragment.timeLimitMillis / 60000) + 1;
        ExamJSONObject examJSONObject2 = this.fragment.examJson;
        if (examJSONObject2 != null) {
            ExamJSONObject.Questions questions3 = examJSONObject2.getQuestions();
            if (questions3 != null) {
                questions3.setTime((int) j);
                Integer id = questions3.getId();
                // A missing exam id is saved as 0.
                int examId = id != null ? id.intValue() : 0;
                Type type = new ExamStatusListTypeOne().getType();
                // An empty stored string or malformed JSON both start a fresh list, so a bad cache
                // never stops the save.
                if (this.fragment.getPrefs().getMiniExamStatusList().length() == 0) {
                    arrayList = new ArrayList();
                } else {
                    try {
                        arrayList = (List) new Gson().fromJson(this.fragment.getPrefs().getMiniExamStatusList(), type);
                    } catch (JsonSyntaxException e) {
                        arrayList = new ArrayList();
                    }
                    ij1.h(arrayList);
                }
                // The first entry with this exam id is removed. The loop breaks right after the
                // removal, so the iterator is not advanced over the changed list. The new entry is
                // then inserted at the front, keeping this exam first.
                if (!arrayList.isEmpty()) {
                    int i = 0;
                    Iterator it3 = arrayList.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        }
                        if (((ExamStatusObject) it3.next()).getIdExam() == examId) {
                            arrayList.remove(i);
                            break;
                        }
                        i++;
                    }
                    MiniExamTestFragment miniExamTestFragment2 = this.fragment;
                    // The new status entry carries this exam's id and the fragment's currentIndex.
                    arrayList.add(0, new ExamStatusObject(examId, 0, 0, true, miniExamTestFragment2.currentIndex));
                } else {
                    MiniExamTestFragment miniExamTestFragment3 = this.fragment;
                    arrayList.add(new ExamStatusObject(examId, 0, 0, true, miniExamTestFragment3.currentIndex));
                }
                AppUtils utils = this.fragment.getUtils();
                FragmentActivity activity = this.fragment.requireActivity();
                this.fragment.getUtils().getClass();
                String statusJson = new Gson().toJson(arrayList);
                ij1.k("toJson(...)", statusJson);
                utils.getClass();
                // The status list goes to "jsonMiniExamStatusListCache.txt". Its success flag
                // feeds the combined result below.
                boolean statusWritten = AppUtils.writeTextToFile(activity, "jsonMiniExamStatusListCache.txt", statusJson);
                this.fragment.getUtils().getClass();
                // The cache key is built from the "exam_continue_%d" pattern and examId.
                String cacheKey = StringFormatter.format(new Object[]{Integer.valueOf(examId)}, 1, "exam_continue_%d", "format(...)");
                // The full examJson is serialized, including every answer stored above and the
                // time just set.
                String examJsonString = new Gson().toJson(this.fragment.examJson);
                ij1.k("toJson(...)", examJsonString);
                QuestionDBCache questionDBCache = new QuestionDBCache(cacheKey, examJsonString);
                AppUtils utils2 = this.fragment.getUtils();
                FragmentActivity activity2 = this.fragment.requireActivity();
                this.fragment.getUtils().getClass();
                String cacheJson = new Gson().toJson(questionDBCache);
                ij1.k("toJson(...)", cacheJson);
                utils2.getClass();
                boolean cacheWritten = AppUtils.writeTextToFile(activity2, "jsonQuestionDBCache.txt", cacheJson);
                MiniExamTestFragment miniExamTestFragment4 = this.fragment;
                // The cache flag is true only when both file writes returned true.
                miniExamTestFragment4.getPrefs().setCacheDataMiniExam(statusWritten && cacheWritten);
                AppPreferences prefs = miniExamTestFragment4.getPrefs();
                prefs.getClass();
                AppPreferences.companion.getClass();
                // Logs the "isCacheDataMiniExam" value read back from the preferences, with false
                // when it is absent.
                Log.d("check_status", "isCacheDataExam = " + prefs.preferences.getBoolean("isCacheDataMiniExam", false));
            }
        }
    }
}
