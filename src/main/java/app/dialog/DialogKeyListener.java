/*
 * Back-key handling for eight bottom sheets and dialogs through one listener type: actionType
 * picks which sheet class the stored sheet is cast to and which handler runs. Each handler reacts
 * only to key code 4, KeyEvent.KEYCODE_BACK, by calling the sheet's optional dismiss callback and
 * then dismissing the sheet, returning true so the key counts as handled. Any other key returns
 * false and is left to the dialog's default handling.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.banner.events.DoubleTapListener;
import app.base.BaseBottomSheetDialog;

import com.google.android.gms.internal.ads.ij1;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    /**
     * 0 to 6 name a specific sheet class; any other value is treated as a ShareRankDialog.
     */
    public final int actionType;
    /**
     * Must be of the class actionType names; otherwise the cast in onKey throws
     * ClassCastException.
     */
    public final BaseBottomSheetDialog sheet;

    /**
     * One instance is bound to one sheet and one code, and both are final, so the mapping cannot
     * change after construction.
     */
    public DialogKeyListener(BaseBottomSheetDialog sheet, int actionType) {
        this.actionType = actionType;
        this.sheet = sheet;
    }

    /**
     * The handlers below differ only in sheet class and in the field that holds the callback.
     */
    private static boolean onAddTheoryKey(AddTheoryToNotebookSheet addTheoryToNotebookSheet, DialogInterface dialog, int keyCode, KeyEvent event) {
        ij1.l("this$0", addTheoryToNotebookSheet);
        if (keyCode != 4) {
            return false;
        }
        // The callback runs before dismiss(), while the sheet is still showing.
        DoubleTapListener doubleTapListener = addTheoryToNotebookSheet.dismissTask;
        if (doubleTapListener != null) {
            doubleTapListener.onDoubleTap();
        }
        // The sheet is dismissed even when no callback is set.
        addTheoryToNotebookSheet.dismiss();
        // Returning true stops the dialog from running its own back handling too.
        return true;
    }

    private static boolean onChildNotebookKey(ChildNotebookSheet childNotebookSheet, DialogInterface dialog, int keyCode, KeyEvent event) {
        ij1.l("this$0", childNotebookSheet);
        if (keyCode != 4) {
            return false;
        }
        // This sheet keeps its callback in dismissListener.
        DoubleTapListener doubleTapListener = childNotebookSheet.dismissListener;
        if (doubleTapListener != null) {
            doubleTapListener.onDoubleTap();
        }
        childNotebookSheet.dismiss();
        return true;
    }

    private static boolean onExamRankKey(ExamRankSheet rankSheet, DialogInterface dialog, int keyCode, KeyEvent event) {
        ij1.l("this$0", rankSheet);
        if (keyCode != 4) {
            return false;
        }
        // Held in dismissCallback here.
        DoubleTapListener doubleTapListener = rankSheet.dismissCallback;
        if (doubleTapListener != null) {
            doubleTapListener.onDoubleTap();
        }
        rankSheet.dismiss();
        return true;
    }

    private static boolean onCertificateKey(CertificateBottomSheet certificateBottomSheet, DialogInterface dialog, int keyCode, KeyEvent event) {
        ij1.l("this$0", certificateBottomSheet);
        if (keyCode != 4) {
            return false;
        }
        DoubleTapListener doubleTapListener = certificateBottomSheet.dismissListener;
        if (doubleTapListener != null) {
            doubleTapListener.onDoubleTap();
        }
        certificateBottomSheet.dismiss();
        return true;
    }

    private static boolean onHistoryPracticeKey(HistoryPracticeSheet historyPracticeSheet, DialogInterface dialog, int keyCode, KeyEvent event) {
        ij1.l("this$0", historyPracticeSheet);
        if (keyCode != 4) {
            return false;
        }
        // Held in dismissTask, as in the theory sheet.
        DoubleTapListener doubleTapListener = historyPracticeSheet.dismissTask;
        if (doubleTapListener != null) {
            doubleTapListener.onDoubleTap();
        }
        historyPracticeSheet.dismiss();
        return true;
    }

    private static boolean onAddWordKey(AddWordToNotebookSheet addWordToNotebookSheet, DialogInterface dialog, int keyCode, KeyEvent event) {
        ij1.l("this$0", addWordToNotebookSheet);
        if (keyCode != 4) {
            return false;
        }
        // Held in dismissCallback, like the exam rank sheet.
        DoubleTapListener doubleTapListener = addWordToNotebookSheet.dismissCallback;
        if (doubleTapListener != null) {
            doubleTapListener.onDoubleTap();
        }
        addWordToNotebookSheet.dismiss();
        return true;
    }

    private static boolean onAudioSettingKey(AudioSettingBottomSheet audioSettingBottomSheet, DialogInterface dialog, int keyCode, KeyEvent event) {
        ij1.l("this$0", audioSettingBottomSheet);
        if (keyCode != 4) {
            return false;
        }
        // Held in dismissListener, like the certificate and child notebook sheets.
        DoubleTapListener doubleTapListener = audioSettingBottomSheet.dismissListener;
        if (doubleTapListener != null) {
            doubleTapListener.onDoubleTap();
        }
        audioSettingBottomSheet.dismiss();
        return true;
    }

    /**
     * ShareRankDialog goes through the same back-key path as the bottom sheets, reached by the
     * default case.
     */
    private static boolean onShareRankKey(ShareRankDialog shareRankDialog, DialogInterface dialog, int keyCode, KeyEvent event) {
        ij1.l("this$0", shareRankDialog);
        if (keyCode != 4) {
            return false;
        }
        DoubleTapListener doubleTapListener = shareRankDialog.dismissListener;
        if (doubleTapListener != null) {
            doubleTapListener.onDoubleTap();
        }
        shareRankDialog.dismiss();
        return true;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Each case must stay paired with the sheet class passed to the constructor for the same
        // code; the default case also catches values past 6.
        switch (this.actionType) {
            case 0:
                return onAddTheoryKey((AddTheoryToNotebookSheet) this.sheet, dialog, keyCode, event);
            case 1:
                return onChildNotebookKey((ChildNotebookSheet) this.sheet, dialog, keyCode, event);
            case 2:
                return onExamRankKey((ExamRankSheet) this.sheet, dialog, keyCode, event);
            case 3:
                return onCertificateKey((CertificateBottomSheet) this.sheet, dialog, keyCode, event);
            case 4:
                return onHistoryPracticeKey((HistoryPracticeSheet) this.sheet, dialog, keyCode, event);
            case 5:
                return onAddWordKey((AddWordToNotebookSheet) this.sheet, dialog, keyCode, event);
            case 6:
                return onAudioSettingKey((AudioSettingBottomSheet) this.sheet, dialog, keyCode, event);
            default:
                return onShareRankKey((ShareRankDialog) this.sheet, dialog, keyCode, event);
        }
    }
}
