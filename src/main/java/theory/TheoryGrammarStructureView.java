/*
 * Inflates the grammar-structure item layout into this LinearLayout and wraps its root and
 * tx_structure text view in a TaggedHolder, alongside a new AppUtils instance.
 */
package theory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmevex.migiitoeic.R;

import app.data.store.TaggedHolder;
import app.language.AppUtils;

public final class TheoryGrammarStructureView extends LinearLayout {

    public final TaggedHolder binding;
    public final AppUtils presenter;

    public TheoryGrammarStructureView(Context context) {
        super(context);
        // attachToRoot is false, so the inflated view is added explicitly by the next line.
        View content = LayoutInflater.from(context).inflate(R.layout.item_theory_grammar_structure, this, false);
        addView(content);

        int id = R.id.tx_structure;
        TextView txStructure = (TextView) com.bumptech.glide.c_2.e(content, id);
        if (txStructure != null) {
            LinearLayout container = (LinearLayout) content;
            binding = new TaggedHolder(container, txStructure, container, 11);
            presenter = new AppUtils();
        } else {
            // A layout without tx_structure fails at construction, with the resource name in the
            // message, rather than later on first use.
            throw new NullPointerException("Missing required view with ID: ".concat(content.getResources().getResourceName(id)));
        }
    }
}
