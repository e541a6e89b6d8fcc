/*
 * A LinearLayout wrapping item_theory_grammar_content. Its constructor binds the tv_use text view
 * and the view_use layout into an ApiClient, and throws with the missing view's resource name if
 * either is absent.
 */
package theory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmevex.migiitoeic.R;

import app.network.ApiClient;

public final class TheoryGrammarContentView extends LinearLayout {
    public final ApiClient binding;

    public TheoryGrammarContentView(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.item_theory_grammar_content, this, false);
        addView(rootView);
        int id = R.id.tv_use;
        View view_id = com.bumptech.glide.c_2.e(rootView, R.id.tv_use);
        if (view_id != null) {
            TextView textView = (TextView) view_id;
            // The inflated root must be a LinearLayout. It is passed to ApiClient twice, as the
            // root and again as a layout argument.
            LinearLayout linearLayout = (LinearLayout) rootView;
            int idViewUse = R.id.view_use;
            View view_id_2 = com.bumptech.glide.c_2.e(rootView, R.id.view_use);
            if (view_id_2 != null) {
                LinearLayout linearLayout2 = (LinearLayout) view_id_2;
                this.binding = new ApiClient(linearLayout, textView, linearLayout,
                        linearLayout2);
                return;
            }
            // Reached only when view_use is missing, so the message names it; a missing tv_use
            // keeps the initial id.
            id = idViewUse;
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
