/*
 * Empties one of the two web views in a TabbedScreenBinding. Kind 0 targets webViewOne and any
 * other kind targets webViewTwo. In both cases the chosen web view loses its child views and its
 * saved form data.
 */
package app.practice;

import android.webkit.WebView;

import app.ui.binding.TabbedScreenBinding;

import com.google.android.gms.internal.ads.ij1;

public final class WebViewClearTask implements Runnable {
    public final int kind;
    public final TabbedScreenBinding binding;

    public WebViewClearTask(TabbedScreenBinding tabbedScreenBinding, int i) {
        this.kind = i;
        this.binding = tabbedScreenBinding;
    }

    @Override
    public final void run() {
        WebView webView;
        int i = this.kind;
        TabbedScreenBinding tabbedScreenBinding = this.binding;
        // Only the target view depends on the kind; the two clearing steps after the switch are
        // shared.
        switch (i) {
            case 0:
                int i2 = PracticeQuestionFragment.DEFAULT_POSITION;
                ij1.l("$this_apply", tabbedScreenBinding);
                webView = tabbedScreenBinding.webViewOne;
                break;
            default:
                int i3 = PracticeQuestionFragment.DEFAULT_POSITION;
                ij1.l("$this_apply", tabbedScreenBinding);
                webView = tabbedScreenBinding.webViewTwo;
                break;
        }
        webView.removeAllViews();
        webView.clearFormData();
    }
}
