/*
 * Handles clicks on the notebook detail screen, with the constructor's kind choosing the control.
 * Kind 0 hides the speaker list, 1 goes back, 2 asks the user to confirm removing the notebook,
 * and 3 opens ChildNotebookSheet with the current words. Any other kind passes the view, with a
 * kind-2 NotebookCallbacks, to ViewAnimator.animateClick. Kinds 2 and 3 set the fragment's shared
 * isDialogShowing flag before showing a dialog and rely on a dismiss path to clear it, so a second
 * click while a dialog is up is ignored.
 */
package app.notebook.listener;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import animation.ViewAnimator;
import app.dialog.ChildNotebookSheet;
import app.home.DialogClickListener;
import app.language.AppUtils;
import app.language.ConfirmClickListener;
import app.language.DismissListener;
import app.tasks.ActionDialog;
import app.tasks.ScreenComponent;
import app.ui.binding.ComingSoonBinding;
import layout.ContentBinding;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.notebook.DetailNotebookFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.measurement.k2_2;
import com.google.gson.Gson;

import java.util.Collection;

/**
 * Click handling for the notebook detail screen; the kind selects the clicked control.
 */
public final class NotebookClickListener implements View.OnClickListener {
    public final int kind;
    public final DetailNotebookFragment fragment;

    public NotebookClickListener(DetailNotebookFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DetailNotebookFragment notebookFragment;
        switch (kind) {
            case 0:
                notebookFragment = fragment;
                int defaultValue = DetailNotebookFragment.INITIAL_STATE;
                ij1.l("this$0", notebookFragment);
                ComingSoonBinding notebookDetailsBinding = notebookFragment.binding;
                ij1.h(notebookDetailsBinding);
                notebookDetailsBinding.itemViewListSpeaker.getRoot().setVisibility(View.GONE);
                return;
            case 1:
                notebookFragment = fragment;
                int mean = DetailNotebookFragment.INITIAL_STATE;
                ij1.l("this$0", notebookFragment);
                // popBackStack leaves this screen through the navigation controller; its return
                // value is ignored, so a click with nothing to pop does nothing further.
                notebookFragment.getNavController().popBackStack();
                return;
            case 2:
                notebookFragment = fragment;
                int levelOfSuccess = DetailNotebookFragment.INITIAL_STATE;
                ij1.l("this$0", notebookFragment);
                // The flag is checked and set before the dialog is built, so a double click cannot
                // stack two confirmation dialogs.
                if (!notebookFragment.isAdded() || notebookFragment.isDialogShowing) {
                    return;
                }
                notebookFragment.isDialogShowing = true;
                AppUtils appUtils = notebookFragment.getUtils();
                FragmentActivity activity = notebookFragment.requireActivity();
                // RemoveNotebookTask is only handed to the remove button's ConfirmClickListener
                // together with the dialog; nothing is removed in this method.
                RemoveNotebookTask RemoveNotebookTask = new RemoveNotebookTask(notebookFragment);
                // Kind 3 falls into the default branch of both NotebookCallbacks methods, so its
                // onDoubleTap clears isDialogShowing. It is wired to the dialog's dismiss listener
                // below.
                NotebookCallbacks notebookCallbacks = new NotebookCallbacks(notebookFragment, 3);
                appUtils.getClass();
                ScreenComponent ScreenComponent = new ScreenComponent(activity, R.style.right_right_dialog);
                View inflate = k2_2.h(activity, R.layout.dialog_remove_data, null, "inflate(...)");
                View findViewById = inflate.findViewById(R.id.tv_content);
                ij1.k("findViewById(...)", findViewById);
                TextView textView = (TextView) findViewById;
                View findViewById2 = inflate.findViewById(R.id.btn_cancel);
                ij1.k("findViewById(...)", findViewById2);
                View btn_cancel = (TextView) findViewById2;
                View findViewById3 = inflate.findViewById(R.id.btn_remove);
                ij1.k("findViewById(...)", findViewById3);
                View btn_remove = (TextView) findViewById3;
                ScreenComponent.setView(inflate);
                ActionDialog ActionDialog = ScreenComponent.create();
                Window ActionDialogWindow = ActionDialog.getWindow();
                if (ActionDialogWindow != null) {
                    k2_2.n(0, ActionDialogWindow);
                }
                textView.setText(activity.getString(R.string.remove_notebook));
                btn_cancel.setOnClickListener(new DialogClickListener(ActionDialog, 22));
                btn_remove.setOnClickListener(new ConfirmClickListener(RemoveNotebookTask, ActionDialog, 10));
                ActionDialog.setOnDismissListener(new DismissListener(16, notebookCallbacks));
                ActionDialog.show();
                return;
            case 3:
                notebookFragment = fragment;
                int progressVisibility = DetailNotebookFragment.INITIAL_STATE;
                ij1.l("this$0", notebookFragment);
                if (!notebookFragment.isAdded()) {
                    return;
                }
                // An idNotebook of 0 is treated as an error here, as it is a skip condition in the
                // other notebook listeners, and a short toast is shown instead of the sheet.
                if (notebookFragment.idNotebook == 0) {
                    Toast.makeText(notebookFragment.requireContext(), notebookFragment.getString(R.string.something_wrong), 0).show();
                    return;
                }
                if (notebookFragment.isDialogShowing) {
                    return;
                }
                Collection collection = notebookFragment.listWord;
                // The current words reach the sheet through the static savedChildrenJson. With an
                // empty or null list, the static keeps whatever was stored before.
                if (collection != null && !collection.isEmpty()) {
                    String previousJson = ChildNotebookSheet.savedChildrenJson;
                    String jsonString = new Gson().toJson(notebookFragment.listWord);
                    ij1.k("toJson(...)", jsonString);
                    ChildNotebookSheet.savedChildrenJson = jsonString;
                }
                String currentJson = ChildNotebookSheet.savedChildrenJson;
                long idNotebook = notebookFragment.idNotebook;
                int themeValue = notebookFragment.getPrefs().getThemeValue();
                Bundle bundle = new Bundle();
                bundle.putInt("THEME_VALUE", themeValue);
                bundle.putLong("ID_CLICK", idNotebook);
                ChildNotebookSheet ChildNotebookSheet = new ChildNotebookSheet();
                ChildNotebookSheet.setArguments(bundle);
                // On dismiss the sheet reports through the fragment's success callback, and on
                // save through onAddWordListener; ID_CLICK carries the notebook id.
                ChildNotebookSheet.dismissListener = notebookFragment.onSuccessCallback;
                ChildNotebookSheet.saveListener = notebookFragment.onAddWordListener;
                if (ChildNotebookSheet.isAdded()) {
                    return;
                }
                try {
                    // This follows the same pattern as the add-vocabulary sheet: raise the flag,
                    // and lower it again if show throws IllegalStateException so the button is not
                    // left without effect.
                    notebookFragment.isDialogShowing = true;
                    ChildNotebookSheet.show(notebookFragment.getChildFragmentManager(), ChildNotebookSheet.getTag());
                    return;
                } catch (IllegalStateException e) {
                    notebookFragment.isDialogShowing = false;
                    return;
                }
            default:
                notebookFragment = fragment;
                int lastModifiedTime = DetailNotebookFragment.INITIAL_STATE;
                ij1.l("this$0", notebookFragment);
                // The click goes to ViewAnimator.animateClick with the value 0.96 and a kind-2
                // NotebookCallbacks, whose onDoubleTap opens the add-vocabulary sheet unless a
                // dialog is already showing.
                ViewAnimator.animateClick(view, new NotebookCallbacks(notebookFragment, 2), 0.96f);
                return;
        }
    }
}
