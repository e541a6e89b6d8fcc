/*
 * When run, clears the child views and form data of one of the binding's two WebViews. Mode 0
 * chooses webViewOne and any other mode chooses webViewTwo. As a Runnable it can be posted for
 * later execution.
 */
package app.practice;

import android.webkit.WebView;

import app.ui.binding.TabbedScreenBinding;

public final class WebViewCleaner implements Runnable {

  private final int mode;
  private final TabbedScreenBinding binding;

  public WebViewCleaner(TabbedScreenBinding b, int mode) {
    this.mode = mode;
    this.binding = b;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        {
          var b = binding;
          WebView wv = b.webViewOne;
          wv.removeAllViews();
          wv.clearFormData();
          break;
        }
      default:
        {
          var b = binding;
          WebView wv = b.webViewTwo;
          wv.removeAllViews();
          wv.clearFormData();
          break;
        }
    }
  }
}
