/*
 * Builds the question pager of a PracticeFragment and refreshes its current page, with step
 * choosing the task. Step 0 stores each question as JSON in QuestionDB, builds one
 * QuestionEvaluateFragment per question, sums contentCount, sets pageCount and creates the adapter
 * and pager, then hands step 1 to runOnUiThread. Step 1 needs the pager that step 0 set, puts it
 * into the layout, listens for page changes and moves to startPosition. The refresh steps need
 * practiceAdapter to be set, as a null adapter throws.
 */
package app.lanrodex;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.adapter2.QuestionPagerAdapter;
import app.animation.PagingViewPager;
import app.dialog.PagerListener;
import speaking.BackgroundFactory;
import question.cache.QuestionDBItem;

/* Step 0 builds the question pages, step 1 attaches the pager,
 * the other steps refresh the current page. */
public final class QuestionPagerSetup implements Runnable {
    /**
     * 0 and 1 have their own tasks; 2, 3, 4 and every other value run the same refresh.
     */
    public final int step;
    public final PracticeFragment fragment;

    public QuestionPagerSetup(PracticeFragment fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int i = this.step;
        PracticeFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                BackgroundFactory backgroundFactory = PracticeFragment.backgroundFactory;
                ij1.l("this$0", fragment);
                // A detached fragment gets no pages, and step 1 is never posted.
                if (fragment.isAdded()) {
                    ArrayList arrayList = new ArrayList();
                    int i2 = 0;
                    for (Object obj : fragment.questions) {
                        int i3 = i2 + 1;
                        PracticeJSONObject.Question question = (PracticeJSONObject.Question) obj;
                        // Each question is saved under a key ending in its index, so the third
                        // question is stored as "questionEvaluateRouteFragment_2".
                        QuestionDB.lock.insert(fragment.requireContext(), new QuestionDBItem("questionEvaluateRouteFragment_" + i2, new Gson().toJson(question)));
                        int defaultPosition = QuestionEvaluateFragment.DEFAULT_POSITION;
                        Bundle bundle = new Bundle();
                        bundle.putString("CONTENT_KIND", question.getKind());
                        // POS_QUESTION and POS_FRAGMENT both take the loop index, so page 2 shows
                        // question 2.
                        bundle.putInt("POS_QUESTION", i2);
                        bundle.putInt("POS_FRAGMENT", i2);
                        bundle.putBoolean("IS_SHOW_ANSWER", fragment.showAnswer);
                        // Each page starts with the font size currently chosen in the spinner.
                        bundle.putString("FONT_SIZE", String.valueOf(((SpinnerTextView) fragment.binding.spinnerFontSize).getSelectedItem()));
                        bundle.putInt("QUESTION_NUMBER", -1);
                        bundle.putInt("QUESTION_PART", 0);
                        QuestionEvaluateFragment newInstance = new QuestionEvaluateFragment();
                        newInstance.setArguments(bundle);
                        // Every page shares the fragment's download, progress, audio and scroll
                        // listeners.
                        newInstance.downloadListener = fragment.downloadListener;
                        newInstance.progressListener = fragment.progressListener;
                        newInstance.audioListener = fragment.audioListener;
                        newInstance.scrollListener = fragment.scrollListener;
                        arrayList.add(newInstance);
                        // contentCount is added to rather than set: questions with 4, 2 and 5
                        // items add 11, the total AnswerChangeListener compares with
                        // answeredCount.
                        fragment.contentCount += question.getContent().size();
                        i2 = i3;
                    }
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    ij1.k("getChildFragmentManager(...)", childFragmentManager);
                    fragment.practiceAdapter = new QuestionPagerAdapter(childFragmentManager, arrayList, 2);
                    // An existing pager is reused, so only the first run creates one.
                    if (fragment.pager == null) {
                        fragment.pager = new PagingViewPager(fragment.requireContext());
                    }
                    PagingViewPager pagingViewPager = fragment.pager;
                    if (pagingViewPager != null) {
                        pagingViewPager.setId(R.id.viewPagerCustom);
                        QuestionPagerAdapter questionPagerAdapter = fragment.practiceAdapter;
                        if (questionPagerAdapter != null) {
                            pagingViewPager.setAdapter(questionPagerAdapter);
                            // An offscreen page limit of 1 keeps one page on each side of the
                            // current one alive.
                            pagingViewPager.setOffscreenPageLimit(1);
                        } else {
                            ij1.T("practiceAdapter");
                            throw null;
                        }
                    }
                    // pageCount equals the number of questions, which AnswerChangeListener uses to
                    // wrap from the last page back to 0.
                    fragment.pageCount = arrayList.size();
                    // Adding the pager to the layout touches views, so step 1 goes through
                    // runOnUiThread.
                    fragment.getHostActivity().runOnUiThread(new QuestionPagerSetup(fragment, 1));
                    return;
                }
                return;
            }
            case 1: {
                BackgroundFactory backgroundFactory2 = PracticeFragment.backgroundFactory;
                ij1.l("this$0", fragment);
                if (fragment.pager != null) {
                    // -1 for both sizes is MATCH_PARENT, so the pager fills the container.
                    fragment.pager.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    fragment.binding.pagerContainer.addView(fragment.pager);
                    fragment.pager.addOnPageChangeListener(new PagerListener(2, fragment));
                    // A start at page 0 goes through scrollToPage; any other start jumps there
                    // with setCurrentItem and no smooth scroll.
                    if (fragment.startPosition == 0) {
                        fragment.scrollToPage(0, true);
                    } else {
                        ViewPager viewPager = fragment.pager;
                        if (viewPager != null) {
                            viewPager.setCurrentItem(fragment.startPosition, false);
                        }
                    }
                    ((ImageView) fragment.binding.ivPrevious).setVisibility(0);
                    ((ImageView) fragment.binding.ivNext).setVisibility(0);
                    return;
                }
                return;
            }
            // The same refresh as steps 3, 4 and the default: the adapter redraws currentPosition.
            case 2: {
                BackgroundFactory backgroundFactory3 = PracticeFragment.backgroundFactory;
                ij1.l("this$0", fragment);
                QuestionPagerAdapter questionPagerAdapter2 = fragment.practiceAdapter;
                if (questionPagerAdapter2 != null) {
                    questionPagerAdapter2.refreshPage(fragment.currentPosition);
                    return;
                } else {
                    ij1.T("practiceAdapter");
                    throw null;
                }
            }
            case 3: {
                BackgroundFactory backgroundFactory4 = PracticeFragment.backgroundFactory;
                ij1.l("this$0", fragment);
                QuestionPagerAdapter questionPagerAdapter3 = fragment.practiceAdapter;
                if (questionPagerAdapter3 != null) {
                    questionPagerAdapter3.refreshPage(fragment.currentPosition);
                    return;
                } else {
                    ij1.T("practiceAdapter");
                    throw null;
                }
            }
            case 4: {
                BackgroundFactory backgroundFactory5 = PracticeFragment.backgroundFactory;
                ij1.l("this$0", fragment);
                QuestionPagerAdapter questionPagerAdapter4 = fragment.practiceAdapter;
                if (questionPagerAdapter4 != null) {
                    questionPagerAdapter4.refreshPage(fragment.currentPosition);
                    return;
                } else {
                    ij1.T("practiceAdapter");
                    throw null;
                }
            }
            default: {
                BackgroundFactory backgroundFactory6 = PracticeFragment.backgroundFactory;
                ij1.l("this$0", fragment);
                QuestionPagerAdapter questionPagerAdapter5 = fragment.practiceAdapter;
                if (questionPagerAdapter5 == null) {
                    ij1.T("practiceAdapter");
                    throw null;
                }
                questionPagerAdapter5.refreshPage(fragment.currentPosition);
                return;
            }
        }
    }
}
