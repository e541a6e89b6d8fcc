package app.render;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ExamPagerAdapter2;
import adapter.PracticePagerAdapter;
// import app.adapter.route.QuestionPagerAdapter;
// import app.lanrodex.PracticeFragment;
import app.lanrodex.QuestionEvaluateFragment;
// import app.mirenor.HistoryAction;
// import app.mirenor.RankResultCallback;
import app.exam.callback2.ExamQuestionFragment;
import app.exam.callback2.SpeakingQuestionFragment;
import app.exam.callback2.WritingTestQuestionFragment;
import app.fragment.TestLevelRouteQuestionFragment;
import app.holder2.MultiHolder;
import app.home.HomeFragmentListener;
import app.language.AppUtils;
import app.language.ConfirmClickListener;
import app.language.DismissListener;
// import app.panel.PanelFragment;
// import app.player.ExamPracticeFragment;
import app.player.PracticeQuestionChildFragment;
// import app.practice.PracticeQuestionFragment;
// import app.practice.ReadingListeningQuestionFragment;
import app.tasks.ActionDialog;
import app.tasks.ScreenComponent;
// import app.ui.binding.ExamViewBinding;

// import audio.AudioState;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import com.belmevex.migiitoeic.view.fragment.exam_online.DetailMireNorHappeningFragment;
// import com.belmevex.migiitoeic.view.fragment.exam_online.DetailHistoryMireNorFragment;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.measurement.k2_2;
import com.google.android.material.sidesheet.SideSheetBehavior;
// import com.tiktok.appevents.TTAppEventLogger;

import compat.ContextColors;
import compat.ResourceCompat;

import java.util.ArrayList;

import ui.widget.WheelView;

/**
 * A Runnable that dispatches on kind, passing position to a method of target; for most kinds
 * target must be the matching fragment or view type, or the cast fails.
 */
public final class PositionUpdater implements Runnable {
    public final int kind;
    public final Object target;
    public final int position;

    public PositionUpdater(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        // For every kind, i is the only argument carried into the target's method.
        int i = this.position;
        switch (this.kind) {
/* app kind of another code version: nothing creates it (its target or members exist nowhere in the tree); not built:
            case 0:
                ((Alignment)this.target).apply(i);
                return;
*/
            case 1:
                WheelView wheel = (WheelView)this.target;
                ij1.l("this$0", wheel);
                // Scrolls so item i sits at the top: with itemHeight 40 and i = 3 the offset is
                // 120.
                wheel.smoothScrollTo(0, wheel.itemHeight * i);
                return;
            case 2:
                ExamQuestionFragment examQuestion = (ExamQuestionFragment)this.target;
                ij1.l("this$0", examQuestion);
                examQuestion.updatePadding(i);
                return;
            case 3:
                ExamTestFragment examTest = (ExamTestFragment)this.target;
                ij1.l("this$0", examTest);
                // Runs only for exams flagged speaking-writing whose type is "speaking_writing";
                // other exams do nothing.
                if (examTest.isSpeakingWriting && ij1.c(examTest.examType, "speaking_writing")) {
                    ExamPagerAdapter2 examAdapter = examTest.examAdapter;
                    // A null examAdapter never proceeds; the run ends in an exception.
                    if (examAdapter == null) {
                        ij1.T("examAdapter");
                        throw null;
                    }

                    examAdapter.postRefresh(i);
                    // The field is read and null-checked again rather than reusing the earlier
                    // reference.
                    examAdapter = examTest.examAdapter;
                    if (examAdapter == null) {
                        ij1.T("examAdapter");
                        throw null;
                    }

                    // After refreshing item i, the item before it is reset.
                    examAdapter.resetItem(i - 1);
                }

                return;
            case 4:
                SpeakingQuestionFragment speaking = (SpeakingQuestionFragment)this.target;
                ij1.l("this$0", speaking);
                speaking.setStopButtonVisible(i);
                return;
            case 5:
                WritingTestQuestionFragment writing = (WritingTestQuestionFragment)this.target;
                ij1.l("this$0", writing);
                writing.updatePanelVisibility(i);
                return;
            case 6:
                DetailMireNorHappeningFragment happening = (DetailMireNorHappeningFragment)this.target;
                ij1.l("this$0", happening);
                happening.updateCountdown(i);
                return;
/* app kind of another code version: nothing creates it (its target or members exist nowhere in the tree); not built:
            case 7:
                DetailHistoryMireNorFragment detailFragment = (DetailHistoryMireNorFragment)this.target;
                ij1.l("this$0", detailFragment);
                // The same language string goes to the request and to the result callback, so both
                // see one value.
                String language = detailFragment.getPrefs().getLanguage(2);
                MultiHolder multiHolder = new MultiHolder();
                multiHolder.requestWithToken(i, 10, 0, language, new HistoryAction(detailFragment, 0), new RankResultCallback(detailFragment, multiHolder, i, language));
                return;
*/
            case 8:
                HomeFragment home = (HomeFragment)this.target;
                ij1.l("this$0", home);
                // When this check fails, no dialog is built and the run ends.
                if (home.isAdded()) {
                    AppUtils utils = home.getUtils();
                    FragmentActivity activity = home.requireActivity();
                    String lang = home.getString(R.string.language);
                    ij1.k("getString(...)", lang);
                    HomeFragmentListener listener = new HomeFragmentListener(home, 21);
                    utils.getClass();
                    ScreenComponent builder = new ScreenComponent(activity, R.style.bottom_top_dialog);
                    View dlgView = k2_2.h(activity, R.layout.dialog_sale_70, null, "inflate(...)");
                    View foundView = dlgView.findViewById(R.id.tv_hour);
                    ij1.k("findViewById(...)", foundView);
                    TextView tvHour = (TextView)foundView;
                    TextView tvHour2 = (TextView)dlgView.findViewById(R.id.tx_hour);
                    TextView tvMin = (TextView)dlgView.findViewById(R.id.tv_min);
                    TextView tvMin2 = (TextView)dlgView.findViewById(R.id.tx_min);
                    TextView tvSecond = (TextView)dlgView.findViewById(R.id.tv_second);
                    TextView tvSecond2 = (TextView)dlgView.findViewById(R.id.tx_second);
                    ImageView ivSale = (ImageView)dlgView.findViewById(R.id.iv_sale);
                    foundView = dlgView.findViewById(R.id.btn_get_it);
                    ij1.k("findViewById(...)", foundView);
                    CardView btnOk = (CardView)foundView;
                    builder.setCustomView(dlgView);
                    ActionDialog dlg = builder.create();
                    Window window = dlg.getWindow();
                    if (window != null) {
                        k2_2.n(0, window);
                    }

                    Object lock = ContextColors.lock;
                    btnOk.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_yellow_v2));
                    int imageRes;
                    // Any language code not listed falls through to the default image.
                    switch (lang) {
                        case "de":
                            imageRes = 2131165497;
                            break;
                        case "es":
                            imageRes = 2131165499;
                            break;
                        case "fr":
                            imageRes = 2131165500;
                            break;
                        case "id":
                            imageRes = 2131165502;
                            break;
                        case "ja":
                            imageRes = 2131165503;
                            break;
                        case "ko":
                            imageRes = 2131165504;
                            break;
                        case "pt":
                            imageRes = 2131165506;
                            break;
                        case "th":
                            imageRes = 2131165508;
                            break;
                        case "vi":
                            imageRes = 2131165510;
                            break;
                        case "zh-CN":
                            imageRes = 2131165496;
                            break;
                        case "zh-TW":
                            imageRes = 2131165509;
                            break;
                        default:
                            imageRes = 2131165498;
                    }

                    ivSale.setImageResource(imageRes);
                    // The countdown is seeded with i before tickCountdown starts.
                    utils.remainingSeconds = i;
                    ij1.h(tvHour2);
                    ij1.h(tvMin);
                    ij1.h(tvMin2);
                    ij1.h(tvSecond);
                    ij1.h(tvSecond2);
                    utils.tickCountdown(activity, tvHour, tvHour2, tvMin, tvMin2, tvSecond, tvSecond2);
                    btnOk.setOnClickListener(new ConfirmClickListener(listener, dlg, 9));
                    // The dismiss listener gets utils, the object that holds the countdown state.
                    dlg.setOnDismissListener(new DismissListener(18, utils));
                    dlg.show();
                }

                return;
/* app kind of another code version: nothing creates it (its target or members exist nowhere in the tree); not built:
            case 9:
                PanelFragment panel = (PanelFragment)this.target;
                ij1.l("this$0", panel);
                panel.setBottomVisibility(i);
                return;
*/
            case 10:
                speaking.SpeakingQuestionFragment touchPanel = (speaking.SpeakingQuestionFragment)this.target;
                ij1.l("this$0", touchPanel);
                touchPanel.setTouchVisibility(i);
                return;
            case 11:
                speaking.WritingQuestionFragment touchOverlay = (speaking.WritingQuestionFragment)this.target;
                ij1.l("this$0", touchOverlay);
                touchOverlay.setTouchVisible(i);
                return;
            case 12:
                speaking.WritingQuestionFragment2 touchLayer = (speaking.WritingQuestionFragment2)this.target;
                ij1.l("this$0", touchLayer);
                touchLayer.setTouchVisibility(i);
                return;
            case 13:
                PartPracticeFragment partPractice = (PartPracticeFragment)this.target;
                ij1.l("this$0", partPractice);
                ViewPager partPager = partPractice.viewPager;
                // With no pager the page change is skipped, but a missing adapter still ends in an
                // exception.
                if (partPager != null) {
                    partPager.setCurrentItem(i, true);
                }

                PracticePagerAdapter practiceAdapter = partPractice.practiceAdapter;
                if (practiceAdapter != null) {
                    practiceAdapter.focusFirstUnanswered(i);
                    return;
                }

                ij1.T("practiceAdapter");
                throw null;
/* app kind of another code version: nothing creates it (its target or members exist nowhere in the tree); not built:
            case 14:
                PracticeQuestionFragment practiceQuestion = (PracticeQuestionFragment)this.target;
                ij1.l("this$0", practiceQuestion);
                practiceQuestion.setBottomPadding(i);
                return;
            case 15:
                ReadingListeningQuestionFragment readingListening = (ReadingListeningQuestionFragment)this.target;
                ij1.l("this$0", readingListening);
                readingListening.updateBottomPadding(i);
                return;
            case 16:
                PracticeFragment practiceFragment = (PracticeFragment)this.target;
                ij1.l("this$0", practiceFragment);
                ViewPager practicePager = practiceFragment.viewPager;
                if (practicePager != null) {
                    practicePager.setCurrentItem(i, true);
                }

                app.adapter2.QuestionPagerAdapter pagerAdapter = practiceFragment.practiceAdapter;
                if (pagerAdapter == null) {
                    ij1.T("practiceAdapter");
                    throw null;
                }

                // Positions at or past the adapter's count do nothing.
                if (i < pagerAdapter.getCount()) {
                    Fragment page = (Fragment)pagerAdapter.pages.get(i);
                    // Only evaluation pages are searched; any other page type ends the run
                    // quietly.
                    if (page instanceof QuestionEvaluateFragment) {
                        QuestionEvaluateFragment eval = (QuestionEvaluateFragment)page;
                        ArrayList checked = eval.checkedAnswers;
                        if (checked == null) {
                            ij1.T("checkChooseAnswerList");
                            throw null;
                        }

                        int j = 0;

                        // The size is taken once at loop start, while the list field is re-read
                        // and null-checked on every pass.
                        for(int size = checked.size(); j < size; ++j) {
                            ArrayList current = eval.checkedAnswers;
                            if (current == null) {
                                ij1.T("checkChooseAnswerList");
                                throw null;
                            }

                            // Plays the audio state of the first unchecked answer's tab and stops;
                            // if every entry is checked, nothing plays.
                            if (!(Boolean)current.get(j)) {
                                ExamViewBinding binding = eval.binding;
                                // The binding must be present when an unchecked answer is found.
                                ij1.h(binding);
                                AudioState state = binding.tabLayout.getStateAt(j);
                                if (state != null) {
                                    state.play();
                                }

                                return;
                            }
                        }
                    }
                }

                return;
*/
            case 17:
                QuestionEvaluateFragment evaluate = (QuestionEvaluateFragment)this.target;
                ij1.l("this$0", evaluate);
                evaluate.updateBottomPadding(i);
                return;
            case 18:
                PracticeQuestionChildFragment childFragment = (PracticeQuestionChildFragment)this.target;
                ij1.l("this$0", childFragment);
                childFragment.updatePadding(i);
                return;
/* app kind of another code version: nothing creates it (its target or members exist nowhere in the tree); not built:
            case 19:
                ExamPracticeFragment examFragment = (ExamPracticeFragment)this.target;
                ij1.l("this$0", examFragment);
                ViewPager viewPager = examFragment.viewPager;
                // Moves the pager first, then asks the adapter to show the first wrong answer on
                // that page.
                if (viewPager != null) {
                    viewPager.setCurrentItem(i, true);
                }

                QuestionPagerAdapter questionAdapter = examFragment.practiceAdapter;
                if (questionAdapter != null) {
                    questionAdapter.showFirstWrongAnswer(i);
                    return;
                }

                ij1.T("practiceAdapter");
                throw null;
*/
            case 20:
                TestLevelRouteQuestionFragment routeQuestion = (TestLevelRouteQuestionFragment)this.target;
                ij1.l("this$0", routeQuestion);
                routeQuestion.updateBottomPadding(i);
                return;
/* library internals (Material SideSheetBehavior settle runnable, TikTok SDK event logger flush), provided by the real library; not built:
            case 21:
                SideSheetBehavior behavior = (SideSheetBehavior)this.target;
                View sheetView = (View)behavior.p.get();
                // When p yields no view, the call is skipped.
                if (sheetView != null) {
                    behavior.C(i, sheetView, false);
                }

                return;
            // Every kind not listed above, including negative values, is treated as the logger
            // case.
            default:
                TTAppEventLogger logger = (TTAppEventLogger)this.target;
                TTAppEventLogger.g(logger, i);
*/
        }
    }
}
