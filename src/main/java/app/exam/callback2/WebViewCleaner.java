/*
 * Clears one WebView of an exam question binding when run: webviewAnswer1 for kind 0, and
 * webviewQuestion for any other kind.
 */
package app.exam.callback2;

import android.webkit.WebView;

import databinding.FragmentExamQuestionBinding;
import com.google.android.gms.internal.ads.ij1;

public final class WebViewCleaner implements Runnable {
    public final FragmentExamQuestionBinding target;
    public final int kind;

    public WebViewCleaner(FragmentExamQuestionBinding target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                FragmentExamQuestionBinding b = target;
                ij1.l("$this_apply", b);
                WebView wv = (WebView) b.webviewAnswer1;
                // Neither call loads a new page, so the page content stays; only child views and
                // the current form's autocomplete data are cleared.
                wv.removeAllViews();
                wv.clearFormData();
                break;
            }
            default: {
                FragmentExamQuestionBinding b = target;
                ij1.l("$this_apply", b);
                WebView wv = (WebView) b.webviewQuestion;
                wv.removeAllViews();
                wv.clearFormData();
                break;
            }
        }
    }
}
