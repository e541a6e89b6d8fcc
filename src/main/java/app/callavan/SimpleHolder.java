/*
 * Minimal view holder. The one-argument constructor only calls the base. The typed one casts the
 * view to LinearLayout for type 1, which throws a ClassCastException for any other view, and for
 * every other type calls AnswerListBinding.bind and discards the result.
 */
package app.callavan;

import android.view.View;
import android.widget.LinearLayout;

import app.listener.dispatch.RouteItemViewHolder;
import app.views.AnswerListBinding;

public final class SimpleHolder extends RouteItemViewHolder {
    public SimpleHolder(View view) {
        super(view);
    }

    public SimpleHolder(View view, int type) {
        super(view);
        switch (type) {
            case 1: {
                LinearLayout linearHeader = (LinearLayout) view;
                break;
            }
            default: {
                AnswerListBinding.bind(view);
                break;
            }
        }
    }
}
