/*
 * Builds the CollectState for an answer row from a view that must be a RelativeLayout holding
 * three TextViews: tv_answer, tv_number and tv_question. The views are looked up in that order and
 * each must be non-null. i always holds the id being looked up, so the thrown NullPointerException
 * names the first missing view's resource.
 */
package adapter;

import binding.CollectState;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listener.dispatch.RouteItemViewHolder;

import com.bumptech.glide.c_2;

public final class AnswerViewHolder extends RouteItemViewHolder {
    public final CollectState binding;

    public AnswerViewHolder(View view) {
        super(view);
        int i = com.belmevex.migiitoeic.R.id.tv_answer;
        TextView textView = (TextView) c_2.e(view, com.belmevex.migiitoeic.R.id.tv_answer);
        if (textView != null) {
            i = com.belmevex.migiitoeic.R.id.tv_number;
            TextView textView2 = (TextView) c_2.e(view, com.belmevex.migiitoeic.R.id.tv_number);
            if (textView2 != null) {
                i = com.belmevex.migiitoeic.R.id.tv_question;
                TextView textView3 = (TextView) c_2.e(view, com.belmevex.migiitoeic.R.id.tv_question);
                if (textView3 != null) {
                    this.binding = new CollectState((RelativeLayout) view, textView, textView2, textView3);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
