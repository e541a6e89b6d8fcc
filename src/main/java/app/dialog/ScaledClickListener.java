package app.dialog;

import android.view.View;

import animation.ViewAnimator;
import app.listener.dispatch.ActionDispatcher;

/**
 * Both kinds play the click animation at scale 0.9f first. Kind 0 then runs ActionDispatcher with
 * 11, and other kinds run LoadingDialogAction2 (the share).
 */
public final class ScaledClickListener implements View.OnClickListener {
    public final int kind;
    public final ShareRankDialog owner;

    public ScaledClickListener(ShareRankDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ShareRankDialog owner = this.owner;
        switch (kind) {
            case 0:
                int i = ShareRankDialog.defaultValue;
                ViewAnimator.animateClick(view, new ActionDispatcher(11, owner), 0.9f);
                return;
            default:
                int i2 = ShareRankDialog.defaultValue;
                ViewAnimator.animateClick(view, new LoadingDialogAction2(owner), 0.9f);
                return;
        }
    }
}
