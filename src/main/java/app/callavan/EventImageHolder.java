/*
 * View holder whose root must be a CardView holding an iv_background image, both wrapped in an
 * AnswerListBinding. A missing image stops construction with a NullPointerException naming that
 * ID, and a root that is not a CardView fails the cast with a ClassCastException.
 */
package app.callavan;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.listener.dispatch.RouteItemViewHolder;
import app.views.AnswerListBinding;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;

public final class EventImageHolder extends RouteItemViewHolder {
    public final AnswerListBinding binding;

    public EventImageHolder(View view) {
        super(view);

        ImageView ivBackground = (ImageView) c_2.e(view, R.id.iv_background);
        if (ivBackground == null) {
            String resourceName = view.getResources().getResourceName(R.id.iv_background);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = new AnswerListBinding((CardView) view, 7, ivBackground);
    }
}
