/*
 * Exposes methods to page JavaScript. Each @JavascriptInterface method forwards its arguments to
 * the matching listener and does nothing when that listener is null. Text clicks and text changes
 * go to two listeners fixed at construction. The double-tap and image listeners are public mutable
 * fields that may be assigned or replaced later.
 */
package app.banner.events;

import android.webkit.JavascriptInterface;

public final class WebBridge {
    public DoubleTapListener doubleTapListener;
    public ImageClickListener imageClickListener;
    public final TextEventListener textClickListener;
    public final TextEventListener textChangeListener;

    public WebBridge(TextEventListener textClickListener, TextEventListener textChangeListener) {
        this.textClickListener = textClickListener;
        this.textChangeListener = textChangeListener;
    }

    /**
     * Page script calls these methods on a WebView background thread, not the main thread, so any
     * listener that touches views has to post that work to the main thread.
     */
    @JavascriptInterface
    public final void onClickText(String type, String value, String extra, String mode, String origin) {
        TextEventListener textEventListener = this.textClickListener;
        if (textEventListener != null) {
            textEventListener.onText(type, value, extra, mode, origin);
        }
    }

    @JavascriptInterface
    public final void onDoubleClick() {
        DoubleTapListener doubleTapListener = this.doubleTapListener;
        if (doubleTapListener != null) {
            doubleTapListener.onDoubleTap();
        }
    }

    @JavascriptInterface
    public final void onImgClick(String src) {
        ImageClickListener imageClickListener = this.imageClickListener;
        if (imageClickListener != null) {
            imageClickListener.onImage(src);
        }
    }

    @JavascriptInterface
    public final void onTextChange(String type, String value, String extra, String mode, String origin) {
        TextEventListener textEventListener = this.textChangeListener;
        if (textEventListener != null) {
            textEventListener.onText(type, value, extra, mode, origin);
        }
    }
}
