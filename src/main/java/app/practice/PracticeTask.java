/*
 * Drives the practice screen of a PartPracticeFragment, with the action number choosing the step.
 * Action 5 builds the pages: for each question it saves the question JSON to QuestionDB and
 * creates a listening/reading, writing or speaking page. It then installs the pages in a
 * PracticePagerAdapter on a PagingViewPager and posts action 6 to the UI thread, which attaches
 * the pager and shows the controls. Actions 1 to 4 restart audio on the current page. Action 0
 * resets the practiceScreen tutorial flag and starts question 0 for non-speaking, non-writing
 * parts, and any other value advances one page.
 */
package app.practice;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;
import app.banner.events.SubmitCallback;

import adapter.PracticePagerAdapter;
import androidx.fragment.app.FragmentManager;
import app.animation.PagingViewPager;
import app.dialog.CountdownCallback;
import app.language.AppPreferences;
import app.ui.binding.PartPracticeBinding;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import question.cache.QuestionDBItem;
import speaking.SpeakingQuestionFragment;
import animation.ViewAnimator;
import speaking.WritingQuestionFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PracticeTask implements Runnable {

    /**
     * Selects the step in run(). Values 0 to 6 have their own branches; any other value moves the
     * pager forward.
     */
    public final int action;

    /**
     * The branches read and write this host's public fields directly, including its adapter, pager
     * and binding, instead of going through methods.
     */
    public final PartPracticeFragment fragment;

    public PracticeTask(PartPracticeFragment partPracticeFragment, int i2) {
        this.action = i2;
        this.fragment = partPracticeFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i2 = this.action;
        PartPracticeFragment partPracticeFragment = this.fragment;
        switch (i2) {
            case 0:
                int i3 = PartPracticeFragment.DEFAULT_PAGE;
                ij1.l("this$0", partPracticeFragment);
                AppPreferences appPreferences = partPracticeFragment.getPrefs();
                Objects.requireNonNull(partPracticeFragment.getUtils());
                // Stores false for the practiceScreen key every time action 0 runs, whatever the
                // part type.
                appPreferences.setTutorialViewed("practiceScreen", false);
                // Speaking and writing parts start without this call.
                if (!ij1.c(partPracticeFragment.partType, "read a text aloud")) {
                    if (!ij1.c(partPracticeFragment.partType, "describe a picture")) {
                        if (!ij1.c(partPracticeFragment.partType, "respond to questions (1)")) {
                            if (!ij1.c(partPracticeFragment.partType, "respond to questions (2)")) {
                                if (!ij1.c(partPracticeFragment.partType, "propose a solution")) {
                                    if (!ij1.c(partPracticeFragment.partType, "express an opinion")) {
                                        if (!ij1.c(partPracticeFragment.partType, "write a sentence")) {
                                            if (!ij1.c(partPracticeFragment.partType, "respond a request")) {
                                                if (!ij1.c(partPracticeFragment.partType, "write an opinion essay")) {
                                                    // Reached for every part type not listed above, for
                                                    // example "short talks" or "practice_wrong".
                                                    partPracticeFragment.startQuestion(0);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            // Actions 1 to 4 are identical: each asks the adapter to start audio for the page at
            // currentPosition.
            case 1:
                int i4 = PartPracticeFragment.DEFAULT_PAGE;
                ij1.l("this$0", partPracticeFragment);
                PracticePagerAdapter practicePagerAdapter = partPracticeFragment.practiceAdapter;
                if (practicePagerAdapter != null) {
                    practicePagerAdapter.postStartAudio(partPracticeFragment.currentPosition);
                    return;
                } else {
                    // A missing adapter is not tolerated. If ij1.T returns, throw null ends the
                    // branch with a NullPointerException.
                    ij1.T("practiceAdapter");
                    throw null;
                }
            case 2:
                int i5 = PartPracticeFragment.DEFAULT_PAGE;
                ij1.l("this$0", partPracticeFragment);
                PracticePagerAdapter practicePagerAdapter2 = partPracticeFragment.practiceAdapter;
                if (practicePagerAdapter2 != null) {
                    practicePagerAdapter2.postStartAudio(partPracticeFragment.currentPosition);
                    return;
                } else {
                    ij1.T("practiceAdapter");
                    throw null;
                }
            case 3:
                int i6 = PartPracticeFragment.DEFAULT_PAGE;
                ij1.l("this$0", partPracticeFragment);
                PracticePagerAdapter practicePagerAdapter3 = partPracticeFragment.practiceAdapter;
                if (practicePagerAdapter3 != null) {
                    practicePagerAdapter3.postStartAudio(partPracticeFragment.currentPosition);
                    return;
                } else {
                    ij1.T("practiceAdapter");
                    throw null;
                }
            case 4:
                int i7 = PartPracticeFragment.DEFAULT_PAGE;
                ij1.l("this$0", partPracticeFragment);
                PracticePagerAdapter practicePagerAdapter4 = partPracticeFragment.practiceAdapter;
                if (practicePagerAdapter4 != null) {
                    practicePagerAdapter4.postStartAudio(partPracticeFragment.currentPosition);
                    return;
                } else {
                    ij1.T("practiceAdapter");
                    throw null;
                }
            case 5:
                int i8 = PartPracticeFragment.DEFAULT_PAGE;
                ij1.l("this$0", partPracticeFragment);
                // Building stops when the fragment is detached, because requireContext and
                // getChildFragmentManager below need an attached fragment.
                if (partPracticeFragment.isAdded()) {
                    // Collects the pages in question order. The index given to each page is its
                    // position in questionsList, not in this list, and the two differ once a
                    // question adds no page.
                    ArrayList arrayList = new ArrayList();
                    List list = partPracticeFragment.questionsList;
                    if (list == null) {
                        ij1.T("questionsList");
                        throw null;
                    }
                    // Counts questions, including questions that produce no page.
                    int i9 = 0;
                    for (Object obj : list) {
                        int i10 = i9 + 1;
                        PracticeJSONObject.Question question = (PracticeJSONObject.Question) obj;
                        ViewAnimator questionStore = QuestionDB.lock;
                        Context context = partPracticeFragment.requireContext();
                        Objects.requireNonNull(partPracticeFragment.getUtils());
                        // Each question is stored under "question_practice_child_" plus its index,
                        // for example "question_practice_child_2" for the third question, as Gson
                        // JSON. The page built below gets the same index.
                        questionStore.insert(context, new QuestionDBItem("question_practice_child_" + i9, new Gson().toJson(question)));
                        String str = partPracticeFragment.partType;
                        Objects.requireNonNull(partPracticeFragment.getUtils());
                        // In practice_wrong mode each question's own kind picks the page type.
                        // Otherwise the part type decides for listening and reading, and the kind
                        // decides only for the remaining parts.
                        boolean isPracticeWrong = ij1.c(str, "practice_wrong");
                        int position = PracticeQuestionFragment.DEFAULT_POSITION;
                        if (isPracticeWrong) {
                            // Listening and reading questions of any part
                            if (ij1.c(question.getKind(), "picture description") || ij1.c(question.getKind(), "question - response") || ij1.c(question.getKind(), "short conversations") || ij1.c(question.getKind(), "short talks") || ij1.c(question.getKind(), "incomplete sentences") || ij1.c(question.getKind(), "text completion") || ij1.c(question.getKind(), "reading comprehension")) {
                                int startPosition = partPracticeFragment.startPosition;
                                boolean isTestMode = partPracticeFragment.isTestMode;
                                boolean isReviewMode = partPracticeFragment.isReviewMode;
                                PartPracticeBinding partPracticeBinding = partPracticeFragment.binding;
                                ij1.h(partPracticeBinding);
                                // The spinner's selection is passed as text; String.valueOf turns
                                // a null selection into "null". The final null fills the last
                                // parameter of newFragment.
                                arrayList.add(PracticeQuestionFragment.newFragment(startPosition, isTestMode, i9, isReviewMode, String.valueOf(partPracticeBinding.spinner.getSelectedItem()), partPracticeFragment.partType, partPracticeFragment.answerCallback, partPracticeFragment.nextCallback, partPracticeFragment.explainCallback, partPracticeFragment.audioCallback, partPracticeFragment.scoreCallback, partPracticeFragment.bookmarkCallback, partPracticeFragment.statusListener, null));
                            } else {
                                // A null kind that is not listening or reading adds no page.
                                String kind = question.getKind();
                                if (kind != null) {
                                    kindSwitch:
                                    {
                                        // Speaking kinds use a plain break only to reach the
                                        // speaking-page block below. Writing kinds add their page
                                        // and leave the labelled block, as does any unknown kind,
                                        // which adds nothing.
                                        switch (kind) {
                                            case "read a text aloud":
                                                break;
                                            case "write a sentence":
                                                int i12 = WritingQuestionFragment.toolbarHeight;
                                                // All three writing kinds build the same kind of
                                                // page through newWritingPage.
                                                arrayList.add(newWritingPage(i9, partPracticeFragment.isTestMode, partPracticeFragment.isResult, partPracticeFragment.onFinish, partPracticeFragment.writingCallback, partPracticeFragment.statusListener));
                                                break kindSwitch;
                                            case "write an opinion essay":
                                                int i13 = WritingQuestionFragment.toolbarHeight;
                                                arrayList.add(newWritingPage(i9, partPracticeFragment.isTestMode, partPracticeFragment.isResult, partPracticeFragment.onFinish, partPracticeFragment.writingCallback, partPracticeFragment.statusListener));
                                                break kindSwitch;
                                            case "respond a request":
                                                int i14 = WritingQuestionFragment.toolbarHeight;
                                                arrayList.add(newWritingPage(i9, partPracticeFragment.isTestMode, partPracticeFragment.isResult, partPracticeFragment.onFinish, partPracticeFragment.writingCallback, partPracticeFragment.statusListener));
                                                break kindSwitch;
                                            case "propose a solution":
                                                break;
                                            case "respond to questions (1)":
                                                break;
                                            case "respond to questions (2)":
                                                break;
                                            case "express an opinion":
                                                break;
                                            case "describe a picture":
                                                break;
                                            default:
                                                // An unknown kind adds no page, yet the question
                                                // index still advances.
                                                break kindSwitch;
                                        }
                                        // Speaking question
                                        boolean isTestMode = partPracticeFragment.isTestMode;
                                        boolean isResult = partPracticeFragment.isResult;
                                        // Speaking pages take isTestMode as their timer flag,
                                        // isResult as their result flag, and four host callbacks.
                                        // onFinish is assigned straight to the audioPlayerCallback
                                        // field.
                                        SpeakingQuestionFragment speakingQuesFragment = new SpeakingQuestionFragment();
                                        speakingQuesFragment.setArguments(new Bundle());
                                        speakingQuesFragment.setChildIndex(i9);
                                        speakingQuesFragment.setTimed(isTestMode);
                                        speakingQuesFragment.setResult(isResult);
                                        speakingQuesFragment.audioPlayerCallback = partPracticeFragment.onFinish;
                                        speakingQuesFragment.setVideoPlayerCallback(partPracticeFragment.questionListener);
                                        speakingQuesFragment.setResultSaver(partPracticeFragment.answerSaver);
                                        speakingQuesFragment.setProgressListener(partPracticeFragment.statusListener);
                                        arrayList.add(speakingQuesFragment);
                                    }
                                }
                            }
                        } else if (ij1.c(partPracticeFragment.partType, "picture description") || ij1.c(partPracticeFragment.partType, "question - response") || ij1.c(partPracticeFragment.partType, "short conversations") || ij1.c(partPracticeFragment.partType, "short talks") || ij1.c(partPracticeFragment.partType, "incomplete sentences") || ij1.c(partPracticeFragment.partType, "text completion") || ij1.c(partPracticeFragment.partType, "reading comprehension")) {
                            int startPosition = partPracticeFragment.startPosition;
                            boolean isTestMode = partPracticeFragment.isTestMode;
                            boolean isReviewMode = partPracticeFragment.isReviewMode;
                            PartPracticeBinding partPracticeBinding2 = partPracticeFragment.binding;
                            ij1.h(partPracticeBinding2);
                            arrayList.add(PracticeQuestionFragment.newFragment(startPosition, isTestMode, i9, isReviewMode, String.valueOf(partPracticeBinding2.spinner.getSelectedItem()), partPracticeFragment.partType, partPracticeFragment.answerCallback, partPracticeFragment.nextCallback, partPracticeFragment.explainCallback, partPracticeFragment.audioCallback, partPracticeFragment.scoreCallback, partPracticeFragment.bookmarkCallback, partPracticeFragment.statusListener, null));
                        } else {
                            // Other part types fall back to the question's kind, with the same
                            // speaking and writing mapping used in practice_wrong mode.
                            String kind2 = question.getKind();
                            if (kind2 != null) {
                                kindSwitch:
                                {
                                    switch (kind2) {
                                        case "read a text aloud":
                                            break;
                                        case "write a sentence":
                                            int i16 = WritingQuestionFragment.toolbarHeight;
                                            arrayList.add(newWritingPage(i9, partPracticeFragment.isTestMode, partPracticeFragment.isResult, partPracticeFragment.onFinish, partPracticeFragment.writingCallback, partPracticeFragment.statusListener));
                                            break kindSwitch;
                                        case "write an opinion essay":
                                            int i17 = WritingQuestionFragment.toolbarHeight;
                                            arrayList.add(newWritingPage(i9, partPracticeFragment.isTestMode, partPracticeFragment.isResult, partPracticeFragment.onFinish, partPracticeFragment.writingCallback, partPracticeFragment.statusListener));
                                            break kindSwitch;
                                        case "respond a request":
                                            int i18 = WritingQuestionFragment.toolbarHeight;
                                            arrayList.add(newWritingPage(i9, partPracticeFragment.isTestMode, partPracticeFragment.isResult, partPracticeFragment.onFinish, partPracticeFragment.writingCallback, partPracticeFragment.statusListener));
                                            break kindSwitch;
                                        case "propose a solution":
                                            break;
                                        case "respond to questions (1)":
                                            break;
                                        case "respond to questions (2)":
                                            break;
                                        case "express an opinion":
                                            break;
                                        case "describe a picture":
                                            break;
                                        default:
                                            break kindSwitch;
                                    }
                                    // Speaking question
                                    boolean isTestMode = partPracticeFragment.isTestMode;
                                    boolean isResult = partPracticeFragment.isResult;
                                    SpeakingQuestionFragment speakingQuesFragment2 = new SpeakingQuestionFragment();
                                    speakingQuesFragment2.setArguments(new Bundle());
                                    speakingQuesFragment2.setChildIndex(i9);
                                    speakingQuesFragment2.setTimed(isTestMode);
                                    speakingQuesFragment2.setResult(isResult);
                                    speakingQuesFragment2.audioPlayerCallback = partPracticeFragment.onFinish;
                                    speakingQuesFragment2.setVideoPlayerCallback(partPracticeFragment.questionListener);
                                    speakingQuesFragment2.setResultSaver(partPracticeFragment.answerSaver);
                                    speakingQuesFragment2.setProgressListener(partPracticeFragment.statusListener);
                                    arrayList.add(speakingQuesFragment2);
                                }
                            }
                        }
                        // Advances for every question, even one that produced no page.
                        i9 = i10;
                    }
                    // An IllegalStateException from here on, such as getChildFragmentManager on a
                    // detached fragment, is logged. Setup then stops without posting action 6.
                    try {
                        FragmentManager childFragmentManager = partPracticeFragment.getChildFragmentManager();
                        ij1.k("getChildFragmentManager(...)", childFragmentManager);
                        PracticePagerAdapter practicePagerAdapter5 = new PracticePagerAdapter(childFragmentManager);
                        // A new adapter holding the built list replaces any earlier adapter each
                        // time action 5 runs.
                        practicePagerAdapter5.items = arrayList;
                        partPracticeFragment.practiceAdapter = practicePagerAdapter5;
                        // The pager is created once and then reused. Swipe paging is disabled in
                        // test mode only when the pager is created; a reused pager keeps its
                        // earlier setting.
                        if (partPracticeFragment.viewPager == null) {
                            partPracticeFragment.viewPager = new PagingViewPager(partPracticeFragment.requireContext());
                            PagingViewPager pagingViewPager = partPracticeFragment.viewPager;
                            if (pagingViewPager != null) {
                                pagingViewPager.setPagingEnabled(!partPracticeFragment.isTestMode);
                            }
                        }
                        PagingViewPager pagingViewPager2 = partPracticeFragment.viewPager;
                        if (pagingViewPager2 != null) {
                            pagingViewPager2.setId(R.id.viewPagerCustom);
                            PracticePagerAdapter practicePagerAdapter6 = partPracticeFragment.practiceAdapter;
                            if (practicePagerAdapter6 == null) {
                                ij1.T("practiceAdapter");
                                throw null;
                            }
                            pagingViewPager2.setAdapter(practicePagerAdapter6);
                            // Keeps one page on each side of the current page alive in the pager.
                            pagingViewPager2.setOffscreenPageLimit(1);
                        }
                        // Counts pages, not questions, so questions that produced no page are left
                        // out.
                        partPracticeFragment.questionCount = arrayList.size();
                        // Attaching the pager is posted to the UI thread as action 6, which relies
                        // on the viewPager set above.
                        partPracticeFragment.requireActivity().runOnUiThread(new PracticeTask(partPracticeFragment, 6));
                        return;
                    } catch (IllegalStateException unused) {
                        Log.d("error", "IllegalStateException_PartPracticeFragment.setDataPager");
                        return;
                    }
                }
                return;
            case 6:
                int i19 = PartPracticeFragment.DEFAULT_PAGE;
                ij1.l("this$0", partPracticeFragment);
                PagingViewPager pagingViewPager3 = partPracticeFragment.viewPager;
                if (pagingViewPager3 != null) {
                    // -1 is MATCH_PARENT, so the pager fills its container in both directions.
                    pagingViewPager3.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    PartPracticeBinding partPracticeBinding3 = partPracticeFragment.binding;
                    ij1.h(partPracticeBinding3);
                    partPracticeBinding3.pagerContainer.addView(partPracticeFragment.viewPager);
                    // The host fragment itself listens for page changes.
                    pagingViewPager3.addOnPageChangeListener(partPracticeFragment);
                    // At start position 0 the host's selectPage(0, true) runs directly. Any other
                    // start position jumps there without animation.
                    if (partPracticeFragment.startPosition == 0) {
                        partPracticeFragment.selectPage(0, true);
                    } else {
                        PagingViewPager pagingViewPager4 = partPracticeFragment.viewPager;
                        if (pagingViewPager4 != null) {
                            pagingViewPager4.setCurrentItem(partPracticeFragment.startPosition, false);
                        }
                    }
                    PartPracticeBinding partPracticeBinding4 = partPracticeFragment.binding;
                    ij1.h(partPracticeBinding4);
                    // 0 is View.VISIBLE; the top, bottom and control bars appear only once the
                    // pager is in place.
                    partPracticeBinding4.layoutTop.setVisibility(0);
                    partPracticeBinding4.layoutBottom.setVisibility(0);
                    partPracticeBinding4.layoutControls.setVisibility(0);
                    return;
                }
                return;
            default:
                int i20 = CountdownCallback.DEFAULT_TYPE;
                ij1.l("this$0", partPracticeFragment);
                PagingViewPager pagingViewPager5 = partPracticeFragment.viewPager;
                if (pagingViewPager5 != null) {
                    // Example: with currentPosition 3, the pager scrolls with animation to page 4,
                    // and the adapter is asked to focus the first unanswered item from index 4.
                    pagingViewPager5.setCurrentItem(partPracticeFragment.currentPosition + 1, true);
                }
                PracticePagerAdapter practicePagerAdapter7 = partPracticeFragment.practiceAdapter;
                if (practicePagerAdapter7 != null) {
                    practicePagerAdapter7.focusFirstUnanswered(partPracticeFragment.currentPosition + 1);
                    return;
                } else {
                    ij1.T("practiceAdapter");
                    throw null;
                }
        }
    }

    /** The page of a writing question: question index, timing, answer mode and the host's callbacks. */
    private static WritingQuestionFragment newWritingPage(int index, boolean isTestMode, boolean isResult, DoubleTapListener onFinish, SubmitCallback recorder, IdCallback progressTracker) {
        WritingQuestionFragment page = new WritingQuestionFragment();
        page.setArguments(new Bundle());
        page.setPosition(index);
        page.setHasTimer(isTestMode);
        page.setHasUserAnswer(isResult);
        // onFinish becomes the page's listener and writingCallback its recorder. Speaking pages
        // use the same onFinish as their audio callback.
        page.setListener(onFinish);
        page.setRecorder(recorder);
        page.setProgressTracker(progressTracker);
        return page;
    }
}
