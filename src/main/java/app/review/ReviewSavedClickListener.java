/*
 * Handles clicks on the saved-question review screen, with the behavior chosen by the action code
 * given at construction. Codes toggle selection mode, open the remove confirmation dialog,
 * navigate up, pause audio, post a task to the open question fragment, or open the create-notebook
 * dialog in a child vocabulary fragment. The remove dialog connects its buttons to
 * ReviewSavedCallback codes 3 and 4, which share the fragment's isLoading flag with this class.
 * Any code above 5, or a negative one, falls to the notebook branch.
 */
package app.review;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.base.BaseFragment;
import app.tasks.ActionDialog;
import app.tasks.ScreenComponent;
import app.home.DialogClickListener;
import app.language.AppUtils;
import app.language.ConfirmClickListener;
import app.language.DismissListener;
import app.notebook.NotebookCreateListener;
import app.notebook.VocabActionCallback2;
import app.notebook.VocabReviewFragment;
import app.notebook.listener.DispatchTask;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.practice.ReviewSavedFragment;
import com.google.android.gms.internal.measurement.k2_2;

public final class ReviewSavedClickListener implements View.OnClickListener {
    public final int action;
    public final ReviewSavedFragment fragment;

    public ReviewSavedClickListener(ReviewSavedFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ReviewSavedFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                // Codes 0 and 2 run the same toggle in the view model.
                fragment.getVocabViewModel().toggleSelectionMode();
                return;
            case 1:
                // isLoading stops a second remove dialog from opening while one is
                // pending. Callback 3 sets it when removal starts and callback 4 clears it on
                // dismiss.
                if (fragment.isAdded() && !fragment.isLoading) {
                    FragmentActivity activity = fragment.getActivity();
                    ReviewSavedCallback onConfirm = new ReviewSavedCallback(fragment, 3);
                    ReviewSavedCallback onDismiss = new ReviewSavedCallback(fragment, 4);
                    // Without an activity no dialog is built, and isLoading is left
                    // unchanged.
                    if (activity != null) {
                        ScreenComponent builder = new ScreenComponent(activity, R.style.right_right_dialog);
                        View dialogView = k2_2.h(activity, R.layout.dialog_remove_data, null, "inflate(...)");
                        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
                        TextView btnCancel = (TextView) dialogView.findViewById(R.id.btn_cancel);
                        TextView btnRemove = (TextView) dialogView.findViewById(R.id.btn_remove);
                        builder.setView(dialogView);
                        ActionDialog dialog = builder.create();
                        Window window = dialog.getWindow();
                        if (window != null) {
                            k2_2.n(0, window);
                        }
                        // Remove confirms through callback code 3, cancel is given a
                        // DialogClickListener on the dialog, and the dismiss listener carries
                        // callback code 4.
                        tvContent.setText(activity.getString(R.string.confirm_remove_multiple_questions));
                        btnCancel.setOnClickListener(new DialogClickListener(dialog, 11));
                        btnRemove.setOnClickListener(new ConfirmClickListener(onConfirm, dialog, 3));
                        dialog.setOnDismissListener(new DismissListener(4, onDismiss));
                        dialog.show();
                    }
                }
                return;
            case 2:
                fragment.getVocabViewModel().toggleSelectionMode();
                return;
            case 3:
                fragment.getNavController().navigateUp();
                return;
            case 4:
                {
                    boolean isQuestionOpened = fragment.isPlaying;
                    // Pausing happens only while isPlaying is true and either the question
                    // fragment or the extra child fragment is present.
                    if (isQuestionOpened && fragment.audioPlayer != null || isQuestionOpened && fragment.fragmentHolder != null) {
                        fragment.pauseAudio();
                    }
                    return;
                }
            case 5:
                {
                    Fragment questionFragment = fragment.audioPlayer;
                    if (questionFragment != null && questionFragment.isAdded()) {
                        // The task is posted to the main looper, so it runs after the current
                        // click has been handled and not inside it.
                        new Handler(Looper.getMainLooper()).post(new DispatchTask(3, questionFragment));
                    }
                    return;
                }
            default:
                {
                    BaseFragment container = fragment.currentFragment;
                    // Only a VocabReviewFragment as the current child is handled; null or any
                    // other type is ignored.
                    if (container != null && container instanceof VocabReviewFragment) {
                        VocabReviewFragment vocabFragment = (VocabReviewFragment) container;
                        if (vocabFragment.isAdded() && !vocabFragment.isDataLoaded) {
                            // The flag is set before the dialog is shown, so further clicks do
                            // nothing for as long as it stays true.
                            vocabFragment.isDataLoaded = true;
                            FragmentActivity activity = vocabFragment.requireActivity();
                            NotebookCreateListener onCreate = new NotebookCreateListener(vocabFragment);
                            VocabActionCallback2 callback = new VocabActionCallback2(vocabFragment, 7);
                            AppUtils.showCreateNotebookDialog(activity, onCreate, callback);
                        }
                    }
                    return;
                }
        }
    }
}
