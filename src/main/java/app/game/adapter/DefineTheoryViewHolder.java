/*
 * Binds a define-theory row by finding the card_item card and the tv_item text view under a
 * ConstraintLayout root and storing them in one holder.
 */
package app.game.adapter;

import app.listener.dispatch.RouteItemViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.data.store.TaggedHolder;

import com.belmevex.migiitoeic.R;

public final class DefineTheoryViewHolder extends RouteItemViewHolder {
    public final TaggedHolder binding;

    public DefineTheoryViewHolder(View view) {
        super(view);

        // i2 always holds the ID being looked up, so the single throw below names whichever view
        // was missing first.
        int i2 = R.id.card_item;
        CardView item = (CardView) com.bumptech.glide.c_2.e(view, i2);
        if (item != null) {
            i2 = R.id.tv_item;
            TextView label = (TextView) com.bumptech.glide.c_2.e(view, i2);
            if (label != null) {
                this.binding = new TaggedHolder((ConstraintLayout) view, item, label, 9);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
