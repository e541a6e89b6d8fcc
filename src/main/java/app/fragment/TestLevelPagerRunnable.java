/*
 * Builds and drives the practice-test pager. Type 0 walks questionList, adds a description page
 * before the first question of each new kind, saves every question as JSON in QuestionDB and
 * creates one question page per item. It then creates the adapter and pager and posts type 1 to
 * the UI thread, which attaches the pager, registers its page listener and moves to the saved
 * question. Types 2 and 3 load the explanation for the selected page, and any other type moves to
 * the next page.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.route.TestLevelRouteObject;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.adapter2.QuestionPagerAdapter;
import app.animation.PagingViewPager;
import app.dialog.PagerListener;
import app.ui.binding.LayoutBinding;
import question.cache.QuestionDBItem;
import animation.ViewAnimator;

public final class TestLevelPagerRunnable implements Runnable {
    /**
     * Chooses the job that run performs. Type 1 does nothing until type 0 has created the pager.
     */
    public final int type;
    public final PracticeTestFragment fragment;

    public TestLevelPagerRunnable(PracticeTestFragment practiceTestFragment, int i) {
        this.type = i;
        this.fragment = practiceTestFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // i is the zero-based index of the current question in questionList; i4 is its one-based
        // number.
        int i = 0;
        switch (this.type) {
            case 0:
                PracticeTestFragment practiceTestFragment = this.fragment;
                ViewAnimator viewAnimator = PracticeTestFragment.Companion;
                ij1.l("this$0", practiceTestFragment);
                if (practiceTestFragment.isAdded()) {
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();
                    Iterator<TestLevelRouteObject.Question> it = practiceTestFragment.questionList.iterator();
                    // Counts the pages added so far, so it equals the page index the next page
                    // will take; POS_FRAGMENT is read from it.
                    int i3 = 0;
                    while (it.hasNext()) {
                        int i4 = i + 1;
                        TestLevelRouteObject.Question next = it.next();
                        String kind = next.getKind();
                        ij1.h(kind);
                        Log.d("check_kind", "kind = " + kind);
                        if (next.getKind() != null) {
                            String kind2 = next.getKind();
                            ij1.h(kind2);
                            // arrayList holds each kind seen so far, so a description page appears
                            // only the first time a kind is met. Kinds A, A, B give the pages
                            // descA, q0, q1, descB, q2.
                            if (!arrayList.contains(kind2)) {
                                Log.d("test fragment", "adding testleveldesc fragment");
                                // PART_NUMBER is the number of kinds seen before this one, which
                                // makes it the zero-based part index.
                                int size = arrayList.size();
                                LayoutBinding layoutBinding = practiceTestFragment.binding;
                                ij1.h(layoutBinding);
                                String obj = String.valueOf(((SpinnerTextView) layoutBinding.tvWord).getSelectedItem());
                                String kind3 = next.getKind();
                                ij1.h(kind3);
                                TestLevelDescFragment testLevelDescFragment = new TestLevelDescFragment();
                                Bundle descBundle = new Bundle();
                                descBundle.putString("FONT_SIZE", obj);
                                descBundle.putInt("PART_NUMBER", size);
                                descBundle.putString("PART_KIND", kind3);
                                testLevelDescFragment.setArguments(descBundle);
                                testLevelDescFragment.setListener(practiceTestFragment.timerAction);
                                arrayList2.add(testLevelDescFragment);
                                String kind4 = next.getKind();
                                ij1.h(kind4);
                                arrayList.add(kind4);
                                i3++;
                            }
                        }
                        ViewAnimator questionStore = QuestionDB.lock;
                        Context g0 = practiceTestFragment.requireContext();
                        practiceTestFragment.getUtils().getClass();
                        // Each question is saved under a key built from its zero-based index, such
                        // as questionTestLevelRouteFragment_0 for the first.
                        questionStore.save(g0, new QuestionDBItem("questionTestLevelRouteFragment_" + i, new Gson().toJson(next)));
                        int marker = TestLevelRouteQuestionFragment.MARKER;
                        String kind5 = next.getKind();
                        ij1.h(kind5);
                        boolean z2 = practiceTestFragment.isShowAnswer;
                        LayoutBinding layoutBinding2 = practiceTestFragment.binding;
                        ij1.h(layoutBinding2);
                        String obj2 = String.valueOf(((SpinnerTextView) layoutBinding2.tvWord).getSelectedItem());
                        // QUESTION_PART is the index of the most recently added kind in arrayList.
                        int size2 = arrayList.size() - 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("CONTENT_KIND", kind5);
                        bundle.putInt("POS_QUESTION", i);
                        bundle.putInt("POS_FRAGMENT", i3);
                        bundle.putBoolean("IS_SHOW_ANSWER", z2);
                        bundle.putString("FONT_SIZE", obj2);
                        bundle.putInt("QUESTION_NUMBER", i4);
                        bundle.putInt("QUESTION_PART", size2);
                        TestLevelRouteQuestionFragment testLevelRouteQuestionFragment = new TestLevelRouteQuestionFragment();
                        testLevelRouteQuestionFragment.setArguments(bundle);
                        testLevelRouteQuestionFragment.setDownloadCallback(practiceTestFragment.explainAction);
                        testLevelRouteQuestionFragment.timerCallback = practiceTestFragment.setupAction;
                        testLevelRouteQuestionFragment.setNavigationCallback(practiceTestFragment.timerCallback);
                        testLevelRouteQuestionFragment.scrollCallback = practiceTestFragment.retryAction;
                        arrayList2.add(testLevelRouteQuestionFragment);
                        i3++;
                        // questionCount grows by the size of each question's content list;
                        // contents of 3 and 2 add 5.
                        int i5 = practiceTestFragment.questionCount;
                        List<TestLevelRouteObject.ContentQuestion> content = next.getContent();
                        Integer valueOf = content != null ? Integer.valueOf(content.size()) : null;
                        ij1.h(valueOf);
                        practiceTestFragment.questionCount = valueOf.intValue() + i5;
                        i = i4;
                    }
                    FragmentManager y2 = practiceTestFragment.getChildFragmentManager();
                    ij1.k("getChildFragmentManager(...)", y2);
                    // The adapter receives every page in order, description pages included.
                    practiceTestFragment.practiceTestLevelAdapter = new QuestionPagerAdapter(y2, arrayList2, 3);
                    PracticeTestFragment practiceTestFragment2 = this.fragment;
                    PagingViewPager pagingViewPager = practiceTestFragment2.loadingView;
                    // The pager is created only when the fragment has none yet; otherwise the
                    // existing one is reused.
                    if (pagingViewPager == null) {
                        practiceTestFragment2.loadingView = new PagingViewPager(practiceTestFragment2.requireContext());
                    }
                    PagingViewPager pagingViewPager2 = this.fragment.loadingView;
                    if (pagingViewPager2 != null) {
                        pagingViewPager2.setId(R.id.viewPagerCustom);
                        QuestionPagerAdapter questionPagerAdapter = this.fragment.practiceTestLevelAdapter;
                        if (questionPagerAdapter != null) {
                            pagingViewPager2.setAdapter(questionPagerAdapter);
                            // Keeps one page on each side of the current page alive offscreen.
                            pagingViewPager2.setOffscreenPageLimit(1);
                        } else {
                            ij1.T("practiceTestLevelAdapter");
                            throw null;
                        }
                    }
                    // description pages are not counted as questions
                    this.fragment.totalScore = (this.fragment.totalQuestions = arrayList2.size()) - arrayList.size();
                    // Attaching the pager is posted as type 1 to the UI thread, because view
                    // changes must run on the main thread whichever thread ran this.
                    practiceTestFragment2.requireActivity().runOnUiThread(new TestLevelPagerRunnable(practiceTestFragment2, 1));
                    return;
                }
                return;
            case 1:
                PracticeTestFragment practiceTestFragment3 = this.fragment;
                ViewAnimator viewAnimator3 = PracticeTestFragment.Companion;
                ij1.l("this$0", practiceTestFragment3);
                PagingViewPager pagingViewPager3 = practiceTestFragment3.loadingView;
                if (pagingViewPager3 != null) {
                    // -1 is MATCH_PARENT for both width and height.
                    pagingViewPager3.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    LayoutBinding layoutBinding3 = practiceTestFragment3.binding;
                    ij1.h(layoutBinding3);
                    layoutBinding3.contentRoot.addView(practiceTestFragment3.loadingView);
                    pagingViewPager3.addOnPageChangeListener(new PagerListener(3, practiceTestFragment3));
                    int startIndex = practiceTestFragment3.currentQuestionIndex;
                    // Page 0 is shown by calling showQuestion directly, because setCurrentItem to
                    // the page already showing does not notify page-change listeners. Other start
                    // indexes jump there without animation.
                    if (startIndex == 0) {
                        practiceTestFragment3.showQuestion(0, true);
                    } else {
                        ViewPager viewPager = practiceTestFragment3.loadingView;
                        if (viewPager != null) {
                            viewPager.setCurrentItem(startIndex, false);
                        }
                    }
                }
                return;
            case 2:
                // Types 2 and 3 run the same steps: load the explanation for selectedPosition.
                PracticeTestFragment practiceTestFragment5 = this.fragment;
                ViewAnimator viewAnimator4 = PracticeTestFragment.Companion;
                ij1.l("this$0", practiceTestFragment5);
                QuestionPagerAdapter questionPagerAdapter2 = practiceTestFragment5.practiceTestLevelAdapter;
                if (questionPagerAdapter2 != null) {
                    questionPagerAdapter2.loadExplanation(practiceTestFragment5.selectedPosition);
                    return;
                } else {
                    ij1.T("practiceTestLevelAdapter");
                    throw null;
                }
            case 3:
                PracticeTestFragment practiceTestFragment6 = this.fragment;
                ViewAnimator viewAnimator5 = PracticeTestFragment.Companion;
                ij1.l("this$0", practiceTestFragment6);
                QuestionPagerAdapter questionPagerAdapter3 = practiceTestFragment6.practiceTestLevelAdapter;
                if (questionPagerAdapter3 != null) {
                    questionPagerAdapter3.loadExplanation(practiceTestFragment6.selectedPosition);
                    return;
                } else {
                    ij1.T("practiceTestLevelAdapter");
                    throw null;
                }
            default:
                // ViewPager clamps an index past the last page, so on the last page this stays
                // where it is.
                PracticeTestFragment practiceTestFragment7 = this.fragment;
                ij1.l("this$0", practiceTestFragment7);
                PagingViewPager pagingViewPager6 = practiceTestFragment7.loadingView;
                if (pagingViewPager6 != null) {
                    pagingViewPager6.setCurrentItem(practiceTestFragment7.selectedPosition + 1, true);
                    return;
                }
                return;
        }
    }
}
