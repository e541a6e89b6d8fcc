/*
 * RecyclerView adapter for a word's example sentences. Each bound row shows the sentence with the
 * span starting at the word's first occurrence colored by an HTML font tag, and the meaning below
 * with its first letter uppercased. It also shows a speaker icon whose click and long-click
 * listeners receive the item and this adapter. Rows are inflated from item_simple_sentence into
 * SpeakOptionViewHolder; the dictionary and audio source are only stored here.
 */
package adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.ClickActionListener;
import app.adapter3.LongClickActionListener;
import androidx.core.text.HtmlCompat;
import app.banner.events.ValdeToObject2;
import app.banner.events.ImageClickListener;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;
import app.torvotix.TabSessionBuilder;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.ValdeToObject;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.Locale;

import strings.StringUtils;

import util.TextFormatter;

public final class ExampleSentenceAdapter extends RouteAdapter {

    public final ArrayList items;
    public final String word;
    public final ValdeToObject2 dictionary;
    public final ImageClickListener audioSource;

    public ExampleSentenceAdapter(Context context, ArrayList items, String word, ValdeToObject2 dictionary, ImageClickListener audioSource) {
        super();
        ij1.l("word", word);
        this.items = items;
        this.word = word;
        this.dictionary = dictionary;
        this.audioSource = audioSource;
    }

    /**
     * Uppercases every character up to and including the first ASCII letter or 'đ' and keeps the
     * rest, e.g. "(apple" gives "(Apple". With no such letter the index stays 1, so the first two
     * characters are uppercased. Locale.ROOT keeps the result independent of the device locale.
     */
    public static String capitalizeFirst(String word) {
        String upper;
        String part;

        char[] chars = word.toCharArray();
        ij1.k("toCharArray(...)", chars);
        int length = chars.length;

        // Find index of first alphabetic (or 'đ') character
        int index = 1;
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            // '{' and '[' are the characters just after 'z' and 'Z', so these tests cover a to z
            // and A to Z.
            if (('a' <= c && c < '{') || ('A' <= c && c < '[') || c == 'đ') {
                index = i;
                break;
            }
        }

        // Break into uppercase prefix and the remaining part
        if (word.length() > 1) {
            // For two or more characters the index is at most length-1, so both substrings stay in
            // range.
            upper = word.substring(0, index + 1);
            ij1.k("substring(...)", upper);

            Locale locale = Locale.ROOT;
            ij1.k("ROOT", locale);
            upper = upper.toUpperCase(locale);
            ij1.k("toUpperCase(...)", upper);

            part = word.substring(index + 1);
        } else {
            // A single character is uppercased whole; an empty word returns empty.
            upper = word.substring(0, word.length());
            ij1.k("substring(...)", upper);

            Locale locale = Locale.ROOT;
            ij1.k("ROOT", locale);
            upper = upper.toUpperCase(locale);
            ij1.k("toUpperCase(...)", upper);

            part = word.substring(word.length());
        }

        ij1.k("substring(...)", part);
        return upper + part;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RouteItemViewHolder holder, final int i2) {
        SpeakOptionViewHolder viewHolder = (SpeakOptionViewHolder) holder;
        // Positions at or past the list size leave the row as it was.
        if (i2 < items.size()) {
            Object obj = items.get(i2);
            ij1.k("get(...)", obj);
            ValdeToObject.Example item = (ValdeToObject.Example) obj;
            TabSessionBuilder tabSessionBuilder = viewHolder.binding;
            String sentence = item.getE();
            String html;
            if (sentence != null) {
                String str = this.word;
                if (StringUtils.contains(sentence, str, false)) {
                    // The span runs from the word's first occurrence to the next space, or to the
                    // sentence end when end is -1, so attached punctuation or endings are
                    // included. For example, "They run quickly." with "run" gives start 5, end 8
                    // and span "run".
                    int start = StringUtils.indexOf(sentence, str, 0, false, 6);
                    int end = StringUtils.indexOf(sentence, " ", start, false, 4);
                    String substring = sentence.substring(start, end == -1 ? sentence.length() : end);
                    ij1.k("substring(...)", substring);
                    // tail counts the characters after the span, 9 in that example, so positions
                    // can be taken from the end after the sentence has been re-cased.
                    int tail = end == -1 ? 0 : sentence.length() - end;
                    String highlighted;
                    // If the span opens the sentence and has more than one character, it is
                    // capitalized inside the highlight. Otherwise the sentence's first letter is
                    // capitalized and the span is shown as it then reads.
                    if (StringUtils.indexOf(sentence, substring, 0, false, 6) != 0 || substring.length() <= 1) {
                        // Capitalize the sentence and highlight the word as it appears
                        char[] charArray = sentence.toCharArray();
                        ij1.k("toCharArray(...)", charArray);
                        int length = charArray.length;
                        // Same letter scan as capitalizeFirst, but without 'đ'.
                        int letterIndex = 1;
                        for (int i5 = 0; i5 < length; i5++) {
                            char c = charArray[i5];
                            if (('a' <= c && c < '{') || ('A' <= c && c < '[')) {
                                letterIndex = i5;
                                break;
                            }
                        }
                        if (sentence.length() > 1) {
                            String prefix = sentence.substring(0, letterIndex + 1);
                            ij1.k("substring(...)", prefix);
                            Locale locale = Locale.ROOT;
                            ij1.k("ROOT", locale);
                            prefix = prefix.toUpperCase(locale);
                            ij1.k("toUpperCase(...)", prefix);
                            String rest = sentence.substring(letterIndex + 1);
                            ij1.k("substring(...)", rest);
                            sentence = prefix.concat(rest);
                        } else {
                            Locale locale = Locale.ROOT;
                            ij1.k("ROOT", locale);
                            sentence = sentence.toUpperCase(locale);
                            ij1.k("toUpperCase(...)", sentence);
                        }
                        // The span is cut again from the capitalized sentence, counting back from
                        // its end by tail, so a one-letter span at the start shows uppercased: "a
                        // cat" with word "a" highlights "A".
                        highlighted = "<font color='#F0626E'>" + sentence.substring(sentence.length() - tail - substring.length(), sentence.length() - tail) + "</font>";
                    } else {
                        // The word opens the sentence: highlight it capitalized
                        String first = substring.substring(0, 1);
                        ij1.k("substring(...)", first);
                        Locale locale = Locale.ROOT;
                        ij1.k("ROOT", locale);
                        first = first.toUpperCase(locale);
                        ij1.k("toUpperCase(...)", first);
                        String rest = substring.substring(1);
                        ij1.k("substring(...)", rest);
                        highlighted = "<font color='#F0626E'>" + first.concat(rest) + "</font>";
                    }
                    // Text before the span, the highlighted span and the tail are joined, so in
                    // the example only run is wrapped in the font tag.
                    html = sentence.substring(0, sentence.length() - tail - substring.length()) + highlighted + sentence.substring(sentence.length() - tail);
                } else {
                    // Without the word nothing is highlighted, and only the first letter is
                    // uppercased.
                    html = capitalizeFirst(sentence);
                }
            } else {
                // A null sentence shows empty text.
                html = "";
            }
            TextView textView;
            Spanned spanned;
            // SDK 24 and later parse with HtmlCompat in legacy mode, older releases with
            // Html.fromHtml; both fill the same text view.
            if (Build.VERSION.SDK_INT >= 24) {
                textView = (TextView) tabSessionBuilder.body;
                spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
            } else {
                textView = (TextView) tabSessionBuilder.body;
                spanned = Html.fromHtml(html);
            }
            textView.setText(spanned, TextView.BufferType.SPANNABLE);
            String meaning = item.getM();
            // A null meaning sets null, clearing the subtitle.
            String subtitle = meaning != null ? capitalizeFirst(meaning) : null;
            ((TextView) tabSessionBuilder.tags).setText(subtitle);
            ((ImageView) tabSessionBuilder.method).setOnClickListener(new ClickActionListener(item, viewHolder, this, 1));
            ((ImageView) tabSessionBuilder.method).setOnLongClickListener(new LongClickActionListener(item, 1, this));
        }
    }

    @Override
    public RouteItemViewHolder onCreateViewHolder(RecyclerView recyclerView, int i2) {
        LayoutInflater inflater = TextFormatter.inflaterFrom("parent", recyclerView, "from(...)");
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = inflater.inflate(R.layout.item_simple_sentence, recyclerView, false);
        ij1.k("inflate(...)", view);
        return new SpeakOptionViewHolder(view);
    }
}
