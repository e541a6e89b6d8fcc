package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * View binding of layout item_voca_saved (a saved word row), under the names its adapter reads:
 * the save star (btn_save), the speaker (btn_speaker), the game-choice marker (relative_choose),
 * the word, its pronunciation, kind, short meaning and note.
 */
public final class ItemVocaSavedBinding {
    public final CardView root;
    public final ImageView starIcon;
    public final ImageView saveIcon;
    public final RelativeLayout relativeChoose;
    public final TextView kindWordText;
    public final TextView shortMeanText;
    public final TextView noteText;
    public final TextView pronounceText;
    public final TextView wordText;
    public final View viewBottom;

    public ItemVocaSavedBinding(ImageView btnSave, ImageView btnSpeaker, CardView root, RelativeLayout relativeChoose,
            TextView tvKindWord, TextView tvMean, TextView tvNote, TextView tvPro, TextView tvWord, View viewBottom) {
        this.starIcon = btnSave;
        this.saveIcon = btnSpeaker;
        this.root = root;
        this.relativeChoose = relativeChoose;
        this.kindWordText = tvKindWord;
        this.shortMeanText = tvMean;
        this.noteText = tvNote;
        this.pronounceText = tvPro;
        this.wordText = tvWord;
        this.viewBottom = viewBottom;
    }
}
