/*
 * Backs a RecyclerView list of TheoryVocabObject entries with CardViewHolder rows built from
 * item_theory_vocab. onCreateViewHolder inflates the layout and assembles an
 * ItemTheoryVocabBinding itself, checking each required child id in turn. onBindViewHolder writes
 * the entry's word, pronunciation, meaning, note, save state and choose state into that binding.
 * Each bind also installs new click and long-click listeners that are handed this adapter, the
 * entry and, for most of them, the position, so a recycled row always acts on the entry it
 * currently shows.
 */
package app.theory.adapter;

import app.banner.events.AnswerCallback;
import app.banner.events.IdCallback;
import app.banner.events.ImageClickListener;
import app.banner.events.ItemCheckCallback;
import app.theory.VocabSaveListener;
import dispatch.CallbackDispatcher;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;
import app.theory.VocabCallback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import html.HtmlUtils;
import format.StringFormatter;
import kotlin.text.CharsKt;
import compat.ContextColors;
import compat.ResourceCompat;
import util.TextFormatter;
import app.ui.binding.ItemTheoryVocabBinding;
import app.adapter3.ClickActionListener;
import app.adapter3.LongClickActionListener;
import app.adapter3.ClickListener;
import app.callavan.ItemClickListener;
import app.adapter.ClickHandler;

public final class TheoryVocabAdapter extends RouteAdapter {

    /**
     * Used for the add_note string; the save drawable is instead resolved with the card's own
     * context.
     */
    public final Context context;
    public boolean expanded;
    /**
     * Holds the list passed to the constructor, not a copy; onBindViewHolder casts every element
     * to TheoryVocabObject.
     */
    public List items;
    public final ItemCheckCallback answerListener;
    public final IdCallback clickListener;
    public final AnswerCallback speakListener;
    public final ImageClickListener saveListener;
    public final ImageClickListener starListener;
    public final VocabSaveListener itemListener;
    /**
     * Selects the drawable for unsaved entries: 0 gives ic_unstar_black, and any other value gives
     * ic_unstar.
     */
    public final int starStyle;

    public TheoryVocabAdapter(ArrayList words, AnswerCallback speakCallback, ImageClickListener saveCallback, ImageClickListener starCallback, VocabSaveListener itemCallback, Context context, IdCallback clickCallback, ItemCheckCallback answerCallback, int style) {
        this.items = words;
        this.speakListener = speakCallback;
        this.saveListener = saveCallback;
        this.starListener = starCallback;
        this.itemListener = itemCallback;
        this.context = context;
        this.clickListener = clickCallback;
        this.answerListener = answerCallback;
        this.starStyle = style;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RouteItemViewHolder routeItemViewHolder, final int i) {
        final CardViewHolder cardViewHolder = (CardViewHolder) routeItemViewHolder;
        // Positions past the end of items are skipped, so a stale bind leaves the row unchanged.
        if (i < this.items.size()) {
            final TheoryVocabObject theoryVocabObject = (TheoryVocabObject) this.items.get(i);
            ItemTheoryVocabBinding itemTheoryVocabBinding = cardViewHolder.binding;
            TextView textView = (TextView) itemTheoryVocabBinding.wordText;
            String word = theoryVocabObject.getWord();
            // A null word is treated as empty, and an empty word is shown as it is, without
            // capitalising.
            if (word == null) {
                word = "";
            }
            // Only the first character is title-cased, using the default locale, and only if it is
            // lower case: "apple" becomes "Apple", while a one-letter word such as "a" becomes "A"
            // with an empty remainder from substring(1).
            if (word.length() > 0) {
                StringBuilder sb = new StringBuilder();
                char cCharAt = word.charAt(0);
                sb.append(Character.isLowerCase(cCharAt) ? CharsKt.titlecase(cCharAt, Locale.getDefault()) : String.valueOf(cCharAt));
                String strSubstring = word.substring(1);
                ij1.k("substring(...)", strSubstring);
                sb.append(strSubstring);
                word = sb.toString();
            }
            textView.setText(word);
            String pronounce = theoryVocabObject.getPronounce();
            // The pronunciation is wrapped in slashes, so "wɜːd" becomes "/wɜːd/". When it is null
            // the phonetic view is cleared.
            if (pronounce != null) {
                ((TextView) itemTheoryVocabBinding.phoneticText).setText(StringFormatter.concat("/", pronounce, "/"));
            } else {
                ((TextView) itemTheoryVocabBinding.phoneticText).setText("");
            }
            TextView textView2 = (TextView) itemTheoryVocabBinding.meanText;
            // The short meaning gets the same null-to-empty and first-letter treatment as the
            // word; unlike in SavedVocabAdapter, an empty meaning leaves the view visible with no
            // text.
            String shortMean = theoryVocabObject.getShortMean();
            if (shortMean == null) {
                shortMean = "";
            }
            if (shortMean.length() > 0) {
                StringBuilder sb2 = new StringBuilder();
                char cCharAt2 = shortMean.charAt(0);
                sb2.append(Character.isLowerCase(cCharAt2) ? CharsKt.titlecase(cCharAt2, Locale.getDefault()) : String.valueOf(cCharAt2));
                String strSubstring2 = shortMean.substring(1);
                ij1.k("substring(...)", strSubstring2);
                sb2.append(strSubstring2);
                shortMean = sb2.toString();
            }
            textView2.setText(shortMean);
            // An entry chosen for the game shows the choose overlay and hides the choose icon
            // while keeping its space (4 is View.INVISIBLE); otherwise the overlay is removed from
            // layout (8 is View.GONE) and the icon is shown.
            if (theoryVocabObject.isChooseGame()) {
                ((RelativeLayout) itemTheoryVocabBinding.chooseLayout).setVisibility(0);
                ((ImageView) itemTheoryVocabBinding.chooseIcon).setVisibility(4);
            } else {
                ((RelativeLayout) itemTheoryVocabBinding.chooseLayout).setVisibility(8);
                ((ImageView) itemTheoryVocabBinding.chooseIcon).setVisibility(0);
            }
            ((ImageView) itemTheoryVocabBinding.chooseIcon).setOnClickListener(new ClickActionListener(itemTheoryVocabBinding, this, theoryVocabObject, 4));
            ((ImageView) itemTheoryVocabBinding.chooseIcon).setOnLongClickListener(new LongClickActionListener(this, 3, theoryVocabObject));
            // The same ImageView gets its drawable here and its click listener at the end of the
            // bind.
            ImageView imageView = (ImageView) itemTheoryVocabBinding.saveButton;
            Context context = ((CardView) itemTheoryVocabBinding.cardRoot).getContext();
            // Saved entries always show ic_star; unsaved ones are chosen by starStyle, so
            // starStyle 1 with an unsaved entry gives ic_unstar.
            int i2 = theoryVocabObject.isSave() ? R.drawable.ic_star : this.starStyle == 0 ? R.drawable.ic_unstar_black : R.drawable.ic_unstar;
            Object colors = ContextColors.colors;
            imageView.setImageDrawable(ResourceCompat.getDrawable(context, i2));
            // An empty note is replaced by an underlined add_note prompt built as HTML; length()
            // is called on the note directly, so it must be non-null.
            if (theoryVocabObject.getNote().length() == 0) {
                TextView textView3 = (TextView) itemTheoryVocabBinding.noteText;
                String str = "<u>" + this.context.getString(R.string.add_note) + "</u>";
                textView3.setText(HtmlUtils.fromHtml(str, 63));
            } else {
                ((TextView) itemTheoryVocabBinding.noteText).setText(theoryVocabObject.getNote());
            }
            ((TextView) itemTheoryVocabBinding.noteText).setOnClickListener(new ClickListener(theoryVocabObject, this, i, 5));
            ((CardView) itemTheoryVocabBinding.cardView).setOnClickListener(new ItemClickListener(this, theoryVocabObject, itemTheoryVocabBinding, i, 1));
            ((CardView) itemTheoryVocabBinding.cardView).setOnLongClickListener(new VocabLongClickListener(theoryVocabObject, itemTheoryVocabBinding, this, i));
            // Like the other listeners, this one is recreated on each bind, so a recycled row
            // targets its current position i.
            imageView.setOnClickListener(new ClickHandler(this, i, 9));
        }
    }

    @Override
    public RouteItemViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        ij1.l("parent", recyclerView);
        View viewInflateLayout = TextFormatter.inflateLayout(recyclerView, R.layout.item_theory_vocab, recyclerView, false);
        // i2 names the id whose lookup comes next, so the exception below reports the first
        // missing child; a layout lacking tv_note but holding every earlier id reports tv_note.
        int i2 = com.belmevex.migiitoeic.R.id.btn_save;
        ImageView imageView = (ImageView) com.bumptech.glide.c_2.e(viewInflateLayout, com.belmevex.migiitoeic.R.id.btn_save);
        if (imageView != null) {
            i2 = com.belmevex.migiitoeic.R.id.btn_speaker;
            ImageView imageView2 = (ImageView) com.bumptech.glide.c_2.e(viewInflateLayout, com.belmevex.migiitoeic.R.id.btn_speaker);
            if (imageView2 != null) {
                // The inflated root must itself be a CardView; it fills both the first and the
                // fourth argument of the binding.
                CardView cardView = (CardView) viewInflateLayout;
                i2 = com.belmevex.migiitoeic.R.id.line_option;
                LinearLayout linearLayout = (LinearLayout) com.bumptech.glide.c_2.e(viewInflateLayout, com.belmevex.migiitoeic.R.id.line_option);
                if (linearLayout != null) {
                    i2 = com.belmevex.migiitoeic.R.id.relation_main;
                    RelativeLayout relativeLayout = (RelativeLayout) com.bumptech.glide.c_2.e(viewInflateLayout, com.belmevex.migiitoeic.R.id.relation_main);
                    if (relativeLayout != null) {
                        i2 = com.belmevex.migiitoeic.R.id.relative_choose;
                        RelativeLayout relativeLayout2 = (RelativeLayout) com.bumptech.glide.c_2.e(viewInflateLayout, com.belmevex.migiitoeic.R.id.relative_choose);
                        if (relativeLayout2 != null) {
                            i2 = com.belmevex.migiitoeic.R.id.tv_mean;
                            TextView textView = (TextView) com.bumptech.glide.c_2.e(viewInflateLayout, com.belmevex.migiitoeic.R.id.tv_mean);
                            if (textView != null) {
                                i2 = com.belmevex.migiitoeic.R.id.tv_note;
                                TextView textView2 = (TextView) com.bumptech.glide.c_2.e(viewInflateLayout, com.belmevex.migiitoeic.R.id.tv_note);
                                if (textView2 != null) {
                                    i2 = com.belmevex.migiitoeic.R.id.tv_phonetic;
                                    TextView textView3 = (TextView) com.bumptech.glide.c_2.e(viewInflateLayout, com.belmevex.migiitoeic.R.id.tv_phonetic);
                                    if (textView3 != null) {
                                        i2 = com.belmevex.migiitoeic.R.id.tv_word;
                                        TextView textView4 = (TextView) com.bumptech.glide.c_2.e(viewInflateLayout, com.belmevex.migiitoeic.R.id.tv_word);
                                        if (textView4 != null) {
                                            // Reached only when all nine child lookups succeeded;
                                            // the holder wraps the finished binding.
                                            return new CardViewHolder(new ItemTheoryVocabBinding(cardView, imageView, imageView2, cardView, linearLayout, relativeLayout, relativeLayout2, textView, textView2, textView3, textView4));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends here with the full resource name of i2, so no holder is returned
        // for a layout missing a required child.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflateLayout.getResources().getResourceName(i2)));
    }
}
