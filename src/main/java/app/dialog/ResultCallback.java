/*
 * Relays a string picked in the practice history sheet to one of that sheet's two picker
 * listeners, closing the sheet first. Kinds 0 and 2 go to levelPicker, while kind 1 and every
 * other kind go to lessonPicker.
 */
package app.dialog;

import app.banner.events.ImageClickListener;

public final class ResultCallback implements ImageClickListener {
    /**
     * The four switch paths pair up, so kind 2 behaves like 0, and any value other than 0 to 2
     * behaves like 1.
     */
    public final int kind;
    public final HistoryPracticeSheet sheet;

    public ResultCallback(HistoryPracticeSheet historyPracticeSheet, int kind) {
        this.kind = kind;
        this.sheet = historyPracticeSheet;
    }

    /**
     * The sheet is dismissed before the string is forwarded, so the listener runs after the
     * dismiss call. When the chosen listener is null, the sheet simply closes and the string is
     * dropped.
     */
    @Override
    public final void onImage(String str) {
        switch (this.kind) {
            case 0:
                HistoryPracticeSheet historyPracticeSheet = this.sheet;
                historyPracticeSheet.dismiss();
                ImageClickListener imageClickListener = historyPracticeSheet.levelPicker;
                if (imageClickListener != null) {
                    imageClickListener.onImage(str);
                    return;
                }
                return;
            case 1:
                HistoryPracticeSheet historyPracticeSheet2 = this.sheet;
                historyPracticeSheet2.dismiss();
                ImageClickListener imageClickListener2 = historyPracticeSheet2.lessonPicker;
                if (imageClickListener2 != null) {
                    imageClickListener2.onImage(str);
                    return;
                }
                return;
            case 2:
                HistoryPracticeSheet historyPracticeSheet3 = this.sheet;
                historyPracticeSheet3.dismiss();
                ImageClickListener imageClickListener3 = historyPracticeSheet3.levelPicker;
                if (imageClickListener3 != null) {
                    imageClickListener3.onImage(str);
                    return;
                }
                return;
            default:
                HistoryPracticeSheet historyPracticeSheet4 = this.sheet;
                historyPracticeSheet4.dismiss();
                ImageClickListener imageClickListener4 = historyPracticeSheet4.lessonPicker;
                if (imageClickListener4 != null) {
                    imageClickListener4.onImage(str);
                    return;
                }
                return;
        }
    }
}
