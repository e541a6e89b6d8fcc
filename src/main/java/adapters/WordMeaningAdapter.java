/*
 * Fills rows of the item_vocabulary_word_content layout from a list of ValdeToObject.Mean entries,
 * one row per meaning. onBindViewHolder writes the meaning into meanText as HTML, with the token
 * holding word highlighted. It then builds an ExampleAdapter for the meaning's examples, installs
 * it on the nested examplesList, and colors colorView from kind or, when kind matches neither
 * checked string, from position. The see-more row's click listener gets the nested adapter through
 * an ObjectRef, together with the full example list. kind, word, position and the listeners are
 * set in the constructor and shared by every row.
 */
package adapters;

import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import explain.ExplainLayoutBinding;
import util.TextFormatter;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.ValdeToObject;
import com.google.android.gms.internal.ads.ij1;

import app.banner.events.ValdeToObject2;
import app.banner.events.ImageClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Binds each ValdeToObject.Mean in meanings to an item_vocabulary_word_content row. The row
 * shows the meaning with the word's token highlighted, at most one inline example with a see-more
 * count, and a color stripe picked from kind or position.
 */
public final class WordMeaningAdapter extends RouteAdapter {

    /**
     * Used in each bind to read string resources, and handed to every nested ExampleAdapter.
     */
    public final Context context;
    /**
     * f casts every entry to ValdeToObject.Mean, and a() reports this list's size, so the two
     * must stay in step.
     */
    public ArrayList meanings;
    /**
     * Compared in each bind with the syno_2 and then the anto string to choose the stripe color.
     */
    public final String kind;
    /**
     * Searched for in each meaning, and passed on to the nested adapters so example rows highlight
     * the same text.
     */
    public final String word;
    /**
     * Only its remainder modulo 3 is used, and only when kind matches neither syno_2 nor anto.
     */
    public final int position;
    public final ValdeToObject2 speakListener;
    public final ImageClickListener clickListener;


    public WordMeaningAdapter(
            int position,
            String kind,
            Context context,
            ArrayList meanings,
            String word,
            ValdeToObject2 speakListener,
            ImageClickListener clickListener) {
        ij1.l("kind", kind);
        ij1.l("context", context);
        ij1.l("listMean", meanings);
        ij1.l("word", word);
        this.position = position;
        this.kind = kind;
        this.context = context;
        this.meanings = meanings;
        this.word = word;
        this.speakListener = speakListener;
        this.clickListener = clickListener;
    }

    // Upper-cases the text up to and including its first Latin letter (or 'đ').
    public static String capitalize(String text) {
        // firstLetter falls back to 1 when the text has no a–z, A–Z or 'đ' char. For "(x) y",
        // firstLetter is 1, so "(x" becomes "(X" and the result is "(X) y".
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
        // Lengths 0 and 1 take plain toUpperCase, because with firstLetter 1 the split would ask
        // for substring(0, 2) on them.
        if (text.length() > 1) {
            String substring = text.substring(0, firstLetter + 1);
            ij1.k("substring(...)", substring);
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
        // The row count comes from meanings, matching the index guard in onBindViewHolder.
        return this.meanings.size();
    }

    @Override
    public final void onBindViewHolder(RouteItemViewHolder holder, int i) {
        ExampleViewHolder viewHolder = (ExampleViewHolder) holder;
        // An index at or past the end of meanings binds nothing.
        if (i < this.meanings.size()) {
            Object obj = this.meanings.get(i);
            ij1.k("get(...)", obj);
            final ValdeToObject.Mean mean = (ValdeToObject.Mean) obj;
            String text = mean.getMean();
            ExplainLayoutBinding explainLayoutBinding = viewHolder.binding;
            // A null meaning clears meanText, so a recycled row shows no earlier text.
            if (text != null) {
                // Highlight the whole token that contains the word.
                int start = ck.k_2.v0(text, this.word, 0, false, 6);
                // An end of -1 is replaced by the text length, so the token then runs to the end
                // of the meaning.
                int end = ck.k_2.v0(text, " ", start, false, 4);
                if (end == -1) {
                    end = text.length();
                }
                // This local shadows the field. It becomes the text from start to end when start
                // is not -1, and otherwise keeps the field's value.
                String word = this.word;
                if (start != -1) {
                    word = text.substring(start, end);
                    ij1.k("substring(...)", word);
                }
                String highlight;
                // When this result is 0, capitalize runs on the token inside the font tag.
                // Otherwise it runs on the whole meaning, and the token is cut again from the
                // capitalized text at the same start and end.
                if (ck.k_2.v0(text, word, 0, false, 6) == 0) {
                    highlight = "<font color='#F0626E'>" + capitalize(word) + "</font>";
                } else {
                    text = capitalize(text);
                    if (start != -1) {
                        word = text.substring(start, end);
                    }
                    highlight = "<font color='#F0626E'>" + word + "</font>";
                }
                // Only the token found is wrapped, not the same letters inside other words.
                String htmlTextHighlight = start == -1 ? ck.k_2.F0(text, word, highlight)
                        : text.substring(0, start) + highlight + text.substring(end);
                // API 24 and up use HtmlCompat in legacy mode; older versions use the one-argument
                // Html.fromHtml.
                if (Build.VERSION.SDK_INT >= 24) {
                    ((TextView) explainLayoutBinding.meanText).setText(androidx.core.text.HtmlCompat.fromHtml(htmlTextHighlight, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                } else {
                    ((TextView) explainLayoutBinding.meanText).setText(Html.fromHtml(htmlTextHighlight), TextView.BufferType.SPANNABLE);
                }
            } else {
                ((TextView) explainLayoutBinding.meanText).setText("");
            }
            // May be null; a null list and an empty list both hide the example list and the
            // see-more row.
            final List examples = mean.getExamples();
            // objectRef hands the example adapter built in this bind to ActionClickListener
            // below.
            ObjectRef objectRef = new ObjectRef();
            final Context context = this.context;
            // 8 is View.GONE and 0 is View.VISIBLE. With no examples, objectRef.element stays null
            // when it is handed to ActionClickListener.
            if (examples == null || examples.isEmpty()) {
                ((RecyclerView) explainLayoutBinding.examplesList).setVisibility(8);
                ((LinearLayout) explainLayoutBinding.seeMoreLayout).setVisibility(8);
            } else {
                ((RecyclerView) explainLayoutBinding.examplesList).setVisibility(0);
                // With more than one example, only the first is shown inline and see-more counts
                // the rest. For example, 4 examples give one inline row and the see_more string
                // followed by " (3)".
                if (examples.size() > 1) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(examples.get(0));
                    objectRef.element = new ExampleAdapter(context,
                            arrayList,
                            this.word,
                            this.speakListener,
                            this.clickListener);
                    ((LinearLayout) explainLayoutBinding.seeMoreLayout).setVisibility(0);
                    TextView textView = (TextView) explainLayoutBinding.seeMoreText;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(context.getString(R.string.see_more)).append(" (");
                    stringBuilder.append(examples.size() - 1).append(')');
                    textView.setText(stringBuilder.toString());
                } else {
                    ((LinearLayout) explainLayoutBinding.seeMoreLayout).setVisibility(8);
                    // With exactly one example the list itself is passed on, so getExamples must
                    // return an ArrayList here or the cast throws.
                    objectRef.element = new ExampleAdapter(context,
                            (ArrayList) examples,
                            this.word,
                            this.speakListener,
                            this.clickListener);
                }
                RecyclerView recyclerView = (RecyclerView) explainLayoutBinding.examplesList;
                recyclerView.getContext();
                // Each bind installs a fresh LinearLayoutManager and adapter, replacing whatever a
                // recycled row held.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                recyclerView.setHasFixedSize(false);
                recyclerView.setAdapter((RouteAdapter) objectRef.element);
            }
            // kind is checked against syno_2 first and then anto. Only when neither matches does
            // position choose the color.
            String string = context.getString(R.string.syno_2);
            ij1.k("getString(...)", string);
            if (ck.k_2.o0(this.kind, string, false)) {
                ((View) explainLayoutBinding.colorView).setBackgroundColor(Color.parseColor("#2165EC"));
            } else {
                String string2 = context.getString(R.string.anto);
                ij1.k("getString(...)", string2);
                if (!ck.k_2.o0(this.kind, string2, false)) {
                    // For a non-negative position the remainder is 0, 1 or 2. Position 4 gives 1
                    // and case 1, position 5 gives 2 and case 2, and position 6 gives 0, which
                    // goes to default. A negative position gives 0, -1 or -2, all of which go to
                    // default.
                    switch (this.position % 3) {
                        case 1:
                            ((View)
                                    explainLayoutBinding.colorView)
                                    .setBackgroundColor(Color.parseColor("#2E7A71"));
                            break;
                        case 2:
                            ((View)
                                    explainLayoutBinding.colorView)
                                    .setBackgroundColor(Color.parseColor("#F1D863"));
                            break;
                        case 3:
                            ((View)
                                    explainLayoutBinding.colorView)
                                    .setBackgroundColor(Color.parseColor("#9C27B0"));
                            break;
                        case 4:
                            ((View)
                                    explainLayoutBinding.colorView)
                                    .setBackgroundColor(Color.parseColor("#00BCD4"));
                            break;
                        case 5:
                            ((View)
                                    explainLayoutBinding.colorView)
                                    .setBackgroundColor(Color.parseColor("#8BC34A"));
                            break;
                        case 6:
                            ((View)
                                    explainLayoutBinding.colorView)
                                    .setBackgroundColor(Color.parseColor("#673AB7"));
                            break;
                        case 7:
                        case 9:
                            ((View)
                                    explainLayoutBinding.colorView)
                                    .setBackgroundColor(Color.parseColor("#4CAF50"));
                            break;
                        case 8:
                            ((View)
                                    explainLayoutBinding.colorView)
                                    .setBackgroundColor(Color.parseColor("#FF5722"));
                            break;
                        default:
                            ((View)
                                    explainLayoutBinding.colorView)
                                    .setBackgroundColor(Color.parseColor("#737373"));
                            break;
                    }
                } else {
                    ((View)
                            explainLayoutBinding.colorView)
                            .setBackgroundColor(Color.parseColor("#DC4653"));
                }
            }
            ((LinearLayout) explainLayoutBinding.seeMoreLayout).setOnClickListener(
                    new ActionClickListener(objectRef, examples, viewHolder, this, 1));
        }
    }

    @Override
    public final RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int i) {
        // Inflated with parent but not attached to it. The returned ExampleViewHolder carries the
        // ExplainLayoutBinding that onBindViewHolder fills.
        View itemView = TextFormatter
                .inflaterFrom("parent", parent, "from(...)")
                .inflate(R.layout.item_vocabulary_word_content, parent, false);
        ij1.k("inflate(...)", itemView);
        return new ExampleViewHolder(itemView);
    }
}
