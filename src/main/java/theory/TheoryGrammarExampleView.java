/*
 * A LinearLayout wrapping item_theory_grammar_example. It binds the single tx_example text view
 * and the LinearLayout root into an ItemTextBinding and creates an AppUtils held in helper.
 */
package theory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmevex.migiitoeic.R;

import app.ui.binding.ItemTextBinding;

import app.language.AppUtils;

public final class TheoryGrammarExampleView extends LinearLayout {
    public final AppUtils helper;
    public final ItemTextBinding binding;

    public TheoryGrammarExampleView(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.item_theory_grammar_example, this, false);
        addView(rootView);
        int id = R.id.tx_example;
        View view_id = com.bumptech.glide.c_2.e(rootView, R.id.tx_example);
        if (view_id != null) {
            TextView textView = (TextView) view_id;
            this.binding = new ItemTextBinding(textView, (LinearLayout) rootView);
            // helper is created only once tx_example is found; if it is missing, construction
            // throws before either field is set.
            this.helper = new AppUtils();
            return;
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
