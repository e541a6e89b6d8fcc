/*
 * Wraps a CardView item view in a StepBinding together with its tv_step TextView, throwing a
 * NullPointerException that names tv_step when c_2.e returns null for it.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.binding.StepBinding;
import app.listener.dispatch.RouteItemViewHolder;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;

public final class StepViewHolder extends RouteItemViewHolder {
    public final StepBinding binding;

    public StepViewHolder(View itemView) {
        super(itemView);
        // A root that is not a CardView fails here with ClassCastException.
        CardView cardView = (CardView) itemView;
        TextView textView = (TextView) c_2.e(itemView, R.id.tv_step);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.tv_step)));
        }
        this.binding = new StepBinding(cardView, textView);
    }
}
