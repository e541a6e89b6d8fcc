/*
 * Wraps a word-tile row: the CardView root and its tv_item text view go into one binding that the
 * adapter uses.
 */
package app.game.adapter;

import app.listener.dispatch.RouteItemViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.binding.StepBinding;

import com.belmevex.migiitoeic.R;

public final class ChooseWordViewHolder extends RouteItemViewHolder {
    public final StepBinding binding;

    public ChooseWordViewHolder(View view) {
        super(view);
        CardView view2 = (CardView) view;
        TextView textView = (TextView) com.bumptech.glide.c_2.e(view, R.id.tv_item);
        // A row layout without tv_item throws at creation and names the missing resource.
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_item)));
        }
        this.binding = new StepBinding(view2, textView);
    }
}
