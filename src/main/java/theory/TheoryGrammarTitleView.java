/*
 * A LinearLayout wrapping item_theory_grammar_view. It binds the tv_sub_title text view and the
 * LinearLayout root into an ItemTextBinding.
 */
package theory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmevex.migiitoeic.R;

import app.ui.binding.ItemTextBinding;

public final class TheoryGrammarTitleView extends LinearLayout {
    public final ItemTextBinding binding;

    public TheoryGrammarTitleView(Context context) {
        super(context);
        // Inflated without attaching and then added as this layout's only child, so rootView is
        // the inflated LinearLayout itself.
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.item_theory_grammar_view, this, false);
        addView(rootView);
        int id = R.id.tv_sub_title;
        View view_id = com.bumptech.glide.c_2.e(rootView, R.id.tv_sub_title);
        if (view_id != null) {
            TextView textView = (TextView) view_id;
            this.binding = new ItemTextBinding(textView, (LinearLayout) rootView);
            return;
        }
        // A missing tv_sub_title fails construction with its resource name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
