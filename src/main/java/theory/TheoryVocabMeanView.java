/*
 * A LinearLayout that shows one group of vocabulary meanings: a word kind, the first meaning, and
 * one example sentence with its translation. The constructor inflates
 * item_theory_flashcard_vocab_mean and binds four required text views into an ExampleItemBinding.
 * setupData reads only the first Mean in the list and only that mean's first example id. It then
 * loads that example through a TheoryDbHelper built from this view's context, with a synchronous
 * getExampleById call on every invocation.
 */
package theory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.theory.TheoryExampleObject;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.google.android.gms.internal.ads.ij1;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.text.CharsKt;
import app.theory.db.TheoryDbHelper;
import app.vocab.local.ExampleItemBinding;

public final class TheoryVocabMeanView extends LinearLayout {
    /**
     * Its type, mean, example and exampleMean views are the targets that setupData writes to.
     */
    public final ExampleItemBinding binding;

    public TheoryVocabMeanView(Context context) {
        super(context);
        ij1.l("context", context);
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.item_theory_flashcard_vocab_mean, this, false);
        addView(rootView);
        TextView textView;
        TextView textView2;
        TextView textView3;
        // Views are checked in order tv_example, tv_example_mean, tv_mean, tv_type; the first one
        // missing is named in the exception.
        int id = R.id.tv_example;
        View view_id = com.bumptech.glide.c_2.e(rootView, R.id.tv_example);
        if (view_id != null) {
            textView = (TextView) view_id;
            int idTvExampleMean = R.id.tv_example_mean;
            View view_id_2 = com.bumptech.glide.c_2.e(rootView, R.id.tv_example_mean);
            if (view_id_2 != null) {
                textView2 = (TextView) view_id_2;
                int idTvMean = R.id.tv_mean;
                View view_id_3 = com.bumptech.glide.c_2.e(rootView, R.id.tv_mean);
                if (view_id_3 != null) {
                    textView3 = (TextView) view_id_3;
                    int idTvType = R.id.tv_type;
                    View view_id_4 = com.bumptech.glide.c_2.e(rootView, R.id.tv_type);
                    if (view_id_4 != null) {
                        TextView textView4 = (TextView) view_id_4;
                        // The root must be a LinearLayout; binding is assigned only when all four
                        // views are present.
                        this.binding = new ExampleItemBinding((LinearLayout) rootView,
                                textView, textView2, textView3, textView4);
                        return;
                    }
                    id = idTvType;
                } else {
                    id = idTvMean;
                }
            } else {
                id = idTvExampleMean;
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Each non-empty text is capitalised the same way: a lower-case first letter is titlecased in
     * the default locale, e.g. "noun" becomes "Noun".
     */
    public final void setupData(TheoryVocabObject.MeansList meansList) {
        ij1.l("meansList", meansList);
        // A null or empty kind hides the type view; a non-empty kind sets its text without
        // changing visibility.
        if (meansList.getKind() == null
                || ((String) meansList.getKind()).length() == 0) {
            ((TextView) binding.type).setVisibility(View.GONE);
        } else {
            String kind = meansList.getKind();
            // capitalise the first character
            if (kind.length() > 0) {
                char first = kind.charAt(0);
                String head;
                if (Character.isLowerCase(first)) {
                    Locale locale = Locale.getDefault();
                    ij1.k("getDefault(...)", locale);
                    head = CharsKt.titlecase(first, locale);
                } else {
                    head = String.valueOf(first);
                }
                String rest = kind.substring(1);
                ij1.k("substring(...)", rest);
                kind = head + rest;
            }
            ((TextView) binding.type).setText(kind);
        }
        List<TheoryVocabObject.Mean> means = meansList.getMeans();
        ij1.h(means);
        // With no means, the mean view is hidden and the two example views are left as they were.
        if (((Collection) means).isEmpty()) {
            ((TextView) binding.mean).setVisibility(View.GONE);
        } else {
            // Only the first Mean is shown; a null mean text reaches setText as null.
            String mean = ((TheoryVocabObject.Mean) meansList.getMeans().get(0)).getMean();
            if (mean != null && mean.length() > 0) {
                char first = mean.charAt(0);
                String head;
                if (Character.isLowerCase(first)) {
                    Locale locale = Locale.getDefault();
                    ij1.k("getDefault(...)", locale);
                    head = CharsKt.titlecase(first, locale);
                } else {
                    head = String.valueOf(first);
                }
                String rest = mean.substring(1);
                ij1.k("substring(...)", rest);
                mean = head + rest;
            }
            ((TextView) binding.mean).setText(mean);
            Context context = getContext();
            ij1.k("getContext(...)", context);
            // A new helper is built on every call, from the view's own context.
            TheoryDbHelper theoryDbHelper = new TheoryDbHelper(context);
            Collection<?> examples = ((TheoryVocabObject.Mean) meansList.getMeans().get(0)).getExamples();
            // A null or empty example list hides both example views instead.
            if (examples != null && !examples.isEmpty()) {
                List<Integer> examples2 = ((TheoryVocabObject.Mean) meansList.getMeans().get(0)).getExamples();
                // Only the first example id is used; e.g. examples [42, 57] looks up 42 and
                // ignores 57.
                Integer exampleId = examples2 != null ? (Integer) examples2.get(0) : null;
                Context context2 = getContext();
                ij1.k("getContext(...)", context2);
                ij1.h(exampleId);
                TheoryExampleObject exampleById = theoryDbHelper.getExampleById(context2, exampleId);
                // A missing example leaves sentence null, so the example view gets null text and
                // the translation view is hidden below.
                String sentence = exampleById != null ? exampleById.getE() : null;
                if (sentence != null && sentence.length() > 0) {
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
                ((TextView) binding.example).setText(sentence);
                // The translation is shown only when the example exists and its M is non-empty.
                if (exampleById == null || exampleById.getM() == null
                        || ((String) exampleById.getM()).length() == 0) {
                    ((TextView) binding.exampleMean).setVisibility(View.GONE);
                } else {
                    String meaning = exampleById.getM();
                    if (meaning != null && meaning.length() > 0) {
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
                    ((TextView) binding.exampleMean).setText(meaning);
                }
            } else {
                ((TextView) binding.example).setVisibility(View.GONE);
                ((TextView) binding.exampleMean).setVisibility(View.GONE);
            }
        }
    }
}
