/*
 * Handles two buttons of the add-word-to-notebook sheet. Index 0 dismisses the sheet, and any
 * other index opens the create-notebook dialog through AppUtils, handing it ActionDispatcher 3 and
 * ActionDispatcher 8, both bound to the same sheet.
 */
package app.dialog;

import android.view.View;

import app.listener.dispatch.ActionDispatcher;
import app.language.AppUtils;
import com.google.android.gms.internal.ads.ij1;

public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final AddWordToNotebookSheet owner;

    public ActionClickListener(AddWordToNotebookSheet addWordToNotebookSheet, int index) {
        this.index = index;
        this.owner = addWordToNotebookSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.index;
        AddWordToNotebookSheet addWordToNotebookSheet = this.owner;
        switch (action) {
            case 0: {
                int defaultFlag = AddWordToNotebookSheet.defaultFlag;
                ij1.l("this$0", addWordToNotebookSheet);
                addWordToNotebookSheet.dismiss();
                return;
            }
            default: {
                int defaultFlag = AddWordToNotebookSheet.defaultFlag;
                ij1.l("this$0", addWordToNotebookSheet);
                // Runs only while the sheet is attached, since requireActivity needs that.
                // isAdding is set before the dialog opens so a second tap cannot open another one,
                // and nothing in this listener clears the flag again.
                if (addWordToNotebookSheet.isAdded() && !addWordToNotebookSheet.isAdding) {
                    addWordToNotebookSheet.isAdding = true;
                    AppUtils.showCreateNotebookDialog(addWordToNotebookSheet.requireActivity(), new ActionDispatcher(3, addWordToNotebookSheet), new ActionDispatcher(8, addWordToNotebookSheet));
                    return;
                }
                return;
            }
        }
    }
}
