/*
 * A LinearLayout wrapping item_theory_grammar_related. Its constructor binds the tx_grammar_relate
 * text and the view_relate layout, under a CardView root, into a FragmentOnBoarding1Binding, and
 * creates an AppUtils helper.
 */
package theory;

import databinding.FragmentOnBoarding1Binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.belmevex.migiitoeic.R;

import app.language.AppUtils;

public final class TheoryGrammarRelatedView extends LinearLayout {
    public static final int VIEW_TYPE = 0;

    public final AppUtils helper;
    public final FragmentOnBoarding1Binding binding;

    public TheoryGrammarRelatedView(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.item_theory_grammar_related, this, false);
        addView(rootView);
        // Starts at the first id checked, so if tx_grammar_relate is missing the exception names
        // it.
        int id = R.id.tx_grammar_relate;
        View view_id = com.bumptech.glide.c_2.e(rootView, R.id.tx_grammar_relate);
        if (view_id != null) {
            TextView textView = (TextView) view_id;
            int idViewRelate = R.id.view_relate;
            View view_id_2 = com.bumptech.glide.c_2.e(rootView, R.id.view_relate);
            if (view_id_2 != null) {
                LinearLayout linearLayout = (LinearLayout) view_id_2;
                // The root must be a CardView or this cast throws; the trailing 9 and 0 are passed
                // to the binding unchanged.
                this.binding = new FragmentOnBoarding1Binding((CardView) rootView,
                        textView, linearLayout, 9, 0);
                this.helper = new AppUtils();
                return;
            }
            // Reached only when view_relate is missing, so the exception names it instead.
            id = idViewRelate;
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
