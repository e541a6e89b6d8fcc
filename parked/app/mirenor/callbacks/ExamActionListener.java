/*
 * Routes the practice exam's page, dialog and button callbacks to actions on one
 * MireNorPracticeFragment, with the action chosen by the kind fixed at construction. Both
 * interface methods switch on that kind, and all the state they read or change lives on the
 * fragment, such as the current page, the counters and the submitDialogShown flag. Some kinds
 * build further instances as child callbacks: the report button passes kind 3, the submit dialog
 * passes kind 6 for confirm and kind 7 for dismiss, and the pause action passes kind 10 for
 * resume, so one listener's action finishes through another's. Kind 8 sets submitDialogShown so
 * that only one submit dialog opens at a time, and kinds 3, 7 and 10 clear it.
 */
package app.mirenor.callbacks;

import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.tasks.ActionDialog;
import app.tasks.ScreenComponent;

import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;
import app.dialog.ReportQuestionDialog;
import app.home.DialogClickListener;
import app.language.ConfirmClickListener;
import app.language.DismissListener;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.belmevex.migiitoeic.view.fragment.exam_online.practice.MireNorPracticeFragment;
import com.google.android.gms.internal.measurement.k2_2;
import com.google.gson.JsonSyntaxException;

/**
 * Consolidated listener dispatcher for the exam UI callbacks, selected by a kind field.
 *
 * Kind mapping for IdCallback.onIdSelected():
 *   0 — notify the adapter when another page is selected
 *   other — submit when the value is 1
 *
 * Kind mapping for DoubleTapListener.onDoubleTap():
 *   0 — open the store page
 *   1 — view answers
 *   2 — show results
 *   3 — clear the submit dialog flag
 *   4 — create + show the report dialog
 *   5 — open the settings panel
 *   6 — confirm exam submission
 *   7 — clear the submit dialog flag
 *   8 — show the submit confirmation dialog
 *   9 — play the current page
 *   10 — resume the exam
 *   11 — use one pause and show the pause dialog
 *   12 — forward the action to the fragment
 *   other — go to the next page
 */
public final class ExamActionListener implements IdCallback, DoubleTapListener {
    /**
     * Selects the branch in both methods; values without a case fall to each switch's default.
     */
    public final int kind;
    public final MireNorPracticeFragment fragment;

    public ExamActionListener(MireNorPracticeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onIdSelected(Integer id) {
        switch (kind) {
            case 0: // pageChangeListener
                // A currentPage of -1 means no page has been current yet, so no player is resumed;
                // selecting the page that is already current is ignored as well.
                if (fragment.currentPage != -1 && id != null && fragment.currentPage != id) {
                    fragment.examAdapter.resumePlayer(id);
                }
                break;
            default: // refreshExamListener
                // Only an id of exactly 1 triggers the refresh, and only while the fragment is
                // attached; autoSubmit is cleared first, so it is false when refreshExam(false)
                // runs.
                if (fragment.isAdded() && id != null && id == 1) {
                    if (fragment.autoSubmit) {
                        fragment.autoSubmit = false;
                    }
                    fragment.refreshExam(false);
                }
                break;
        }
    }

    @Override
    public void onDoubleTap() {
        switch (kind) {
            case 0: // store page
                // requireActivity throws when the fragment is detached, so the attach check has to
                // come first.
                if (fragment.isAdded()) {
                    fragment.getUtils().openUrl(fragment.requireActivity(), "https://play.google.com/store/apps/details?id=com.example.app");
                }
                break;
            case 1: // viewAnswerDoubleTap
                // practiceMode is set first, so it is already 1 when openExam(false, false, true)
                // runs.
                fragment.practiceMode = 1;
                fragment.openExam(false, false, true);
                break;
            case 2: // viewResultDoubleTap
                MireNorPracticeFragment.showResults(fragment);
                break;
            case 3: // reportListener
                fragment.submitDialogShown = false;
                break;
            case 4: { // btnReport
                int historyId = fragment.historyId;
                UserProfileJSONObject profile = null;
                // The stored user JSON is parsed once for the token and again for the email; a
                // syntax error or a missing user leaves that value as an empty string.
                try {
                    profile = (UserProfileJSONObject) new com.google.gson.Gson()
                            .fromJson(fragment.getPrefs().getUserJson(), UserProfileJSONObject.class);
                } catch (JsonSyntaxException e) {
                }
                String accessToken = "";
                UserProfileJSONObject.User user = profile != null ? profile.getUser() : null;
                if (user != null && user.getAccessToken() != null) {
                    accessToken = String.valueOf(user.getAccessToken());
                }
                UserProfileJSONObject profile1 = null;
                try {
                    profile1 = (UserProfileJSONObject) new com.google.gson.Gson()
                            .fromJson(fragment.getPrefs().getUserJson(), UserProfileJSONObject.class);
                } catch (JsonSyntaxException e) {
                }
                String email = "";
                UserProfileJSONObject.User user1 = profile1 != null ? profile1.getUser() : null;
                if (user1 != null && user1.getEmail() != null) {
                    email = String.valueOf(user1.getEmail());
                }
                // The report dialog receives a kind 3 listener, which does nothing but clear
                // submitDialogShown.
                ReportQuestionDialog dialog = androidx.datastore.preferences.protobuf.i_2.m(
                    historyId, accessToken, email, new ExamActionListener(fragment, 3), false);
                dialog.showDialog(fragment.getChildFragmentManager(), dialog.tag);
                break;
            }
            case 5: // settingTextView
                // settingsVisible toggles between 0 and 1; opening animates layoutSetting from
                // height 0 to settingsHeight with a duration argument of 300, while closing only
                // hides settingsView, without animation.
                if (fragment.settingsVisible == 0) {
                    fragment.settingsVisible = 1;
                    fragment.binding.settingsView.setVisibility(View.VISIBLE);
                    fragment.getUtils().animateHeight((LinearLayout) fragment.binding.layoutSetting, 0, fragment.settingsHeight, 300);
                } else {
                    fragment.settingsVisible = 0;
                    fragment.binding.settingsView.setVisibility(View.GONE);
                }
                break;
            case 6: // confirmListener
                fragment.refreshExam(true);
                break;
            case 7: // dismissListener
                fragment.submitDialogShown = false;
                break;
            case 8: { // submitExam
                // The flag stops a second submit dialog from opening while one is up; the kind 7
                // dismiss listener clears it, so the dialog can open again however it was closed.
                if (!fragment.submitDialogShown) {
                    fragment.submitDialogShown = true;
                    FragmentActivity activity = fragment.requireActivity();
                    ExamActionListener confirmListener = new ExamActionListener(fragment, 6);
                    ExamActionListener dismissListener = new ExamActionListener(fragment, 7);
                    ScreenComponent builder = new ScreenComponent(activity, R.style.right_right_dialog);
                    View view = k2_2.h(activity, R.layout.dialog_submit_exam_online, null, "inflate(...)");
                    TextView btnCancel = view.findViewById(R.id.btn_cancel);
                    TextView btnSubmit = view.findViewById(R.id.btn_submit);
                    builder.setView(view);
                    ActionDialog dialog = builder.create();
                    Window window = dialog.getWindow();
                    if (window != null) {
                        k2_2.n(0, window);
                    }
                    btnCancel.setOnClickListener(new DialogClickListener(dialog, 8));
                    // The submit button goes through the kind 6 listener, which calls
                    // refreshExam(true).
                    btnSubmit.setOnClickListener(new ConfirmClickListener(confirmListener, dialog, 1));
                    dialog.setOnDismissListener(new DismissListener(1, dismissListener));
                    dialog.show();
                }
                break;
            }
            case 9: // play current page
                // Same call as ExamPartsLoader kinds 1 and 2, made for the page that is current
                // now.
                fragment.examAdapter.playOnMainThread(fragment.currentPage);
                break;
            case 10: // restoreListener
                fragment.submitDialogShown = false;
                fragment.resumeExam();
                break;
            case 11: // pause
                // countdown counts the pauses left, and each pause takes one; when it drops from 1
                // to 0 the counter text and timer view are hidden, and at 0 no pause is taken but
                // the dialog still opens.
                if (fragment.countdown > 0) {
                    fragment.countdown--;
                    if (fragment.countdown == 0) {
                        ((TextView) fragment.binding.countdownText).setVisibility(View.GONE);
                        fragment.binding.timerView.setVisibility(View.GONE);
                    } else {
                        ((TextView) fragment.binding.countdownText).setText(String.valueOf(fragment.countdown));
                    }
                }
                // Resuming from the dialog runs kind 10, which clears submitDialogShown before
                // calling resumeExam.
                fragment.getUtils().showPauseExamDialog(fragment.requireActivity(), new ExamActionListener(fragment, 10));
                break;
            case 12:
                fragment.onActionTriggered();
                break;
            default: // next page
                // The pager moves forward with animation only when a later page exists, so on the
                // last page this does nothing.
                if (fragment.currentPage < fragment.totalCount - 1) {
                    if (fragment.pager != null) {
                        fragment.pager.setCurrentItem(fragment.currentPage + 1, true);
                    }
                }
                break;
        }
    }
}
