/*
 * Builds and drives the paged exam screen of ExamTestFragment, one step per mode, so a single
 * Runnable type can be posted for several stages. Mode 0 walks the fragment's examPartList and
 * turns it into an intro page per content group plus a page per question. It writes each
 * question's JSON to QuestionDB, wraps the pages in an ExamPagerAdapter2 on a PagingViewPager, and
 * then posts mode 1 to the UI thread. Mode 1 attaches that pager to the binding container and
 * selects the start page. It may post mode 4 to reselect it after a delay. Modes 2 and 3 refresh
 * the adapter at the current position, and every other mode moves the pager one page forward. All
 * steps share state through the fragment's fields (viewPager, examAdapter, page and question
 * counters), so mode 0 must have run before the steps that read the adapter.
 */
package app.exam.callback2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import app.adapter.ExamPagerAdapter2;
import app.animation.PagingViewPager;
import app.base.BaseFragment;
import app.ui.binding.ExamTestBinding;
import animation.ViewAnimator;
import factory.ExamQuestionFactory;
import question.cache.QuestionDBItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ExamTestFragmentTask implements Runnable {
    public final ExamTestFragment fragment;
    /**
     * Selects the step run() performs. Posting new instances with other modes chains the stages,
     * for example mode 0 posting 1 and mode 1 posting 4.
     */
    public final int mode;

    public ExamTestFragmentTask(ExamTestFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ExamTestFragment fragment = this.fragment;
        switch (mode) {
            case 1:
                int i = ExamTestFragment.INITIAL_INDEX;
                ij1.l("this$0", fragment);
                PagingViewPager pagingViewPager = fragment.viewPager;
                if (pagingViewPager != null) {
                    // Both -1 values are MATCH_PARENT, so the pager fills the container it is
                    // added to on the next line.
                    pagingViewPager.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    ExamTestBinding examTestBinding = fragment.binding;
                    ij1.h(examTestBinding);
                    ((RelativeLayout) examTestBinding.container).addView(fragment.viewPager);
                    // The fragment itself receives page-change events from here on.
                    pagingViewPager.addOnPageChangeListener(fragment);
                    // A start at page 0 is selected directly with true as second argument. Any
                    // other start first jumps the pager there without animation. A mode 4 task
                    // then calls selectPage(startPosition, false) 500 ms later on the main looper.
                    if (fragment.startPosition == 0) {
                        fragment.selectPage(0, true);
                    } else {
                        ViewPager viewPager = fragment.viewPager;
                        if (viewPager != null) {
                            viewPager.setCurrentItem(fragment.startPosition, false);
                        }
                        new Handler(Looper.getMainLooper()).postDelayed(new ExamTestFragmentTask(fragment, 4), 500L);
                    }
                }
                break;
            case 2:
                int i2 = ExamTestFragment.INITIAL_INDEX;
                ij1.l("this$0", fragment);
                // Relies on mode 0 having stored examAdapter; without it this path ends in the
                // throw below instead of refreshing.
                ExamPagerAdapter2 examPagerAdapter2 = fragment.examAdapter;
                if (examPagerAdapter2 != null) {
                    examPagerAdapter2.postRefresh(fragment.currentPosition);
                } else {
                    ij1.T("examAdapter");
                    throw null;
                }
                break;
            case 3:
                int i3 = ExamTestFragment.INITIAL_INDEX;
                ij1.l("this$0", fragment);
                // Same action as mode 2: the adapter is refreshed at the fragment's
                // currentPosition.
                ExamPagerAdapter2 examPagerAdapter22 = fragment.examAdapter;
                if (examPagerAdapter22 != null) {
                    examPagerAdapter22.postRefresh(fragment.currentPosition);
                } else {
                    ij1.T("examAdapter");
                    throw null;
                }
                break;
            case 4:
                int i4 = ExamTestFragment.INITIAL_INDEX;
                ij1.l("this$0", fragment);
                fragment.selectPage(fragment.startPosition, false);
                break;
            default:
                ij1.l("this$0", fragment);
                ViewPager viewPager2 = fragment.viewPager;
                if (viewPager2 != null) {
                    // Moves to the page after currentPosition with a smooth scroll, for example
                    // from page 3 to page 4.
                    viewPager2.setCurrentItem(fragment.currentPosition + 1, true);
                }
                break;
            case 0:
                int i5 = ExamTestFragment.INITIAL_INDEX;
                ij1.l("this$0", fragment);
                // The whole build is skipped when the fragment is not added. requireContext,
                // getChildFragmentManager and requireActivity below need an attached fragment.
                if (fragment.isAdded()) {
                    ArrayList arrayList = new ArrayList();
                    List list = fragment.examPartList;
                    if (list == null) {
                        ij1.T("examPartList");
                        throw null;
                    }
                    // childIndex is the pager position the next page will get, counting intro and
                    // question pages alike. partDescIndex counts intro pages only. Example: groups
                    // A (2 questions) then B (1 question) give intro A at 0, questions at 1 and 2,
                    // intro B at 3 and a question at 4. The question number childIndex -
                    // partDescIndex + 1 is then 1, 2 and 3, a running count that skips intro
                    // pages.
                    int childIndex = 0;
                    int partDescIndex = 0;
                    // One intro page per content group, followed by one page per question.
                    for (Object obj : list) {
                        ExamJSONObject.Part part = (ExamJSONObject.Part) obj;
                        String name = part.getName();
                        // A part without a name is passed on as the empty string. The content kind
                        // is treated the same way just below.
                        if (name == null) {
                            name = "";
                        }
                        List<ExamJSONObject.Content> content = part.getContent();
                        if (content != null) {
                            for (ExamJSONObject.Content content2 : content) {
                                String kind = content2.getKind();
                                String kindName = kind == null ? "" : kind;
                                List<ExamJSONObject.Question> questions = content2.getQuestions();
                                // A content group whose question list is null gets neither an
                                // intro page nor question pages, and the counters stay as they
                                // were.
                                if (questions != null) {
                                    int defaultPart = ExamPartDescFragment.DEFAULT_PART;
                                    ExamTestBinding examTestBinding2 = fragment.binding;
                                    ij1.h(examTestBinding2);
                                    // The intro page receives its own intro index (0 for the first
                                    // group) before the counters are advanced. It also receives
                                    // the spinner's current selection and the fragment's
                                    // nextPageCallback.
                                    arrayList.add(ExamPartDescFragment.newInstance(partDescIndex,
                                            String.valueOf(((SpinnerTextView) examTestBinding2.spinner).getSelectedItem()),
                                            kindName, fragment.nextPageCallback));
                                    fragment.partDescCount++;
                                    partDescIndex++;
                                    childIndex++;
                                    Iterator it = questions.iterator();
                                    int questionIndex = 0;
                                    while (it.hasNext()) {
                                        int nextQuestionIndex = questionIndex + 1;
                                        ExamJSONObject.Question question = (ExamJSONObject.Question) it.next();
                                        ViewAnimator questionDB = QuestionDB.lock;
                                        Context context = fragment.requireContext();
                                        fragment.getUtils().getClass();
                                        // Each question is stored as JSON under a key built from
                                        // its pager position, for example "exam_practice_child_1"
                                        // for the first question after the first intro page.
                                        // childIndexList collects only question positions, never
                                        // intro positions.
                                        questionDB.insertQuestion(context, new QuestionDBItem("exam_practice_child_" + childIndex, new Gson().toJson(question)));
                                        fragment.childIndexList.add(Integer.valueOf(childIndex));
                                        // When ij1.c accepts examType against "speaking_writing",
                                        // the six listed kinds get a SpeakingQuestionFragment and
                                        // any other kind gets a WritingTestQuestionFragment. Any
                                        // other result goes through ExamQuestionFactory.
                                        if (ij1.c(fragment.examType, "speaking_writing")) {
                                            BaseFragment questionFragment = null;
                                            if (ij1.c(question.getKind(), "read a text aloud") || ij1.c(question.getKind(), "describe a picture") || ij1.c(question.getKind(), "respond to questions (1)") || ij1.c(question.getKind(), "respond to questions (2)") || ij1.c(question.getKind(), "propose a solution") || ij1.c(question.getKind(), "express an opinion")) {
                                                int initialState = SpeakingQuestionFragment.DEFAULT_INDEX;
                                                ExamTestBinding examTestBinding3 = fragment.binding;
                                                ij1.h(examTestBinding3);
                                                String string2 = String.valueOf(((SpinnerTextView) examTestBinding3.spinner).getSelectedItem());
                                                boolean z = fragment.skillReviewMode;
                                                ij1.l("nextQuesCallback", fragment.nextQuesCallback);
                                                SpeakingQuestionFragment speakingFragment = new SpeakingQuestionFragment();
                                                speakingFragment.setArguments(new Bundle());
                                                speakingFragment.position = childIndex;
                                                // Uses the same running question number as the
                                                // factory branch, so numbering matches across page
                                                // types.
                                                speakingFragment.currentPart = (childIndex - partDescIndex) + 1;
                                                speakingFragment.partNumber = string2;
                                                speakingFragment.showAnswer = z;
                                                speakingFragment.answerCallback = fragment.nextQuesCallback;
                                                questionFragment = speakingFragment;
                                            } else {
                                                int initialState = WritingTestQuestionFragment.INITIAL_STATE;
                                                ExamTestBinding examTestBinding4 = fragment.binding;
                                                ij1.h(examTestBinding4);
                                                String string3 = String.valueOf(((SpinnerTextView) examTestBinding4.spinner).getSelectedItem());
                                                boolean z2 = fragment.skillReviewMode;
                                                ij1.l("nextQuesCallback", fragment.nextQuesCallback);
                                                WritingTestQuestionFragment writingFragment = new WritingTestQuestionFragment();
                                                writingFragment.setArguments(new Bundle());
                                                writingFragment.childIndex = childIndex;
                                                writingFragment.lastPosition = (childIndex - partDescIndex) + 1;
                                                writingFragment.fontSize = string3;
                                                writingFragment.hasSavedAnswer = z2;
                                                writingFragment.audioController = fragment.nextQuesCallback;
                                                questionFragment = writingFragment;
                                            }
                                            arrayList.add(questionFragment);
                                        } else {
                                            int initialState = ExamQuestionFragment.INITIAL_STATE;
                                            // subQuestionCount at this point sums the content
                                            // sizes of every earlier question. For example, it is
                                            // 3 when a single earlier question had three content
                                            // items.
                                            int questionOffset = fragment.subQuestionCount;
                                            boolean z3 = fragment.reviewMode;
                                            ExamTestBinding examTestBinding5 = fragment.binding;
                                            ij1.h(examTestBinding5);
                                            String string4 = String.valueOf(((SpinnerTextView) examTestBinding5.spinner).getSelectedItem());
                                            int questionNumber = (childIndex - partDescIndex) + 1;
                                            // questionIndex is the question's index within its
                                            // content group. childIndex is its pager position. The
                                            // fragment's state objects are handed to every page
                                            // built here.
                                            arrayList.add(ExamQuestionFactory.newInstance(questionOffset, name, kindName, questionIndex, childIndex, z3, string4, questionNumber, partDescIndex, fragment.questionState, fragment.answerState, fragment.audioState, fragment.displayState, fragment.scrollState, fragment.timerState, fragment.reportState));
                                        }
                                        // Advanced only after the page is added, so the next page
                                        // takes the following position.
                                        childIndex++;
                                        int previousCount = fragment.subQuestionCount;
                                        List<ExamJSONObject.ContentQuestion> content3 = question.getContent();
                                        Integer size;
                                        if (content3 != null) {
                                            size = Integer.valueOf(content3.size());
                                        } else {
                                            size = null;
                                        }
                                        ij1.h(size);
                                        // Adds this question's content count to the running total
                                        // that the next question's questionOffset reads.
                                        fragment.subQuestionCount = size.intValue() + previousCount;
                                        questionIndex = nextQuestionIndex;
                                    }
                                }
                            }
                        }
                    }
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    ij1.k("getChildFragmentManager(...)", childFragmentManager);
                    // The adapter holds every page in build order, so adapter positions equal the
                    // childIndex values assigned above.
                    fragment.examAdapter = new ExamPagerAdapter2(childFragmentManager, arrayList);
                    // An existing pager is reused; one is created only on the first build.
                    if (fragment.viewPager == null) {
                        fragment.viewPager = new PagingViewPager(fragment.requireContext());
                    }
                    PagingViewPager pagingViewPager2 = fragment.viewPager;
                    if (pagingViewPager2 != null) {
                        pagingViewPager2.setId(R.id.viewPagerCustom);
                        ExamPagerAdapter2 examPagerAdapter23 = fragment.examAdapter;
                        if (examPagerAdapter23 == null) {
                            ij1.T("examAdapter");
                            throw null;
                        }
                        pagingViewPager2.setAdapter(examPagerAdapter23);
                        // Keeps one page on each side of the current page alive in the pager.
                        pagingViewPager2.setOffscreenPageLimit(1);
                    }
                    // pageCount includes intro pages as well as question pages.
                    fragment.pageCount = arrayList.size();
                    // Attaching the pager to the view hierarchy is handed to mode 1 on the UI
                    // thread, which runs after the adapter and pager fields are set here.
                    fragment.requireActivity().runOnUiThread(new ExamTestFragmentTask(fragment, 1));
                    break;
                } else {
                    return;
                }
        }
    }
}
