/*
 * Wraps an inflated saved-vocabulary item view in a RecyclerView holder whose binding is built
 * once, in the constructor. The constructor walks a fixed list of child ids in order. Only when
 * every lookup returns non-null does it build an ItemVocaSavedBinding from the results; the first
 * null aborts construction with an exception naming that id. VocabClickRunnable casts its holder
 * to this type in its mode-0 branch, so the holder it is given in that mode has to be one of
 * these.
 */
package app.theory.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.listener.dispatch.RouteItemViewHolder;
import app.ui.binding.ItemVocaSavedBinding;

public final class ChooseVocabViewHolder extends RouteItemViewHolder {
    public final ItemVocaSavedBinding binding;

    public ChooseVocabViewHolder(View view) {
        super(view);
        // i always holds the id of the lookup in progress and is reassigned before each one, so
        // the exception at the end names the first id whose lookup returned null. For example, if
        // btn_save succeeds but btn_speaker does not, the message ends with the resource name of
        // btn_speaker.
        int i = com.belmevex.migiitoeic.R.id.btn_save;
        ImageView imageView = (ImageView) com.bumptech.glide.c_2.e(view, com.belmevex.migiitoeic.R.id.btn_save);
        if (imageView != null) {
            i = com.belmevex.migiitoeic.R.id.btn_speaker;
            ImageView imageView2 = (ImageView) com.bumptech.glide.c_2.e(view, com.belmevex.migiitoeic.R.id.btn_speaker);
            if (imageView2 != null) {
                // The root view itself is used as the card, so the layout's root must be a
                // CardView or this cast throws ClassCastException.
                CardView cardView = (CardView) view;
                i = com.belmevex.migiitoeic.R.id.iv_tick;
                // iv_tick and linear_speak only have to be present: the constructor fails without
                // them, but neither is passed to the binding.
                if (((ImageView) com.bumptech.glide.c_2.e(view, com.belmevex.migiitoeic.R.id.iv_tick)) != null) {
                    i = com.belmevex.migiitoeic.R.id.linear_speak;
                    if (((LinearLayout) com.bumptech.glide.c_2.e(view, com.belmevex.migiitoeic.R.id.linear_speak)) != null) {
                        i = com.belmevex.migiitoeic.R.id.relative_choose;
                        RelativeLayout relativeLayout = (RelativeLayout) com.bumptech.glide.c_2.e(view, com.belmevex.migiitoeic.R.id.relative_choose);
                        if (relativeLayout != null) {
                            i = com.belmevex.migiitoeic.R.id.tv_kind_word;
                            TextView textView = (TextView) com.bumptech.glide.c_2.e(view, com.belmevex.migiitoeic.R.id.tv_kind_word);
                            if (textView != null) {
                                i = com.belmevex.migiitoeic.R.id.tv_mean;
                                TextView textView2 = (TextView) com.bumptech.glide.c_2.e(view, com.belmevex.migiitoeic.R.id.tv_mean);
                                if (textView2 != null) {
                                    i = com.belmevex.migiitoeic.R.id.tv_note;
                                    TextView textView3 = (TextView) com.bumptech.glide.c_2.e(view, com.belmevex.migiitoeic.R.id.tv_note);
                                    if (textView3 != null) {
                                        i = com.belmevex.migiitoeic.R.id.tv_pro;
                                        TextView textView4 = (TextView) com.bumptech.glide.c_2.e(view, com.belmevex.migiitoeic.R.id.tv_pro);
                                        if (textView4 != null) {
                                            i = com.belmevex.migiitoeic.R.id.tv_word;
                                            TextView textView5 = (TextView) com.bumptech.glide.c_2.e(view, com.belmevex.migiitoeic.R.id.tv_word);
                                            if (textView5 != null) {
                                                i = com.belmevex.migiitoeic.R.id.view_bottom;
                                                View viewE = com.bumptech.glide.c_2.e(view, com.belmevex.migiitoeic.R.id.view_bottom);
                                                if (viewE != null) {
                                                    // The binding receives the two images, the card, the
                                                    // choose overlay, five text views and view_bottom in
                                                    // this argument order; returning here skips the
                                                    // throw below.
                                                    this.binding = new ItemVocaSavedBinding(imageView, imageView2, cardView, relativeLayout, textView, textView2, textView3, textView4, textView5, viewE);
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
        // Reached only when some lookup returned null; getResourceName gives the full resource
        // name of id i, and no holder is created.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
