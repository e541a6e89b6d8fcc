/*
 * Click handler for two buttons of AddTheoryToNotebookSheet: actionType 0 only dismisses the
 * sheet, and any other value passes the selected theory ids as JSON to the sheet's lessonPicker,
 * when one is set, before dismissing.
 */
package app.dialog;

import android.view.View;

import app.banner.events.ImageClickListener;

import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

public final class ItemClickListener implements View.OnClickListener {
    public final int actionType;
    public final AddTheoryToNotebookSheet sheet;

    public ItemClickListener(AddTheoryToNotebookSheet sheet, int actionType) {
        this.actionType = actionType;
        this.sheet = sheet;
    }

    private static void onCloseClick(AddTheoryToNotebookSheet addTheoryToNotebookSheet, View view) {
        ij1.l("this$0", addTheoryToNotebookSheet);
        addTheoryToNotebookSheet.dismiss();
    }

    private static void onConfirmClick(AddTheoryToNotebookSheet addTheoryToNotebookSheet, View view) {
        ij1.l("this$0", addTheoryToNotebookSheet);
        ImageClickListener imageClickListener = addTheoryToNotebookSheet.lessonPicker;
        if (imageClickListener != null) {
            // Gson writes the id collection as a JSON array, for example ids 3 and 8 become [3,8].
            imageClickListener.onImage(new Gson().toJson(addTheoryToNotebookSheet.selectedTheory));
        }
        // Dismisses whether or not a picker was set.
        addTheoryToNotebookSheet.dismiss();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (this.actionType) {
            case 0:
                onCloseClick(this.sheet, v);
                break;
            default:
                onConfirmClick(this.sheet, v);
                break;
        }
    }
}
