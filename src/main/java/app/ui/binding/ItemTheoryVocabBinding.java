package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * View binding of layout item_theory_vocab (a word row of the theory vocabulary list): the card, its
 * save star, the speaker icon that gives way to the choose mark, the option row, the main and choose
 * layouts and the word's texts.
 */
public final class ItemTheoryVocabBinding {
    public final CardView cardRoot;
    public final ImageView saveButton;
    public final ImageView chooseIcon;
    public final CardView cardView;
    public final LinearLayout lineOption;
    public final RelativeLayout relationMain;
    public final RelativeLayout chooseLayout;
    public final TextView meanText;
    public final TextView noteText;
    public final TextView phoneticText;
    public final TextView wordText;

    public ItemTheoryVocabBinding(CardView cardRoot, ImageView saveButton, ImageView chooseIcon, CardView cardView,
            LinearLayout lineOption, RelativeLayout relationMain, RelativeLayout chooseLayout, TextView meanText,
            TextView noteText, TextView phoneticText, TextView wordText) {
        this.cardRoot = cardRoot;
        this.saveButton = saveButton;
        this.chooseIcon = chooseIcon;
        this.cardView = cardView;
        this.lineOption = lineOption;
        this.relationMain = relationMain;
        this.chooseLayout = chooseLayout;
        this.meanText = meanText;
        this.noteText = noteText;
        this.phoneticText = phoneticText;
        this.wordText = wordText;
    }
}
