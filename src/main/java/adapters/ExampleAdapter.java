/*
 * Fills rows of the item_vocabulary_word_content_example layout from a list of
 * ValdeToObject.Example entries. onCreateViewHolder inflates a row and wraps it in
 * ExampleViewHolder2, and onBindViewHolder fills that holder's binding. The getE sentence goes to
 * tvE as HTML, with the token holding word wrapped in a font tag. The getM text goes to tvV after
 * capitalize. WordMeaningAdapter builds one of these per meaning and passes its own word and
 * listeners, so example rows highlight the same text as the meaning row.
 */
package adapters;

import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.ClickActionListener;
import app.adapter3.LongClickActionListener;
import app.vocab.local.ExampleItemBinding;
import util.TextFormatter;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.ValdeToObject;
import com.google.android.gms.internal.ads.ij1;

import app.banner.events.ValdeToObject2;
import app.banner.events.ImageClickListener;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Binds each ValdeToObject.Example in examples to a row. The row shows the getE text with the
 * word's token highlighted, the getM text capitalized below it, and a speak button with click and
 * long-click actions.
 */
public final class ExampleAdapter extends RouteAdapter {
    /**
     * Must not be null: a() calls size on it, and f casts each entry to ValdeToObject.Example.
     */
    public ArrayList examples;
    /**
     * Fixed for the adapter's life, so every row searches its sentence for the same text.
     */
    public final String word;
    public final ValdeToObject2 speakListener;
    public final ImageClickListener clickListener;

    public ExampleAdapter(Context context, ArrayList examples, String word,
                          ValdeToObject2 speakListener, ImageClickListener clickListener) {
        ij1.l("context", context);
        ij1.l("word", word);
        this.examples = examples;
        this.word = word;
        this.speakListener = speakListener;
        this.clickListener = clickListener;
    }

    // Upper-cases the text up to and including its first Latin letter (or 'đ').
    public static String capitalize(String text) {
        // firstLetter is the index of the first char in a–z, A–Z or 'đ', and falls back to 1 when
        // there is none. For "  hello", firstLetter is 2, so the head "  h" becomes "  H" and the
        // result is "  Hello".
        int firstLetter;
        char[] charArray = text.toCharArray();
        ij1.k("toCharArray(...)", charArray);
        int length = charArray.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                firstLetter = 1;
                break;
            }
            char c = charArray[index];
            if ('a' <= c && c < '{' || 'A' <= c && c < '[' || c == '\u0111') {
                firstLetter = index;
                break;
            }
            index++;
        }
        String upperCase;
        // Texts of length 0 or 1 take plain toUpperCase, since with firstLetter 1 the split would
        // ask for substring(0, 2) on them; "" stays "" and "a" becomes "A".
        if (text.length() > 1) {
            String substring = text.substring(0, firstLetter + 1);
            ij1.k("substring(...)", substring);
            // ROOT keeps the upper-casing independent of the device language.
            Locale locale = Locale.ROOT;
            ij1.k("ROOT", locale);
            String upperCase2 = substring.toUpperCase(locale);
            ij1.k("toUpperCase(...)", upperCase2);
            String substring2 = text.substring(firstLetter + 1);
            ij1.k("substring(...)", substring2);
            upperCase = upperCase2.concat(substring2);
        } else {
            Locale locale = Locale.ROOT;
            ij1.k("ROOT", locale);
            upperCase = text.toUpperCase(locale);
            ij1.k("toUpperCase(...)", upperCase);
        }
        return upperCase;
    }

    @Override
    public final int getItemCount() {
        return examples.size();
    }

    @Override
    public final void onBindViewHolder(RouteItemViewHolder holder, int i) {
        ExampleViewHolder2 viewHolder = (ExampleViewHolder2) holder;
        // An index at or past the end of examples binds nothing, and the row's views keep what
        // they held.
        if (i < this.examples.size()) {
            Object obj = this.examples.get(i);
            ij1.k("get(...)", obj);
            final ValdeToObject.Example example = (ValdeToObject.Example) obj;

            // When getE is null the highlight block is skipped and tvE keeps its earlier text.
            String exampleEn = example.getE();
            ExampleItemBinding binding = viewHolder.binding;
            if (exampleEn != null) {
                // Highlight the whole token that contains the word.
                int start = ck.k_2.v0(exampleEn, this.word, 0, false, 6);
                // An end of -1 is replaced by the sentence length, so substring(start, end) takes
                // the rest of the sentence.
                int end = ck.k_2.v0(exampleEn, " ", start, false, 4);
                if (end == -1) {
                    end = exampleEn.length();
                }
                // token stays equal to word when start is -1; otherwise it is the text from start
                // to end, so start 6 and end 13 take chars 6 to 12.
                String token = this.word;
                if (start != -1) {
                    token = exampleEn.substring(start, end);
                    ij1.k("substring(...)", token);
                }
                String highlight;
                // When this result is 0, capitalize runs only on the token inside the font tag.
                // Otherwise capitalize runs on the whole sentence, and the highlighted text is cut
                // from the capitalized copy at the same start and end.
                if (ck.k_2.v0(exampleEn, token, 0, false, 6) == 0) {
                    highlight = "<font color='#F0626E'>" + capitalize(token) + "</font>";
                } else {
                    exampleEn = capitalize(exampleEn);
                    highlight = "<font color='#F0626E'>" + (start == -1 ? token : exampleEn.substring(start, end)) + "</font>";
                }

                // Only the token found is wrapped, not the same letters inside other words.
                String htmlTextHighlight = start == -1 ? ck.k_2.F0(exampleEn, token, highlight)
                        : exampleEn.substring(0, start) + highlight + exampleEn.substring(end);
                // API 24 and up use HtmlCompat in legacy mode; older versions use the one-argument
                // Html.fromHtml. Either way the font tag becomes a colored span.
                if (Build.VERSION.SDK_INT >= 24) {
                    ((TextView) binding.tvE).setText(androidx.core.text.HtmlCompat.fromHtml(htmlTextHighlight, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                } else {
                    ((TextView) binding.tvE).setText(Html.fromHtml(htmlTextHighlight), TextView.BufferType.SPANNABLE);
                }
            }


            // A null getM leaves tvV unchanged.
            String meaning = example.getM();
            if (meaning != null) {
                ((TextView) binding.tvV).setText(capitalize(meaning));
            }

            ((ImageView) binding.ivSpeakExample).setOnClickListener(new ClickActionListener(example, viewHolder, this, 2));
            ((ImageView) binding.ivSpeakExample).setOnLongClickListener(new LongClickActionListener(example, 2, this));
        }
    }

    @Override
    public final RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int i) {
        // The row is inflated with parent but not attached to it. ExampleViewHolder2 then throws
        // if any of its four required views is missing from this layout.
        View itemView = TextFormatter
                .inflaterFrom("parent", parent, "from(...)").inflate(
                        R.layout.item_vocabulary_word_content_example,
                        parent, false);

        ij1.k("inflate(...)", itemView);
        return new ExampleViewHolder2(itemView);
    }
}
