/*
 * Builds the holder for one feedback card row. The root view is cast to CardView. Then c_2.e is
 * called with the root and each of thirteen child ids in a fixed order: five star images, a
 * circular user image, three LinearLayouts and four TextViews. Each result is cast and
 * null-checked before the next call. When all thirteen are non-null, they go into a
 * FragmentMireNorEventBinding held in the public binding field, which callers use to fill the row.
 * Otherwise the constructor stops at the first null and throws, so a holder never exists with a
 * partial binding.
 */
package app.billing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.belmevex.migiitoeic.R;

import app.listener.dispatch.RouteItemViewHolder;
import app.ui.binding.FragmentMireNorEventBinding;
import de.hdodenhof.circleimageview.CircleImageView;

public final class FeedbackViewHolder extends RouteItemViewHolder {
    /**
     * Assigned exactly once, and only on the path where all thirteen lookups are non-null. Since
     * it is final, every constructed holder has a complete binding.
     */
    public final FragmentMireNorEventBinding binding;

    public FeedbackViewHolder(View view) {
        super(view);
        // The row root must be a CardView. Any other root type throws ClassCastException here,
        // before any lookup runs.
        CardView cardView = (CardView) view;

        // i tracks the view id being looked up, for the error message
        int i = R.id.img_star1;
        // Because the checks are nested, a null result skips every later lookup and falls through
        // to the throw at the end. A non-null result of the wrong widget type fails its cast with
        // ClassCastException instead of reaching the throw.
        ImageView star1 = (ImageView) com.bumptech.glide.c_2.e(view, R.id.img_star1);
        if (star1 != null) {
            i = R.id.img_star2;
            ImageView star2 = (ImageView) com.bumptech.glide.c_2.e(view, R.id.img_star2);
            if (star2 != null) {
                i = R.id.img_star3;
                ImageView star3 = (ImageView) com.bumptech.glide.c_2.e(view, R.id.img_star3);
                if (star3 != null) {
                    i = R.id.img_star4;
                    ImageView star4 = (ImageView) com.bumptech.glide.c_2.e(view, R.id.img_star4);
                    if (star4 != null) {
                        i = R.id.img_star5;
                        ImageView star5 = (ImageView) com.bumptech.glide.c_2.e(view, R.id.img_star5);
                        if (star5 != null) {
                            i = R.id.img_user_feedback;
                            CircleImageView imgUserFeedback = (CircleImageView) com.bumptech.glide.c_2.e(view,
                                    R.id.img_user_feedback);
                            if (imgUserFeedback != null) {
                                i = R.id.line_date;
                                LinearLayout lineDate = (LinearLayout) com.bumptech.glide.c_2.e(view,
                                        R.id.line_date);
                                if (lineDate != null) {
                                    i = R.id.line_vote;
                                    LinearLayout lineVote = (LinearLayout) com.bumptech.glide.c_2.e(view,
                                            R.id.line_vote);
                                    if (lineVote != null) {
                                        i = R.id.line_vote_1;
                                        LinearLayout lineVote1 = (LinearLayout) com.bumptech.glide.c_2.e(view,
                                                R.id.line_vote_1);
                                        if (lineVote1 != null) {
                                            i = R.id.txt_content_feedback;
                                            TextView txtContentFeedback = (TextView) com.bumptech.glide.c_2.e(view,
                                                    R.id.txt_content_feedback);
                                            if (txtContentFeedback != null) {
                                                i = R.id.txt_date;
                                                TextView txtDate = (TextView) com.bumptech.glide.c_2.e(view,
                                                        R.id.txt_date);
                                                if (txtDate != null) {
                                                    i = R.id.txt_nameuser_feedback;
                                                    TextView txtNameuserFeedback = (TextView) com.bumptech.glide.c_2.e(
                                                            view, R.id.txt_nameuser_feedback);
                                                    if (txtNameuserFeedback != null) {
                                                        i = R.id.txt_number_start;
                                                        TextView txtNumberStart = (TextView) com.bumptech.glide.c_2.e(
                                                                view, R.id.txt_number_start);
                                                        if (txtNumberStart != null) {
                                                            // The same card object is passed twice, once as the
                                                            // binding root and once as the first child slot,
                                                            // because the row root is itself the card.
                                                            binding = new FragmentMireNorEventBinding(
                                                                    cardView,
                                                                    cardView,
                                                                    star1,
                                                                    star2, star3,
                                                                    star4, star5,
                                                                    imgUserFeedback,
                                                                    lineDate,
                                                                    lineVote,
                                                                    lineVote1,
                                                                    txtContentFeedback,
                                                                    txtDate,
                                                                    txtNameuserFeedback,
                                                                    txtNumberStart);
                                                            // This return is the only normal exit. Without it,
                                                            // control would fall through to the throw even after
                                                            // a full binding was built.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message names the exact
        // missing child. For example, if img_star3 is absent, i equals R.id.img_star3 and
        // that entry is reported.
        String name = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
