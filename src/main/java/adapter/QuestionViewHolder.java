/*
 * Builds the holder for a review-question row by finding eight required child views in the
 * inflated layout and storing them together in one binding object. The lookups run in a fixed
 * order, each nested inside the previous one's null check. The first missing view therefore stops
 * the chain and leads to the exception at the end.
 */
package adapter;

import app.listener.dispatch.RouteItemViewHolder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;
import com.google.android.gms.internal.ads.ut;
import com.google.android.material.card.MaterialCardView;

public final class QuestionViewHolder extends RouteItemViewHolder {
    public final ut binding;

    public QuestionViewHolder(View view) {
        super(view);
        // i is set to each view's ID just before that view is looked up. After a failed lookup it
        // still holds that ID, so the exception can name the missing view.
        int i = R.id.cb;
        CheckBox checkBox = (CheckBox) com.bumptech.glide.c_2.e(view, R.id.cb);
        if (checkBox != null) {
            i = R.id.item_view;
            MaterialCardView materialCardView = (MaterialCardView) com.bumptech.glide.c_2.e(view, R.id.item_view);
            if (materialCardView != null) {
                i = R.id.iv_kind;
                ImageView imageView = (ImageView) com.bumptech.glide.c_2.e(view, R.id.iv_kind);
                if (imageView != null) {
                    i = R.id.iv_save;
                    ImageView imageView2 = (ImageView) com.bumptech.glide.c_2.e(view, R.id.iv_save);
                    if (imageView2 != null) {
                        i = R.id.rv_question;
                        RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.c_2.e(view, R.id.rv_question);
                        if (recyclerView != null) {
                            i = R.id.tv_kind;
                            TextView textView = (TextView) com.bumptech.glide.c_2.e(view, R.id.tv_kind);
                            if (textView != null) {
                                i = R.id.tv_read;
                                TextView textView2 = (TextView) com.bumptech.glide.c_2.e(view, R.id.tv_read);
                                if (textView2 != null) {
                                    i = R.id.view_click;
                                    View child = com.bumptech.glide.c_2.e(view, R.id.view_click);
                                    if (child != null) {
                                        // Reached only when all eight lookups succeed. The root
                                        // view is cast to LinearLayout, so the row layout's root
                                        // has to be one, or the cast throws ClassCastException.
                                        this.binding = new ut((LinearLayout) view, checkBox, materialCardView, imageView, imageView2, recyclerView, textView, textView2, child, 11);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the ID held in i into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
