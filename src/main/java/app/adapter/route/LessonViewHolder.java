/*
 * Looks up the six views of a lesson row by ID in the row view and, when all are present, bundles
 * five of them into an EventCardBinding kept as binding; card_content is only checked for
 * presence. The checks run one after another and stop at the first null result, which ends in a
 * NullPointerException naming that ID.
 */
package app.adapter.route;

import app.ui.binding.EventCardBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;

public final class LessonViewHolder extends app.listener.dispatch.RouteItemViewHolder {
    public final EventCardBinding binding;

    public LessonViewHolder(View view) {
        super(view);
        // i is updated before each lookup so the thrown message names exactly the ID that failed;
        // with card_content present but iv_lesson missing, the message names iv_lesson.
        int i = R.id.card_content;
        if (com.bumptech.glide.c_2.e(view, R.id.card_content) != null) {
            i = R.id.card_day;
            CardView dayCardView = (CardView) com.bumptech.glide.c_2.e(view, R.id.card_day);
            if (dayCardView != null) {
                i = R.id.iv_lesson;
                ImageView lessonImageView = (ImageView) com.bumptech.glide.c_2.e(view, R.id.iv_lesson);
                if (lessonImageView != null) {
                    i = R.id.tv_day;
                    TextView dayTextView = (TextView) com.bumptech.glide.c_2.e(view, R.id.tv_day);
                    if (dayTextView != null) {
                        i = R.id.tv_lesson;
                        TextView lessonTextView = (TextView) com.bumptech.glide.c_2.e(view, R.id.tv_lesson);
                        if (lessonTextView != null) {
                            i = R.id.tv_target;
                            TextView targetTextView = (TextView) com.bumptech.glide.c_2.e(view, R.id.tv_target);
                            if (targetTextView != null) {
                                // The root must be a LinearLayout, or this cast throws
                                // ClassCastException before the binding is built.
                                LinearLayout linearLayout = (LinearLayout) view;
                                binding = new EventCardBinding(dayCardView, lessonImageView, dayTextView,
                                        lessonTextView, targetTextView, 0);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(resourceName);
    }
}
