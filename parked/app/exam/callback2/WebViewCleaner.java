package app.exam.callback2;

import android.webkit.WebView;

import app.ui.binding.ExamQuestionBinding;
import com.google.android.gms.internal.ads.ij1;

/**
 * Empties one web view of the question binding: kind 0 the content view, other kinds the detail
 * view. Child views are removed and stored form autocomplete data is cleared.
 */
public final class WebViewCleaner implements Runnable {
    public final ExamQuestionBinding target;
    public final int kind;

    public WebViewCleaner(ExamQuestionBinding target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ExamQuestionBinding b = target;
                ij1.l("$this_apply", b);
                WebView wv = (WebView) b.contentWebView;
                wv.removeAllViews();
                wv.clearFormData();
                break;
            }
            default: {
                ExamQuestionBinding b = target;
                ij1.l("$this_apply", b);
                WebView wv = (WebView) b.detailWebView;
                wv.removeAllViews();
                wv.clearFormData();
                break;
            }
        }
    }
}
