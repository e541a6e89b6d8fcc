/*
 * Backs a RecyclerView list of TheoryVocabObject entries with SavedVocabViewHolder rows.
 * onCreateViewHolder inflates item_voca_saved_2 into a new holder. onBindViewHolder fills that
 * holder's binding from the entry at the given position and attaches fresh click listeners that
 * capture the entry and its position. The chooseMode flag and the listener fields are shared with
 * those handlers: VocabClickRunnable reads chooseMode, answerListener and wordListener when a row
 * is double-tapped.
 */
package app.theory.adapter;

import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;

import app.ui.binding.ItemVocaSavedBinding;

import app.banner.events.IdCallback;
import app.banner.events.AnswerCallback;
import app.banner.events.ImageClickListener;
import app.banner.events.ItemCheckCallback;
import app.theory.VocabSaveListener;
import app.notebook.VocabActionCallback;
import app.notebook.VocabSaveToggleListener;
import app.notebook.VocabResultCallback;
import app.dialog.CallbackDispatcher;
import app.callavan.ItemClickListener;
import app.adapter.ClickHandler;
import app.adapter.ClickHandler2;
import app.adapter3.ClickListener;
import compat.ContextColors;
import compat.ResourceCompat;
import util.TextFormatter;
import html.HtmlUtils;

public final class SavedVocabAdapter extends RouteAdapter {

    /**
     * Used to resolve drawables, strings and animations, and kept for the adapter's whole
     * lifetime.
     */
    public final Context context;
    /**
     * Starts false and is not set in this class; while true, a double tap toggles a row's choose
     * overlay instead of passing on its word.
     */
    public boolean chooseMode;
    /**
     * Holds the list passed in, not a copy, and is read by position in getItemCount and
     * onBindViewHolder; each element is cast to TheoryVocabObject, so any other element type fails
     * at bind time.
     */
    public ArrayList words;
    public final ImageClickListener favoriteListener;
    public final IdCallback deleteListener;
    public final ImageClickListener wordListener;
    public final AnswerCallback noteListener;
    public final ItemCheckCallback answerListener;

    public SavedVocabAdapter(Context context, ArrayList<TheoryVocabObject> arrayList, VocabActionCallback favoriteListener, VocabSaveToggleListener deleteListener, VocabActionCallback wordListener, VocabResultCallback noteListener, ItemCheckCallback answerListener) {
        this.context = context;
        this.words = arrayList;
        this.favoriteListener = favoriteListener;
        this.deleteListener = deleteListener;
        this.wordListener = wordListener;
        this.noteListener = noteListener;
        this.answerListener = answerListener;
    }

    @Override
    public int getItemCount() {
        return this.words.size();
    }

    @Override
    public void onBindViewHolder(RouteItemViewHolder routeItemViewHolder, final int i) {
        final SavedVocabViewHolder savedVocabViewHolder = (SavedVocabViewHolder) routeItemViewHolder;
        // A position at or beyond the list size is skipped, which leaves the reused row showing
        // whatever it showed before.
        if (i < this.words.size()) {
            TheoryVocabObject theoryVocabObject = (TheoryVocabObject) this.words.get(i);
            final TheoryVocabObject theoryVocabObject2 = theoryVocabObject;
            ItemVocaSavedBinding itemVocaSavedBinding = savedVocabViewHolder.binding;
            Object colors = ContextColors.colors;
            // Saved entries get ic_star; all others get ic_unmark_2.
            itemVocaSavedBinding.starIcon.setImageDrawable(ResourceCompat.getDrawable(this.context, theoryVocabObject2.isSave() ? R.drawable.ic_star : R.drawable.ic_unmark_2));
            itemVocaSavedBinding.wordText.setText(theoryVocabObject2.getWord());
            // A null or empty pronunciation hides the view (8 is View.GONE), so it takes no space;
            // otherwise "kæt" is shown as "/kæt/". Kind and meaning follow the same
            // hide-when-empty rule, without the slashes.
            if (theoryVocabObject2.getPronounce() == null || theoryVocabObject2.getPronounce().length() <= 0) {
                itemVocaSavedBinding.pronounceText.setVisibility(8);
            } else {
                itemVocaSavedBinding.pronounceText.setText("/" + theoryVocabObject2.getPronounce() + "/");
                itemVocaSavedBinding.pronounceText.setVisibility(0);
            }
            if (theoryVocabObject2.getKindWord() == null || theoryVocabObject2.getKindWord().length() <= 0) {
                itemVocaSavedBinding.kindWordText.setVisibility(8);
            } else {
                itemVocaSavedBinding.kindWordText.setText(theoryVocabObject2.getKindWord());
                itemVocaSavedBinding.kindWordText.setVisibility(0);
            }
            if (theoryVocabObject2.getShortMean() == null || theoryVocabObject2.getShortMean().length() <= 0) {
                itemVocaSavedBinding.shortMeanText.setVisibility(8);
            } else {
                itemVocaSavedBinding.shortMeanText.setText(theoryVocabObject2.getShortMean());
                itemVocaSavedBinding.shortMeanText.setVisibility(0);
            }
            // An empty note shows the add_note string underlined with an HTML u tag as a prompt;
            // length() is called on getNote() directly, so the entry's note must be non-null.
            if (theoryVocabObject2.getNote().length() == 0) {
                TextView textView = itemVocaSavedBinding.noteText;
                String str = "<u>" + this.context.getString(R.string.add_note) + "</u>";
                textView.setText(HtmlUtils.fromHtml(str, 63));
            } else {
                itemVocaSavedBinding.noteText.setText(theoryVocabObject2.getNote());
            }
            // The save icon is made visible on every bind, so a recycled row never keeps it
            // hidden.
            itemVocaSavedBinding.saveIcon.setVisibility(0);
            // Rows already picked for the game show the choose overlay and make the star invisible
            // (4 is View.INVISIBLE), which keeps its layout space. Other rows remove the overlay
            // entirely and show the star.
            if (theoryVocabObject2.isChooseGame()) {
                itemVocaSavedBinding.relativeChoose.setVisibility(0);
                itemVocaSavedBinding.starIcon.setVisibility(4);
            } else {
                itemVocaSavedBinding.relativeChoose.setVisibility(8);
                itemVocaSavedBinding.starIcon.setVisibility(0);
            }
            // Listeners are replaced on every bind so that a recycled holder acts on its current
            // entry and position rather than on the one it showed before.
            savedVocabViewHolder.binding.root.setOnClickListener(new ItemClickListener(this, theoryVocabObject2, savedVocabViewHolder, i, 3));
            savedVocabViewHolder.binding.saveIcon.setOnClickListener(new ClickHandler2(this, 11, theoryVocabObject2));
            savedVocabViewHolder.binding.starIcon.setOnClickListener(new ClickHandler(this, i, 11));
            itemVocaSavedBinding.noteText.setOnClickListener(new ClickListener(theoryVocabObject2, this.noteListener, i, 7));
        }
    }

    @Override
    public RouteItemViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        View viewInflate = TextFormatter.getInflater("parent", recyclerView, "from(...)").inflate(R.layout.item_voca_saved_2, recyclerView, false);
        ij1.k("inflate(...)", viewInflate);
        // SavedVocabViewHolder's constructor throws if the inflated layout lacks any required id,
        // so layout mismatches surface here rather than in onBindViewHolder.
        return new SavedVocabViewHolder(viewInflate);
    }
}
