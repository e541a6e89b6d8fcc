/*
 * Renders an HTML fragment into one of the practice fragment's two web views. The text is first
 * wrapped through answerWebAdapter together with the given font size. Kind 0 loads into webViewTwo
 * and any other kind into webViewOne, and a null text leaves the web view untouched.
 */
package app.practice;

import android.webkit.WebView;

import app.ui.binding.TabbedScreenBinding;

import com.google.android.gms.internal.ads.ij1;

public final class WebViewLoadTask implements Runnable {
    public final int kind;
    public final String text;
    public final PracticeQuestionFragment owner;
    /**
     * Font size string passed alongside the text to answerWebAdapter when the page is built.
     */
    public final String fontSize;

    public WebViewLoadTask(int i, PracticeQuestionFragment practiceQuestionFragment, String str, String str2) {
        this.kind = i;
        this.text = str;
        this.owner = practiceQuestionFragment;
        this.fontSize = str2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        String str = this.text;
        String str2 = this.fontSize;
        PracticeQuestionFragment practiceQuestionFragment = this.owner;
        switch (i) {
            case 0:
                int i2 = PracticeQuestionFragment.DEFAULT_POSITION;
                ij1.l("this$0", practiceQuestionFragment);
                ij1.l("$fontSize", str2);
                // A null text ends the task silently. The binding and answerWebAdapter are read
                // from the owner when the task runs, not when it is created.
                if (str != null) {
                    TabbedScreenBinding tabbedScreenBinding = practiceQuestionFragment.binding;
                    ij1.h(tabbedScreenBinding);
                    WebView webView = tabbedScreenBinding.webViewTwo;
                    androidx.activity.result.i_2 webAdapter = practiceQuestionFragment.answerWebAdapter;
                    ij1.h(webAdapter);
                    // The page is loaded as text/html in UTF-8 with a null base URL and null
                    // history URL. Relative paths in the markup therefore resolve against
                    // about:blank.
                    webView.loadDataWithBaseURL(null, webAdapter.e(str, "", str2), "text/html", "utf-8", null);
                    return;
                }
                return;
            default:
                int i3 = PracticeQuestionFragment.DEFAULT_POSITION;
                ij1.l("this$0", practiceQuestionFragment);
                ij1.l("$fontSize", str2);
                if (str != null) {
                    TabbedScreenBinding tabbedScreenBinding2 = practiceQuestionFragment.binding;
                    ij1.h(tabbedScreenBinding2);
                    WebView webView2 = tabbedScreenBinding2.webViewOne;
                    androidx.activity.result.i_2 webAdapter2 = practiceQuestionFragment.answerWebAdapter;
                    ij1.h(webAdapter2);
                    webView2.loadDataWithBaseURL(null, webAdapter2.e(str, "", str2), "text/html", "utf-8", null);
                    return;
                }
                return;
        }
    }
}
