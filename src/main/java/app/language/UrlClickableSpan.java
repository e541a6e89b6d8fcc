/*
 * Replaces a URLSpan's default click behaviour with a callback: a click reads the wrapped span's
 * URL and hands it to the listener's onImage.
 */
package app.language;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.google.android.gms.internal.ads.ij1;

import app.banner.events.ImageClickListener;

public final class UrlClickableSpan extends ClickableSpan {
    public final ImageClickListener listener;
    public final URLSpan urlSpan;

    public UrlClickableSpan(ImageClickListener imageClickListener, URLSpan uRLSpan) {
        this.listener = imageClickListener;
        this.urlSpan = uRLSpan;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        ij1.l("view", view);
        String url = this.urlSpan.getURL();
        // The listener is called without a null check, so it must be non-null when a click occurs.
        this.listener.onImage(url);
    }
}
