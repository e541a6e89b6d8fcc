/*
 * Runs deferred tasks on one ExamPracticeFragment, with the kind fixed at construction choosing
 * the task. Kinds 0 to 3 refresh the explanation tabs of the current page. Kind 4 builds one child
 * fragment per question, caches each question's JSON, creates the adapter and the pager, and then
 * posts kind 5 to the UI thread. Kind 5 attaches the pager to the layout and opens the starting
 * page. The default kind advances one page and reveals its first wrong answer. Kind 5 and the
 * default kind depend on the pager and adapter that kind 4 creates.
 */
package app.player;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.adapter.route.QuestionPagerAdapter;
import app.animation.PagingViewPager;
import app.dialog.CountdownCallback;
import app.ui.binding.LayoutBinding;
import speaking.BackgroundFactory;
import animation.ViewAnimator;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.qj0;
import question.cache.QuestionDBItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PracticeUiRunnable implements Runnable {
    public final int kind;
    public final ExamPracticeFragment practiceFragment;

    public PracticeUiRunnable(ExamPracticeFragment examPracticeFragment, int kind) {
        this.kind = kind;
        this.practiceFragment = examPracticeFragment;
    }

    // kind selects which fragment task this instance runs
    @Override
    public final void run() {
        ExamPracticeFragment examPracticeFragment = this.practiceFragment;
        int kind = this.kind;
        // Kinds 0 through 3 do the same work, and each requires practiceAdapter to be set, or it
        // ends in a throw.
        switch (kind) {
            case 0:
                BackgroundFactory backgroundFactory = ExamPracticeFragment.backgroundFactory;
                ij1.l("this$0", examPracticeFragment);
                QuestionPagerAdapter questionPagerAdapter = examPracticeFragment.practiceAdapter;
                if (questionPagerAdapter != null) {
                    questionPagerAdapter.setupExplanationTabs(examPracticeFragment.currentPosition);
                    return;
                } else {
                    ij1.T("practiceAdapter");
                    throw null;
                }
            case 1:
                BackgroundFactory backgroundFactory2 = ExamPracticeFragment.backgroundFactory;
                ij1.l("this$0", examPracticeFragment);
                QuestionPagerAdapter questionPagerAdapter2 = examPracticeFragment.practiceAdapter;
                if (questionPagerAdapter2 != null) {
                    questionPagerAdapter2.setupExplanationTabs(examPracticeFragment.currentPosition);
                    return;
                } else {
                    ij1.T("practiceAdapter");
                    throw null;
                }
            case 2:
                BackgroundFactory backgroundFactory3 = ExamPracticeFragment.backgroundFactory;
                ij1.l("this$0", examPracticeFragment);
                QuestionPagerAdapter questionPagerAdapter3 = examPracticeFragment.practiceAdapter;
                if (questionPagerAdapter3 != null) {
                    questionPagerAdapter3.setupExplanationTabs(examPracticeFragment.currentPosition);
                    return;
                } else {
                    ij1.T("practiceAdapter");
                    throw null;
                }
            case 3:
                BackgroundFactory backgroundFactory4 = ExamPracticeFragment.backgroundFactory;
                ij1.l("this$0", examPracticeFragment);
                QuestionPagerAdapter questionPagerAdapter4 = examPracticeFragment.practiceAdapter;
                if (questionPagerAdapter4 != null) {
                    questionPagerAdapter4.setupExplanationTabs(examPracticeFragment.currentPosition);
                    return;
                } else {
                    ij1.T("practiceAdapter");
                    throw null;
                }
            case 4:
                BackgroundFactory backgroundFactory5 = ExamPracticeFragment.backgroundFactory;
                ij1.l("this$0", examPracticeFragment);
                // Building pages needs the fragment's context, activity and child fragment
                // manager, so a detached fragment skips the whole rebuild.
                if (examPracticeFragment.isAdded()) {
                    ArrayList arrayList = new ArrayList();
                    // A null questionsList ends in the throw below, without building any pages.
                    List list = examPracticeFragment.questionsList;
                    if (list != null) {
                        Iterator it = list.iterator();
                        // i is the page index. It is used both as the cache key suffix and as the
                        // CURRENT_QUES argument, so the third question is stored as
                        // "questionChildRouteFragment_2" and opens with CURRENT_QUES 2.
                        int i = 0;
                        while (it.hasNext()) {
                            int i2 = i + 1;
                            PracticeJSONObject.Question question = (PracticeJSONObject.Question) it.next();
                            ViewAnimator viewAnimator = QuestionDB.lock;
                            Context requireContext = examPracticeFragment.requireContext();
                            examPracticeFragment.getUtils().getClass();
                            String str = "questionChildRouteFragment_" + i;
                            // Each question is serialized whole with Gson and inserted through
                            // QuestionDB.lock, keyed by its page index.
                            String json = new com.google.gson.Gson().toJson(question);
                            viewAnimator.insert(requireContext, new QuestionDBItem(str, json));
                            boolean z = examPracticeFragment.settingsOffset;
                            boolean z2 = examPracticeFragment.timeLimitMillis;
                            LayoutBinding layoutBinding = examPracticeFragment.binding;
                            ij1.h(layoutBinding);
                            // The font size is the spinner's selected item as text; String.valueOf
                            // turns a null selection into "null".
                            String obj = String.valueOf(((SpinnerTextView) layoutBinding.tvWord).getSelectedItem());
                            String str2 = examPracticeFragment.continueExam;
                            ij1.l("kindPractice", str2);
                            ij1.l("requestQuesCallback", examPracticeFragment.requestQuesCallback);
                            qj0 valdeToCallback = examPracticeFragment.valdeToCallback;
                            ij1.l("valdeToCallback", valdeToCallback);
                            PracticeQuestionChildFragment practiceQuestionChildFragment = new PracticeQuestionChildFragment();
                            // IS_SHOW_ANSWER receives timeLimitMillis and SHOW_TIME receives
                            // settingsOffset, so each page reads the fragment's current settings
                            // at build time.
                            Bundle bundle = new Bundle();
                            bundle.putInt("CURRENT_QUES", i);
                            bundle.putBoolean("IS_SHOW_ANSWER", z2);
                            bundle.putBoolean("SHOW_TIME", z);
                            bundle.putString("FONT_SIZE", obj);
                            bundle.putString("KIND", str2);
                            practiceQuestionChildFragment.setArguments(bundle);
                            // Every page shares the fragment's listeners, so answers, audio,
                            // scores and progress from any page are reported to the same fragment,
                            // and taps go to valdeToCallback.
                            practiceQuestionChildFragment.resultListener = examPracticeFragment.resultListener;
                            practiceQuestionChildFragment.audioListener = examPracticeFragment.audioListener;
                            practiceQuestionChildFragment.answerListener = examPracticeFragment.answerListener;
                            practiceQuestionChildFragment.tapListener = valdeToCallback;
                            practiceQuestionChildFragment.scoreListener = examPracticeFragment.scoreListener;
                            practiceQuestionChildFragment.progressListener = examPracticeFragment.progressListener;
                            arrayList.add(practiceQuestionChildFragment);
                            i = i2;
                        }
                        FragmentManager childFragmentManager = examPracticeFragment.getChildFragmentManager();
                        ij1.k("getChildFragmentManager(...)", childFragmentManager);
                        QuestionPagerAdapter questionPagerAdapter5 = new QuestionPagerAdapter(childFragmentManager);
                        // A new adapter holding the freshly built list replaces any earlier one,
                        // so a rebuild discards the previous page fragments.
                        questionPagerAdapter5.fragments = arrayList;
                        examPracticeFragment.practiceAdapter = questionPagerAdapter5;
                        // The pager is created only once and reused on later rebuilds. Paging by
                        // swipe is disabled when settingsOffset is true.
                        if (examPracticeFragment.pagingViewPager == null) {
                            PagingViewPager pagingViewPager = new PagingViewPager(examPracticeFragment.requireContext());
                            examPracticeFragment.pagingViewPager = pagingViewPager;
                            pagingViewPager.setPagingEnabled(!examPracticeFragment.settingsOffset);
                        }
                        PagingViewPager pagingViewPager2 = examPracticeFragment.pagingViewPager;
                        if (pagingViewPager2 != null) {
                            // The fixed view id is set before the adapter is attached. An
                            // offscreen limit of 1 keeps one neighbouring page on each side alive.
                            pagingViewPager2.setId(R.id.viewPagerCustom);
                            QuestionPagerAdapter questionPagerAdapter6 = examPracticeFragment.practiceAdapter;
                            if (questionPagerAdapter6 == null) {
                                ij1.T("practiceAdapter");
                                throw null;
                            }
                            pagingViewPager2.setAdapter(questionPagerAdapter6);
                            pagingViewPager2.setOffscreenPageLimit(1);
                        }
                        // totalCount counts the pages actually built, which equals the number of
                        // questions.
                        examPracticeFragment.totalCount = arrayList.size();
                        // Attaching the pager to the view tree is posted to the UI thread as kind
                        // 5, after the adapter is in place.
                        examPracticeFragment.requireActivity().runOnUiThread(new PracticeUiRunnable(examPracticeFragment, 5));
                        return;
                    }
                    ij1.T("questionsList");
                    throw null;
                }
                return;
            case 5:
                BackgroundFactory backgroundFactory6 = ExamPracticeFragment.backgroundFactory;
                ij1.l("this$0", examPracticeFragment);
                PagingViewPager pagingViewPager3 = examPracticeFragment.pagingViewPager;
                if (pagingViewPager3 != null) {
                    // -1 for both dimensions makes the pager fill its parent.
                    pagingViewPager3.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    LayoutBinding layoutBinding2 = examPracticeFragment.binding;
                    ij1.h(layoutBinding2);
                    layoutBinding2.contentRoot.addView(examPracticeFragment.pagingViewPager);
                    pagingViewPager3.addOnPageChangeListener(examPracticeFragment);
                    // A questionCount of 0 starts at the first page through scrollToPage. Any
                    // other value jumps straight to that index without animation, so 4 opens the
                    // fifth page.
                    int i3 = examPracticeFragment.questionCount;
                    if (i3 == 0) {
                        examPracticeFragment.scrollToPage(0, true);
                    } else {
                        ViewPager viewPager = examPracticeFragment.pagingViewPager;
                        if (viewPager != null) {
                            viewPager.setCurrentItem(i3, false);
                        }
                    }
                    // The copy, detail and speak buttons become visible only once the pager is
                    // attached.
                    LayoutBinding layoutBinding3 = examPracticeFragment.binding;
                    ij1.h(layoutBinding3);
                    ((ImageView) layoutBinding3.btnCopy).setVisibility(0);
                    ((ImageView) layoutBinding3.btnDetail).setVisibility(0);
                    ((ImageView) layoutBinding3.ivSpeak).setVisibility(0);
                    return;
                }
                return;
            default:
                // Advances to currentPosition + 1 with animation, then asks the adapter to reveal
                // the first wrong answer on that same index. For example, from page 2 it moves to
                // page 3 and reveals page 3's first wrong answer.
                int defaultType = CountdownCallback.DEFAULT_TYPE;
                ij1.l("this$0", examPracticeFragment);
                ViewPager viewPager2 = examPracticeFragment.pagingViewPager;
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(examPracticeFragment.currentPosition + 1, true);
                }
                QuestionPagerAdapter questionPagerAdapter7 = examPracticeFragment.practiceAdapter;
                if (questionPagerAdapter7 != null) {
                    questionPagerAdapter7.showFirstWrongAnswer(examPracticeFragment.currentPosition + 1);
                    return;
                } else {
                    ij1.T("practiceAdapter");
                    throw null;
                }
        }
    }
}
