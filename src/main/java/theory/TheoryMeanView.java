/*
 * Shows one vocabulary meaning. The constructor inflates a child layout and requires its tv_mean
 * and view_mean views. setupData fills the meaning text with a capitalized first letter and
 * appends one TheoryExampleView per example. setupData relies on the binding built in the
 * constructor.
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
import com.google.firebase.messaging.t_2;

import java.util.List;
import java.util.Locale;

import kotlin.text.CharsKt;

public final class TheoryMeanView extends LinearLayout {

    public final t_2 binding;

    public TheoryMeanView(Context context) {
        super(context);
        View content = LayoutInflater.from(context).inflate(R.layout.item_theory_vocab_mean_child, this, false);
        addView(content);

        LinearLayout linearLayout = (LinearLayout) content;
        int id = R.id.tv_mean;
        TextView tvMean = (TextView) com.bumptech.glide.c_2.e(content, id);

        if (tvMean != null) {
            // id is reassigned before the second lookup so that the exception below names
            // whichever view was missing.
            id = R.id.view_mean;
            LinearLayout viewMean = (LinearLayout) com.bumptech.glide.c_2.e(content, id);

            if (viewMean != null) {
                binding = new t_2(linearLayout, linearLayout, tvMean, viewMean);
                return;
            }
        }

        String missingId = content.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final void setupData(TheoryVocabObject.Mean meanObject) {
        CharSequence meanText = meanObject.getMean();
        boolean hasMeanText = meanText != null && meanText.length() != 0;
        t_2 binding = this.binding;

        // A null or empty meaning hides the d view; otherwise that view is made visible before the
        // text is set.
        if (hasMeanText) {
            ((LinearLayout) binding.d).setVisibility(VISIBLE);

            someone :
            {
                TextView tvMean = (TextView) binding.c;
                String mean1 = meanObject.getMean();
                if (mean1.length() <= 0) {
                    tvMean.setText(mean1);
                    break someone;
                }

                // Capitalize the first letter of the meaning
                CharSequence prefix;
                StringBuilder sb = new StringBuilder();
                // Only the first char changes: "apple" becomes "Apple" using titlecase in the
                // default locale, while a first char that is not lowercase, such as a digit or a
                // capital, is kept as it is.
                char firstChar = mean1.charAt(0);

                if (Character.isLowerCase(firstChar)) {
                    Locale locale = Locale.getDefault();
                    prefix = CharsKt.titlecase(firstChar, locale);
                } else {
                    prefix = String.valueOf(firstChar);
                }

                StringBuilder builder = sb.append(prefix);
                String mean2 = mean1.substring(1);

                tvMean.setText(builder.append(mean2).toString());
            }
        } else {
            ((LinearLayout) binding.d).setVisibility(GONE);
        }

        // Examples are added whether or not the meaning text was shown; a null or empty list adds
        // none.
        List<TheoryExampleObject> exampleList = meanObject.getExampleList();
        if (exampleList != null && !exampleList.isEmpty()) {

            for (TheoryExampleObject example : exampleList) {
                Context context = getContext();
                // Each example view is built from this view's context and filled before being
                // appended to the b layout, in list order.
                TheoryExampleView exampleView = new TheoryExampleView(context);
                exampleView.setupData(example);
                ((LinearLayout) binding.b).addView(exampleView);
            }
        }
    }
}
