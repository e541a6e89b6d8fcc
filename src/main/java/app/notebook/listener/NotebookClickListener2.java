/*
 * Click handler for the notebook-list fragment whose action depends on mode. Mode 0 pops the back
 * stack, and any other value opens the add-notebook input dialog, which is wired to an
 * AddNotebookCallback for the same fragment.
 */
package app.notebook.listener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belmevex.migiitoeic.view.fragment.notebook.MoreNotebookFragment;

import app.listener.dispatch.ActionDispatcher;

import app.language.AppUtils;

public final class NotebookClickListener2 implements View.OnClickListener {
    public final int mode;
    public final MoreNotebookFragment fragment;

    public NotebookClickListener2(final MoreNotebookFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode){
            case 0:{
                this.fragment.getNavController().popBackStack();
                break;
            }
            default:{
                // Guard so that only one add-notebook dialog is opened
                if (this.fragment.isAdded() && !this.fragment.isDialogShowing) {
                    // The flag is set before the dialog opens, so further taps are ignored until
                    // the fragment clears isDialogShowing; nothing here resets it.
                    this.fragment.isDialogShowing = true;
                    final AppUtils appUtils = this.fragment.getUtils();
                    // requireActivity would throw on a detached fragment; the isAdded check above
                    // rules that out.
                    final FragmentActivity activity = this.fragment.requireActivity();
                    final AddNotebookCallback callback = new AddNotebookCallback(this.fragment);
                    final ActionDispatcher dispatcher = new ActionDispatcher(25, this.fragment);
                    appUtils.showInputDialog(activity, callback, dispatcher);
                }
                break;
            }
        }
    }
}
