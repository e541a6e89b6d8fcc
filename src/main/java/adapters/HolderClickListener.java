/*
 * Starts an animated click on the tapped view and passes a SpeakCallback built from the same
 * holder and owner. Kind 0 gives callback kind 0, which anchors at the UK speaker icon, and any
 * other kind gives 1, which uses the US one. The holder must be a WordViewHolder, because
 * SpeakCallback casts it to one when it runs.
 */
package adapters;

import app.listener.dispatch.RouteItemViewHolder;

import android.view.View;

import com.google.android.gms.internal.ads.ij1;

import animation.ViewAnimator;

public final class HolderClickListener implements View.OnClickListener {
    
    public final int kind;
    public final RouteItemViewHolder holder;
    public final VocabularyDetailAdapter owner;

    public HolderClickListener(RouteItemViewHolder holder, VocabularyDetailAdapter owner, int i) {
        this.kind = i;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        VocabularyDetailAdapter owner = this.owner;
        RouteItemViewHolder routeItemViewHolder = this.holder;
        switch (i) {
            case 0:
                ij1.l("$holder", routeItemViewHolder);
                ij1.l("this$0", owner);
                ViewAnimator.animateClick(view, new SpeakCallback(routeItemViewHolder, owner, 0), 0.96f);
                return;
            default:
                ij1.l("$holder", routeItemViewHolder);
                ij1.l("this$0", owner);
                ViewAnimator.animateClick(view, new SpeakCallback(routeItemViewHolder, owner, 1), 0.96f);
                return;
        }
    }
}
