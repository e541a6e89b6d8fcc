/*
 * Shows one word-kind entry with its meanings. The constructor inflates the vocab-mean item layout
 * and requires its tv_kind text view. setupData sets the kind with a capitalized first letter
 * inside underline tags and appends a TheoryMeanView for each meaning. Each TheoryMeanView in turn
 * appends its examples, so one call builds the whole tree of kind, meanings and examples.
 */
package theory;

import databinding.FragmentOnBoarding1Binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;

import java.util.List;
import java.util.Locale;

import kotlin.text.CharsKt;
import html.HtmlUtils;

public final class TheoryVocabView extends LinearLayout {

    public final FragmentOnBoarding1Binding binding;

    public TheoryVocabView(Context context) {
        super(context);
        View content = LayoutInflater.from(context).inflate(R.layout.item_theory_vocab_mean, this, false);
        addView(content);

        LinearLayout linearLayout = (LinearLayout) content;
        int id = R.id.tv_kind;
        TextView tvKind = (TextView) com.bumptech.glide.c_2.e(content, id);

        if (tvKind != null) {
            binding = new FragmentOnBoarding1Binding(linearLayout, linearLayout, tvKind, 10, 0);
        } else {
            // A missing tv_kind fails here, with its resource name in the message.
            throw new NullPointerException("Missing required view with ID: ".concat(content.getResources().getResourceName(id)));
        }
    }

    public final void setupData(TheoryVocabObject.MeansList meanObject) {
        CharSequence kindText = meanObject.getKind();
        boolean hasKindText = kindText != null && kindText.length() != 0;
        FragmentOnBoarding1Binding binding = this.binding;

        // A null or empty kind hides the text view; otherwise the view is shown and its text is
        // set below.
        if (hasKindText) {
            ((TextView) binding.textView).setVisibility(VISIBLE);

            someone:
            {
                TextView tv = (TextView) binding.textView;
                String s = meanObject.getKind();
                if (s.length() <= 0) {
                    tv.setText(HtmlUtils.fromHtml("<u>" + s + "</u>", 63));
                    break someone;
                }

                // Capitalize the first letter of the word kind
                CharSequence beforePlus;
                StringBuilder sb = new StringBuilder();
                // Example: the kind "noun" becomes "Noun" and is wrapped in <u> tags before being
                // passed to HtmlUtils.fromHtml.
                char firstChar = s.charAt(0);

                if (Character.isLowerCase(firstChar)) {
                    Locale locale = Locale.getDefault();
                    beforePlus = CharsKt.titlecase(firstChar, locale);
                } else {
                    beforePlus = String.valueOf(firstChar);
                }

                StringBuilder builder = sb.append(beforePlus);
                String substring = s.substring(1);

                tv.setText(HtmlUtils.fromHtml("<u>" + builder.append(substring).toString() + "</u>", 63));
            }
        } else {
            ((TextView) binding.textView).setVisibility(GONE);
        }

        // Meanings are appended to binding.layout in list order, each as a new TheoryMeanView
        // filled by its own setupData; a null or empty list adds none.
        List<TheoryVocabObject.Mean> means = meanObject.getMeans();
        if (means != null && !means.isEmpty()) {

            for (TheoryVocabObject.Mean mean : means) {
                Context context = getContext();
                TheoryMeanView meanView = new TheoryMeanView(context);
                meanView.setupData(mean);
                ((LinearLayout) binding.layout).addView(meanView);
            }
        }
    }
}
