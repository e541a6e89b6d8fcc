/*
 * Click handler that delivers a fixed JSON string to a StringCallback. Each click first goes to
 * AnimationHelper.animateClick with the view and a 0.96 factor, and the callback given to that
 * helper forwards the stored JSON.
 */
package com.belmevex.migiitoeic.view.custom_view.home;

import android.view.View;

import app.core.main.util.helper.AnimationHelper;
import app.core.main.util.listener.StringCallback;
import app.core.main.util.listener.VoidCallback;

public final class PartClickListener implements View.OnClickListener {
    public final StringCallback listener;
    public final String json;

    public PartClickListener(StringCallback listener, String json) {
        this.listener = listener;
        this.json = json;
    }

    @Override
    public final void onClick(View view) {
        AnimationHelper.animateClick(view, new VoidCallback() {
            @Override
            public void call() {
                StringCallback callback = PartClickListener.this.listener;
                // A null listener is allowed; the click then only reaches the animation helper.
                if (callback != null) {
                    callback.call(PartClickListener.this.json);
                }
            }
        }, 0.96f);
    }
}
