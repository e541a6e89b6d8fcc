/*
 * Handles taps in a word-detail dialog. Each index first hides the dialog's cardView and then
 * acts: 0 does nothing more, and 1 and 2 run RecordToggleTask 0 or 1 through the click animation
 * at 0.96. Index 3 and any higher index call showPeople on the dialog's word, with true or false.
 */
package app.dialog;

import android.view.View;

import androidx.cardview.widget.CardView;

import animation.ViewAnimator;
import app.ui.binding.WordDetailBinding;
import com.google.android.gms.internal.ads.ij1;

public final class CardClickListener implements View.OnClickListener {
    public final int index;
    public final WordDetailDialog owner;

    public CardClickListener(WordDetailDialog wordDetailDialog, int index) {
        this.index = index;
        this.owner = wordDetailDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.index;
        WordDetailDialog wordDetailDialog = this.owner;
        switch (action) {
            case 0: {
                int defaultInt = WordDetailDialog.DEFAULT_INT;
                ij1.l("this$0", wordDetailDialog);
                WordDetailBinding wordDetailBinding = wordDetailDialog.binding;
                ij1.h(wordDetailBinding);
                ((CardView) wordDetailBinding.cardView).setVisibility(8);
                return;
            }
            case 1: {
                int defaultInt = WordDetailDialog.DEFAULT_INT;
                ij1.l("this$0", wordDetailDialog);
                WordDetailBinding wordDetailBinding2 = wordDetailDialog.binding;
                ij1.h(wordDetailBinding2);
                ((CardView) wordDetailBinding2.cardView).setVisibility(8);
                // RecordToggleTask 0 starts or stops a recording into the dialog's files
                // directory.
                ViewAnimator.animateClick(view, new RecordToggleTask(wordDetailDialog, 0), 0.96f);
                return;
            }
            case 2: {
                int defaultInt = WordDetailDialog.DEFAULT_INT;
                ij1.l("this$0", wordDetailDialog);
                WordDetailBinding wordDetailBinding3 = wordDetailDialog.binding;
                ij1.h(wordDetailBinding3);
                ((CardView) wordDetailBinding3.cardView).setVisibility(8);
                // RecordToggleTask 1 plays back the last recording, but only when a path is set
                // and nothing is already playing.
                ViewAnimator.animateClick(view, new RecordToggleTask(wordDetailDialog, 1), 0.96f);
                return;
            }
            case 3: {
                int defaultInt = WordDetailDialog.DEFAULT_INT;
                ij1.l("this$0", wordDetailDialog);
                WordDetailBinding wordDetailBinding4 = wordDetailDialog.binding;
                ij1.h(wordDetailBinding4);
                ((CardView) wordDetailBinding4.cardView).setVisibility(8);
                // Index 3 passes true to showPeople; the default case below passes false for the
                // same word.
                wordDetailDialog.showPeople(wordDetailDialog.word, true);
                return;
            }
            default: {
                int defaultInt = WordDetailDialog.DEFAULT_INT;
                ij1.l("this$0", wordDetailDialog);
                WordDetailBinding wordDetailBinding5 = wordDetailDialog.binding;
                ij1.h(wordDetailBinding5);
                ((CardView) wordDetailBinding5.cardView).setVisibility(8);
                wordDetailDialog.showPeople(wordDetailDialog.word, false);
                return;
            }
        }
    }
}
