/*
 * A LinearLayout that shows one example sentence and its meaning. The constructor inflates
 * item_theory_example, attaches it as the only child and binds its tv_mean and tv_sentence views
 * into a TaggedHolder. setupData then fills two of the holder's text views from the example's E
 * and M strings. It hides each view whose text is null or empty and capitalises the first
 * character of the others.
 */
package theory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.theory.TheoryExampleObject;
import com.google.android.gms.internal.ads.ij1;

import java.util.Locale;

import kotlin.text.CharsKt;
import app.data.store.TaggedHolder;

public final class TheoryExampleView extends LinearLayout {
    public final TaggedHolder binding;

    public TheoryExampleView(Context context) {
        super(context);
        // Inflated with attachToRoot false and then added explicitly, so rootView is the layout's
        // own root rather than this wrapper.
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.item_theory_example, this, false);
        addView(rootView);
        TextView textView;
        // Holds the id being checked, so the exception below names the first missing view.
        int id = R.id.tv_mean;
        View view_id = com.bumptech.glide.c_2.e(rootView, R.id.tv_mean);
        if (view_id != null) {
            TextView textView2 = (TextView) view_id;
            int idTvSentence = R.id.tv_sentence;
            View view_id_2 = com.bumptech.glide.c_2.e(rootView, R.id.tv_sentence);
            if (view_id_2 != null) {
                textView = (TextView) view_id_2;
                this.binding = new TaggedHolder((LinearLayout) rootView, textView2,
                        textView, 10);
                return;
            }
            id = idTvSentence;
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Safe to call again for a new example: each text view is set VISIBLE before its text is set,
     * so a view hidden by an earlier call comes back.
     */
    public final void setupData(TheoryExampleObject example) {
        ij1.l("example", example);
        if (example.getE() == null
                || ((String) example.getE()).length() == 0) {
            ((TextView) binding.tertiary).setVisibility(View.GONE);
        } else {
            ((TextView) binding.tertiary).setVisibility(View.VISIBLE);
            String sentence = example.getE();
            // capitalise the first character
            if (sentence.length() > 0) {
                // Only a lower-case first letter is titlecased in the default locale; e.g. "she
                // reads" becomes "She reads", while "3 cats" is unchanged. titlecase returns a
                // String because one character may map to several.
                char first = sentence.charAt(0);
                String head;
                if (Character.isLowerCase(first)) {
                    Locale locale = Locale.getDefault();
                    ij1.k("getDefault(...)", locale);
                    head = CharsKt.titlecase(first, locale);
                } else {
                    head = String.valueOf(first);
                }
                String rest = sentence.substring(1);
                ij1.k("substring(...)", rest);
                sentence = head + rest;
            }
            ((TextView) binding.tertiary).setText(sentence);
        }
        // The same rule applies to the meaning: null or empty hides the view, otherwise it is
        // shown with its first letter titlecased.
        if (example.getM() == null
                || ((String) example.getM()).length() == 0) {
            ((TextView) binding.secondary).setVisibility(View.GONE);
        } else {
            ((TextView) binding.secondary).setVisibility(View.VISIBLE);
            String meaning = example.getM();
            if (meaning.length() > 0) {
                char first = meaning.charAt(0);
                String head;
                if (Character.isLowerCase(first)) {
                    Locale locale = Locale.getDefault();
                    ij1.k("getDefault(...)", locale);
                    head = CharsKt.titlecase(first, locale);
                } else {
                    head = String.valueOf(first);
                }
                String rest = meaning.substring(1);
                ij1.k("substring(...)", rest);
                meaning = head + rest;
            }
            ((TextView) binding.secondary).setText(meaning);
        }
    }
}
