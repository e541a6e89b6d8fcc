/*
 * Loads question or answer text as HTML into one of ExamQuestionFragment's web views, as a
 * Runnable that can be posted to run later. mode 0 targets webviewQuestion and any other mode
 * targets webviewAnswer1. The HTML comes from the fragment's htmlBuilder, given the text, an empty
 * string and the font size.
 */
package app.exam.callback2;

import android.webkit.WebView;

import androidx.activity.result.i_2;

import com.google.android.gms.internal.ads.ij1;

import databinding.FragmentExamQuestionBinding;

public final class WebViewLoadRunnable implements Runnable {

    /**
     * 0 picks the question web view; every other value picks the first answer web view.
     */
    public final int mode;

    public final String text;

    public final ExamQuestionFragment fragment;

    public final String fontSize;

    public WebViewLoadRunnable(int mode, ExamQuestionFragment fragment, String text, String fontSize) {
        this.mode = mode;
        this.text = text;
        this.fragment = fragment;
        this.fontSize = fontSize;
    }
    @Override
    public final void run() {
        String text = this.text;
        ExamQuestionFragment fragment = this.fragment;
        String fontSize = this.fontSize;
        switch (this.mode) {
            case 0: {
                int i = ExamQuestionFragment.DEFAULT_VALUE;
                ij1.l("this$0", fragment);
                ij1.l("$fontSize", fontSize);
                // A null text, a null binding or a missing web view turns the run into a no-op,
                // which covers a run that happens after the view is gone.
                if (text != null) {
                    FragmentExamQuestionBinding binding = fragment.binding;
                    if (binding != null) {
                        WebView webView = binding.webviewQuestion;
                        if (webView != null) {
                            i_2 htmlBuilder = fragment.htmlBuilder;
                            ij1.h(htmlBuilder);
                            // With null base and history URLs, the built page is loaded as
                            // text/html in UTF-8.
                            webView.loadDataWithBaseURL(null, htmlBuilder.e(text, "", fontSize), "text/html", "utf-8", null);
                        }
                    }
                }
                break;
            }
            default: {
                int i2 = ExamQuestionFragment.DEFAULT_VALUE;
                ij1.l("this$0", fragment);
                ij1.l("$fontSize", fontSize);
                if (text != null) {
                    FragmentExamQuestionBinding binding = fragment.binding;
                    if (binding != null) {
                        // The same steps as mode 0, aimed at the answer web view.
                        WebView webView = binding.webviewAnswer1;
                        if (webView != null) {
                            i_2 htmlBuilder = fragment.htmlBuilder;
                            ij1.h(htmlBuilder);
                            webView.loadDataWithBaseURL(null, htmlBuilder.e(text, "", fontSize), "text/html", "utf-8", null);
                        }
                    }
                }
                break;
            }
        }
    }
}
