/*
 * Looks up the seven views of a result row, three images and four texts, by ID, then passes them
 * with the LinearLayout root and the constant 14 to a b_2 instance kept as binding. Each lookup
 * must succeed before the next one runs; the first null result stops the chain, and the
 * constructor throws a NullPointerException naming that ID.
 */
package app.adapter.route;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;

public final class ResultViewHolder extends app.listener.dispatch.RouteItemViewHolder {
    public final android.support.v4.media.b_2 binding;

    public ResultViewHolder(View view) {
        super(view);
        // i tracks the ID under test, so after a failure at, say, tv_number_score_1 the message
        // names that ID rather than the first or last one in the chain.
        int i = R.id.card_day;
        ImageView dayImageView = (ImageView) com.bumptech.glide.c_2.e(view, R.id.card_day);
        if (dayImageView != null) {
            i = R.id.iv_background;
            ImageView backgroundView = (ImageView) com.bumptech.glide.c_2.e(view, R.id.iv_background);
            if (backgroundView != null) {
                i = R.id.iv_character;
                ImageView characterView = (ImageView) com.bumptech.glide.c_2.e(view, R.id.iv_character);
                if (characterView != null) {
                    i = R.id.tv_content_1;
                    TextView firstContentView = (TextView) com.bumptech.glide.c_2.e(view, R.id.tv_content_1);
                    if (firstContentView != null) {
                        i = R.id.tv_content_2;
                        TextView secondContentView = (TextView) com.bumptech.glide.c_2.e(view, R.id.tv_content_2);
                        if (secondContentView != null) {
                            i = R.id.tv_number_score_1;
                            TextView firstScoreView = (TextView) com.bumptech.glide.c_2.e(view, R.id.tv_number_score_1);
                            if (firstScoreView != null) {
                                i = R.id.tv_number_score_2;
                                TextView secondScoreView = (TextView) com.bumptech.glide.c_2.e(view, R.id.tv_number_score_2);
                                if (secondScoreView != null) {
                                    // The root view is cast to LinearLayout, so any other root
                                    // type throws ClassCastException here rather than the
                                    // null-check exception.
                                    binding = new android.support.v4.media.b_2((LinearLayout) view, dayImageView, backgroundView,
                                            characterView, firstContentView, secondContentView, firstScoreView,
                                            secondScoreView, 14);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
