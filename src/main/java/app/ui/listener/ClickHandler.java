package app.ui.listener;

import animation.ViewAnimator;
import app.base.BaseFragment;
import dispatch.CallbackDispatcher;
import app.fragment.PracticeTestFragment;
import app.fragment.TestLevelCallbacks;
import app.fragment.TestLevelDescFragment;
import app.fragment.TestLevelRouteQuestionFragment;
import app.fragment.AnswerTestLevelRouteFragment;
import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;
import util.TextFormatter;
import androidx.navigation.fragment.NavHostFragment;
import app.listening.ChooseWordGameFragment;
import app.listening.DefineGameFragment;
/* app kind of another code version / library internals, not built:
import app.player.ExamPracticeFragment;
// import app.player.PracticeCallback; (kind 8 below: another code version, not built)
*/
import app.practice3.PracticeTabsFragment;
import app.profile.EditPasswordFragment;
import app.profile.PasswordChangeTask;
import speaking.BackgroundFactory;
/* app kind of another code version / library internals, not built:
import app.speaking.FragmentArgsFactory;
*/
import app.theory.TheoryFragmentListener;
/* app kind of another code version / library internals, not built:
import app.timer.TimerFragment;
*/
import databinding.FragmentIntroduceRouterBinding;
import app.lanrodex.LanroDexRouteFragment;
/* app kind of another code version / library internals, not built:
// import app.lanrodex.PracticeActionCallback; (its one user, kind 5, is another code version: not built)
import app.lanrodex.PracticeFragment;
*/
import app.lanrodex.QuestionEvaluateFragment;
import app.route.IntroduceFragment;
import app.language.AppPreferences;
import app.practice.PartPracticeCallback;
import app.viewmodel.AppEventViewModel;
/* app kind of another code version / library internals, not built:
import app.widget.ClickDebouncer;
import app.widget.DatabaseBuilder;
import app.widget.FocusShape;
import app.word.WordClickListener;
*/
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.part.guide.GuideFragment;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;
import com.belmevex.migiitoeic.view.fragment.practice.question.QuestionPracticeFragment;
import com.belmevex.migiitoeic.view.fragment.setting.AccountManagerFragment;
import com.belmevex.migiitoeic.view.fragment.setting.IntroduceMigiiFragment;
import com.belmevex.migiitoeic.view.fragment.splash.LanguageSplashFragment;
import com.belmevex.migiitoeic.view.fragment.theory.TheoryFragment;
import com.google.android.gms.internal.ads.ij1;

import androidx.navigation.NavDestination;

/** Click listener shared by several screens; {@code caseId} selects the action run on {@code target}. */
public final class ClickHandler implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    /**
     * caseId decides the type that target is cast to, so each caseId must be paired with a target
     * of its own type or onClick throws ClassCastException.
     */
    public ClickHandler(int caseId, Object obj) {
        this.caseId = caseId;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int id = this.caseId;
        Object obj = this.target;
        // Values 0 to 24 select a screen action. Any other value falls to the default branch and
        // treats target as a DatabaseBuilder.
        switch (id) {
            case 0:
                BaseFragment other = (GuideFragment) obj;
                int defaultPageIndex = GuideFragment.DEFAULT_PAGE_INDEX;
                ij1.l("this$0", other);
                other.getNavController().popBackStack();
                return;
            case 1:
                PartPracticeFragment other2 = (PartPracticeFragment) obj;
                int defaultIndex = PartPracticeFragment.DEFAULT_INDEX;
                ij1.l("this$0", other2);
                ViewAnimator.animateClick(view, new PartPracticeCallback(other2, 11), 0.96f);
                return;
            case 2:
                QuestionPracticeFragment other3 = (QuestionPracticeFragment) obj;
                int startIndex = QuestionPracticeFragment.START_INDEX;
                ij1.l("this$0", other3);
                NavHostFragment.findNavController(other3).popBackStack();
                return;
            case 3:
                IntroduceFragment other4 = (IntroduceFragment) obj;
                int initialPos = IntroduceFragment.INITIAL_POS;
                ij1.l("this$0", other4);
                // Advances one page while another page remains. For example, with pageCount 3,
                // savedPos 1 moves to page 2, and savedPos 2 counts as the last page (3 is not
                // below 3), so the intro finishes.
                if (other4.savedPos + 1 < other4.pageCount) {
                    FragmentIntroduceRouterBinding exampleItemBinding = other4.getBinding();
                    ij1.h(exampleItemBinding);
                    exampleItemBinding.scaleViewpager.setCurrentItem(other4.savedPos + 1);
                    return;
                }
                // The intro-done flag is written before nextListener is checked, so it is set even
                // when no listener is attached.
                SharedPreferences.Editor editorEdit = other4.getPrefs().preferences.edit();
                TextFormatter.putBoolean(AppPreferences.companion, editorEdit, "isDidIntroduceRoute", true);
                IdCallback idCallback = other4.getNextListener();
                if (idCallback != null) {
                    // Reports the fragment's position, not savedPos, to the listener.
                    idCallback.onIdSelected(other4.position);
                    return;
                }
                return;
            /* app kind of another code version: nothing creates it; not built:
            case 4:
                LanroDexRouteFragment other5 = (LanroDexRouteFragment) obj;
                String practiceJson = LanroDexRouteFragment.practiceJson;
                ij1.l("this$0", other5);
                DoubleTapListener doubleTapListener = other5.onSuccessCallback;
                if (doubleTapListener != null) {
                    doubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 5:
                PracticeFragment other6 = (PracticeFragment) obj;
                BackgroundFactory backgroundFactory = PracticeFragment.backgroundFactory;
                ij1.l("this$0", other6);
                ViewAnimator.animateClick(view, new PracticeActionCallback(other6, 8), 0.96f);
                return;
            */
            case 6:
                QuestionEvaluateFragment other7 = (QuestionEvaluateFragment) obj;
                int defaultPosition = QuestionEvaluateFragment.DEFAULT_POSITION;
                ij1.l("this$0", other7);
                ViewAnimator.animateClick(view, new CallbackDispatcher(other7, 3), 0.96f);
                return;
            case 7:
                PracticeTabsFragment other8 = (PracticeTabsFragment) obj;
                ij1.l("this$0", other8);
                ViewAnimator.animateClick(view, new CallbackDispatcher(other8, 5), 0.96f);
                return;
            /* app kind of another code version: nothing creates it; not built:
            case 8:
                ExamPracticeFragment other9 = (ExamPracticeFragment) obj;
                BackgroundFactory examFactory = ExamPracticeFragment.factory;
                ij1.l("this$0", other9);
                ViewAnimator.animateClick(view, new PracticeCallback(other9, 8), 0.96f);
                return;
            case 9:
                AnswerTestLevelRouteFragment other10 = (AnswerTestLevelRouteFragment) obj;
                FragmentArgsFactory defaultParams = AnswerTestLevelRouteFragment.DEFAULT_PARAMS;
                ij1.l("this$0", other10);
                // Clicks are ignored unless a sync is pending. Even then, nothing happens without
                // a dataSource.
                if (other10.isSyncPending) {
                    DoubleTapListener doubleTapListener2 = other10.dataSource;
                    if (doubleTapListener2 != null) {
                        doubleTapListener2.onDoubleTap();
                    }
                }
                return;
            */
            case 10:
                TestLevelRouteQuestionFragment other11 = (TestLevelRouteQuestionFragment) obj;
                int defaultMode = TestLevelRouteQuestionFragment.DEFAULT_MODE;
                ij1.l("this$0", other11);
                ViewAnimator.animateClick(view, new CallbackDispatcher(other11, 8), 0.96f);
                return;
            case 11:
                PracticeTestFragment other12 = (PracticeTestFragment) obj;
                PracticeTestFragment.Companion testCompanion = PracticeTestFragment.Companion;
                ij1.l("this$0", other12);
                ViewAnimator.animateClick(view, new TestLevelCallbacks(other12, 8), 0.96f);
                return;
            case 12:
                TestLevelDescFragment other13 = (TestLevelDescFragment) obj;
                int defaultPartNumber = TestLevelDescFragment.DEFAULT_PART_NUMBER;
                ij1.l("this$0", other13);
                ViewAnimator.animateClick(view, new CallbackDispatcher(other13, 9), 0.96f);
                return;
            case 13:
                BaseFragment other14 = (AccountManagerFragment) obj;
                int defaultTab = AccountManagerFragment.DEFAULT_TAB;
                ij1.l("this$0", other14);
                other14.getNavController().popBackStack();
                return;
            case 14:
                EditPasswordFragment other15 = (EditPasswordFragment) obj;
                int noFlags = EditPasswordFragment.NO_FLAGS;
                ij1.l("this$0", other15);
                ViewAnimator.animateClick(view, new PasswordChangeTask(other15, 1), 0.96f);
                return;
            case 15:
                BaseFragment other16 = (IntroduceMigiiFragment) obj;
                int initialStep = IntroduceMigiiFragment.INITIAL_STEP;
                ij1.l("this$0", other16);
                other16.getNavController().popBackStack();
                return;
            case 16:
                LanguageSplashFragment other17 = (LanguageSplashFragment) obj;
                int initialIndex = LanguageSplashFragment.INITIAL_INDEX;
                ij1.l("this$0", other17);
                // isChooseLanguage is cleared on every click, whether or not the language changed.
                SharedPreferences.Editor editorEdit2 = other17.getPrefs().preferences.edit();
                app.language.AppUtils companion = AppPreferences.companion;
                TextFormatter.putBoolean(companion, editorEdit2, "isChooseLanguage", false);
                if (!ij1.c(other17.savedLanguage, other17.selectedLanguage)) {
                    // A different language was picked: store it and restart the app
                    AppPreferences prefs = other17.getPrefs();
                    String str2 = other17.selectedLanguage;
                    prefs.getClass();
                    ij1.l("value", str2);
                    // The new language is stored before the restart message is posted. apply()
                    // updates the in-memory preferences at once, so code reacting to the restart
                    // can read it.
                    SharedPreferences.Editor editorEdit3 = prefs.preferences.edit();
                    companion.getClass();
                    editorEdit3.putString("language_device", str2).apply();
                    other17.getViewModel().postMessage("onRestart_app");
                    return;
                }
                NavDestination navBackStackEntryG = other17.getNavController().getCurrentDestination();
                // Forward navigation only happens when this check matches languageSplashFragment.
                // Otherwise the click changes only the flag above.
                if (navBackStackEntryG != null && navBackStackEntryG.getId() == R.id.languageSplashFragment) {
                    other17.getNavController().navigate(R.id.action_languageSplashFragment_to_onBoarding1Fragment, null);
                    return;
                }
                return;
            case 17:
                TheoryFragment other18 = (TheoryFragment) obj;
                ij1.l("this$0", other18);
                ViewAnimator.animateClick(view, new TheoryFragmentListener(other18, 1), 0.96f);
                return;
            case 18:
                ChooseWordGameFragment other19 = (ChooseWordGameFragment) obj;
                ij1.l("this$0", other19);
                ViewAnimator.animateClick(view, new CallbackDispatcher(other19, 12), 0.96f);
                return;
            case 19:
                DefineGameFragment other20 = (DefineGameFragment) obj;
                ij1.l("this$0", other20);
                ViewAnimator.animateClick(view, new CallbackDispatcher(other20, 13), 0.96f);
                return;
            /* app kind of another code version: nothing creates it; not built:
            case 20:
                WordClickListener other21 = (WordClickListener) obj;
                int defaultStyle = WordClickListener.DEFAULT_STYLE;
                ij1.l("this$0", other21);
                other21.cancel();
                return;
            case 21:
                TimerFragment other22 = (TimerFragment) obj;
                int historyId = TimerFragment.historyId;
                ij1.l("this$0", other22);
                other22.y0();
                return;
            */
            /* library internals (Material date picker and text field end icons), provided by the real library; not built:
            case 22:
                com.google.android.material.datepicker.l_2 datePicker = (com.google.android.material.datepicker.l_2) obj;
                int pickerValue = com.google.android.material.datepicker.l_2.A1;
                datePicker.w0();
                throw null;
            case 23:
                FocusShape other23 = (FocusShape) obj;
                // With no EditText, neither the clear nor the reset runs.
                EditText editText = other23.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    // The Editable is cleared in place rather than replaced, and reset() runs even
                    // when there was no text to clear.
                    if (text != null) {
                        text.clear();
                    }
                    other23.reset();
                }
                return;
            case 24:
                ((ClickDebouncer) obj).release();
                return;
            default:
                // Toggles password visibility while keeping the cursor position
                DatabaseBuilder databaseBuilder = (DatabaseBuilder) obj;
                TextView textView = databaseBuilder.textView;
                // Without a TextView the toggle does nothing, and refresh() is not called.
                if (textView != null) {
                    // The selection end is read before the transformation method is swapped and is
                    // written back afterwards, because that swap can move the cursor.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = databaseBuilder.textView;
                    // Any non-password transformation, including none, switches to password mode.
                    // Only an existing PasswordTransformationMethod switches to plain text.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        databaseBuilder.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        databaseBuilder.textView.setTransformationMethod(null);
                    }
                    // getSelectionEnd returns -1 when there is no selection, so restoring is
                    // skipped in that case.
                    if (selectionEnd >= 0) {
                        databaseBuilder.textView.setSelection(selectionEnd);
                    }
                    // refresh() runs only after both the transformation and the cursor have been
                    // updated.
                    databaseBuilder.refresh();
                    return;
                }
                return;
            */
        }
    }
}
