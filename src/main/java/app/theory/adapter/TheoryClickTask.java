package app.theory.adapter;

import android.widget.CheckBox;

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;

import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;
import app.banner.events.ToggleCallback;
import app.tasks.ActionDialog;

/**
 * Runs once a click animation (ClickActionListener) has finished. Mode 1, the speaker icon of a
 * theory vocabulary row (first: the row's binding, second: TheoryVocabAdapter, third: the word):
 * the word goes to the adapter's saveListener, the listener the same icon's long press uses. Mode
 * 3, the checkbox dialog (first: ToggleCallback, second: CheckBox, third: ActionDialog): the
 * callback gets whether the box is checked and the dialog is dismissed.
 */
public final class TheoryClickTask implements DoubleTapListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int mode;

    public TheoryClickTask(Object first, Object second, Object third, int mode) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.mode = mode;
    }

    @Override
    public void onDoubleTap() {
        switch (mode) {
            case 1: {
                TheoryVocabAdapter adapter = (TheoryVocabAdapter) second;
                TheoryVocabObject vocab = (TheoryVocabObject) third;
                ImageClickListener listener = adapter.saveListener;
                if (listener != null) {
                    listener.onImage(vocab.getWord());
                }
                return;
            }
            default: {
                ToggleCallback callback = (ToggleCallback) first;
                CheckBox checkBox = (CheckBox) second;
                ActionDialog dialog = (ActionDialog) third;
                if (callback != null) {
                    callback.onToggle(checkBox.isChecked());
                }
                dialog.dismiss();
            }
        }
    }
}
