/*
 * Holds a b_2 binding whose a() gives the item root. SpeakingResultAdapter builds it, and
 * ResultClickListener toggles its h and i views.
 */
package adapter;

import app.listener.dispatch.RouteItemViewHolder;

import android.support.v4.media.b_2;

public final class SpeakingViewHolder extends RouteItemViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public final b_2 binding;

    public SpeakingViewHolder(b_2 fragmentGuideBinding) {
        super(fragmentGuideBinding.a());
        this.binding = fragmentGuideBinding;
    }
}
