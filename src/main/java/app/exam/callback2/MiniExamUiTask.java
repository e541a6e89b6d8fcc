/*
 * Drives the mini exam pager through a chain of runnables picked by an action code. Action 0 turns
 * the fragment's exam parts into pages, caches each question's JSON, and creates the adapter and
 * pager. It then hands off to action 3, which places the pager in the layout and selects the
 * resume position, scheduling action 4 when that position is not 0. Actions 1 and 2 refresh the
 * adapter at currentIndex, and any other code moves to the next page. All shared state lives on
 * the fragment: total, partCount, pageCount, examAdapter, loadingView, pos and currentIndex.
 */
package app.exam.callback2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import app.adapter.ExamPagerAdapter2;
import app.animation.PagingViewPager;
import factory.ExamQuestionFactory;
import question.cache.QuestionDBItem;
import animation.ViewAnimator;
import databinding.FragmentMiniExamTestBinding;

import java.util.ArrayList;
import java.util.List;

public final class MiniExamUiTask implements Runnable {

    public final int action;
    public final MiniExamTestFragment fragment;

    public MiniExamUiTask(MiniExamTestFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // Builds the pager pages from the exam parts and caches every question
                ij1.l("this$0", fragment);
                // When the fragment is detached, this run builds no adapter or pager and action 3
                // is never posted.
                if (fragment.isAdded()) {
                    ArrayList pageList = new ArrayList();
                    List<ExamJSONObject.Part> partList = fragment.parts;
                    if (partList == null) {
                        ij1.T("examPartList");
                        throw null;
                    }
                    int pageIndex = 0;
                    int sectionIndex = 0;

                    // A part or content block with no question list adds no page and changes no
                    // counter. A missing part name or content kind is passed to the pages as an
                    // empty string.
                    for (ExamJSONObject.Part part : partList) {
                        String name = part.getName();
                        if (name == null) {
                            name = "";
                        }
                        List<ExamJSONObject.Content> content = part.getContent();
                        if (content != null) {
                            for (ExamJSONObject.Content partContent : content) {
                                String kind = partContent.getKind();
                                if (kind == null) {
                                    kind = "";
                                }
                                List<ExamJSONObject.Question> questions = partContent.getQuestions();
                                if (questions != null) {
                                    FragmentMiniExamTestBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    // Each content block that has questions gets one description
                                    // page first, numbered with sectionIndex before it is
                                    // incremented. sectionIndex counts description pages and
                                    // pageIndex counts all pages added, so both advance here.
                                    pageList.add(ExamPartDescFragment.newInstance(sectionIndex, String.valueOf(((SpinnerTextView) binding.spSize).getSelectedItem()), kind, fragment.dialogAction));
                                    fragment.partCount++;

                                    sectionIndex++;
                                    pageIndex++;
                                    int index = 0;
                                    for (ExamJSONObject.Question question : questions) {
                                        ViewAnimator questionStore = QuestionDB.Companion;
                                        Context context = fragment.requireContext();
                                        fragment.getUtils();
                                        // At this point pageIndex equals the position this
                                        // question page will take in pageList. Example: a first
                                        // block of 2 questions puts its description at 0 and the
                                        // questions at 1 and 2 (keys _1 and _2). A second block of
                                        // 1 question puts its description at 3 and the question at
                                        // 4 (key _4).
                                        String key = "exam_practice_child_" + pageIndex;
                                        String json = new Gson().toJson(question);
                                        questionStore.insert(context, new QuestionDBItem(key, json));
                                        int totalCount = fragment.total;
                                        boolean showAnswer = fragment.isShowAnswer;
                                        FragmentMiniExamTestBinding binding2 = fragment.binding;
                                        ij1.h(binding2);
                                        // The question number passed is pageIndex - sectionIndex +
                                        // 1, which is the count of earlier question pages plus
                                        // one; in the example the three questions get 1, 2 and 3.
                                        // totalCount is total before this question's sub-items are
                                        // added, so it is the running offset.
                                        pageList.add(ExamQuestionFactory.newInstance(totalCount, name, kind, index, pageIndex, showAnswer, String.valueOf(((SpinnerTextView) binding2.spSize).getSelectedItem()), (pageIndex - sectionIndex) + 1, sectionIndex, fragment.dialogAction, fragment.answerCallback, null, null, fragment.mediaCallback, null, fragment.mediaCallback));
                                        pageIndex++;
                                        index++;

                                        int previousCount = fragment.total;
                                        List<ExamJSONObject.ContentQuestion> questionContent = question.getContent();
                                        Integer size = questionContent != null ? questionContent.size() : null;
                                        ij1.h(size);
                                        // total grows by the number of content items inside each
                                        // question, so a question holding 3 sub-items raises it by
                                        // 3.
                                        fragment.total = previousCount + size.intValue();
                                    }
                                }
                            }
                        }
                    }
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    ij1.k("getChildFragmentManager(...)", childFragmentManager);
                    fragment.examAdapter = new ExamPagerAdapter2(childFragmentManager, pageList);
                    // The pager is created only on the first build; later runs reuse it and just
                    // set the new adapter.
                    if (fragment.loadingView == null) {
                        fragment.loadingView = new PagingViewPager(fragment.requireContext());
                    }
                    PagingViewPager pagingViewPager = fragment.loadingView;
                    if (pagingViewPager != null) {
                        pagingViewPager.setId(R.id.viewPagerCustom);
                        ExamPagerAdapter2 examPagerAdapter2 = fragment.examAdapter;
                        if (examPagerAdapter2 == null) {
                            ij1.T("examAdapter");
                            throw null;
                        }
                        pagingViewPager.setAdapter(examPagerAdapter2);
                        // One page on each side of the current page is kept alive.
                        pagingViewPager.setOffscreenPageLimit(1);
                    }
                    // pageCount includes the description pages as well as the question pages.
                    fragment.pageCount = pageList.size();

                    // runOnUiThread runs action 3 at once if this run is already on the UI thread,
                    // and otherwise queues it there.
                    fragment.requireActivity().runOnUiThread(new MiniExamUiTask(fragment, 3));
                }
                break;
            }
            // Actions 1 and 2 behave identically: they ask the adapter to refresh the page at
            // currentIndex.
            case 1: {
                ij1.l("this$0", fragment);
                ExamPagerAdapter2 examPagerAdapter2 = fragment.examAdapter;
                if (examPagerAdapter2 == null) {
                    ij1.T("examAdapter");
                    throw null;
                }
                examPagerAdapter2.postRefresh(fragment.currentIndex);
                break;
            }
            case 2: {
                ij1.l("this$0", fragment);
                ExamPagerAdapter2 examPagerAdapter2 = fragment.examAdapter;
                if (examPagerAdapter2 == null) {
                    ij1.T("examAdapter");
                    throw null;
                }
                examPagerAdapter2.postRefresh(fragment.currentIndex);
                break;
            }
            case 3: {
                // Attaches the pager to the layout and moves to the resume position
                ij1.l("this$0", fragment);

                PagingViewPager pagingViewPager = fragment.loadingView;
                if (pagingViewPager != null) {
                    // -1 for both dimensions is MATCH_PARENT, so the pager fills the content body.
                    pagingViewPager.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    FragmentMiniExamTestBinding binding = fragment.binding;
                    ij1.h(binding);
                    RelativeLayout relativeLayout = (RelativeLayout) binding.layoutContentBody;
                    relativeLayout.addView(fragment.loadingView);
                    // The fragment itself is registered for this pager's page-change events.
                    pagingViewPager.addOnPageChangeListener(fragment);
                    int resumePosition = fragment.pos;
                    // Position 0 is selected at once with the flag true. Any other position is
                    // jumped to without animation, and action 4 makes the selection 500 ms later
                    // on the main looper with the flag false.
                    if (resumePosition == 0) {
                        fragment.selectQuestion(0, true);
                    } else {
                        ViewPager viewPager = fragment.loadingView;
                        if (viewPager != null) {
                            viewPager.setCurrentItem(resumePosition, false);
                        }
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper).postDelayed(new MiniExamUiTask(fragment, 4), 500L);
                    }
                }
                break;
            }
            case 4: {
                ij1.l("this$0", fragment);
                fragment.selectQuestion(fragment.pos, false);
                break;
            }
            // Every action code outside 0 to 4 lands here. It scrolls with animation to the page
            // after currentIndex, for example from 4 to 5, and does nothing if the pager was never
            // created.
            default: {
                ij1.l("this$0", fragment);
                ViewPager viewPager = fragment.loadingView;
                if (viewPager != null) {
                    viewPager.setCurrentItem(fragment.currentIndex + 1, true);
                }
                break;
            }
        }
    }
}
