/*
 * Turns a banner tap into an animated press followed by BannerClickHandler. The listener keeps the
 * banner's fields and copies them into a new handler on every click.
 */
package app.home2;

import android.view.View;

import animation.ViewAnimator;

import app.banner.events.ClickTarget;
import app.home.HomeFragmentAdapter;

public final class BannerClickListener implements View.OnClickListener {
    public final ClickTarget action;
    public final String link;
    public final String packageName;
    public final String type;
    public final String value;
    public final int index;

    public BannerClickListener(HomeFragmentAdapter homeFragmentAdapter, String type, String link, String packageName, String value, int index) {
        // The adapter is stored as a ClickTarget, and BannerClickHandler casts it back to
        // HomeFragmentAdapter.
        this.action = homeFragmentAdapter;
        this.type = type;
        this.link = link;
        this.packageName = packageName;
        this.value = value;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Plays the press animation, then handles the banner action.
        ViewAnimator.animateClick(view, new BannerClickHandler(this.action, this.type, this.link, this.packageName, this.value, this.index), 0.96F);
    }
}
