package html;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/** HTML text to styled text (HtmlCompat, flags as Html.FROM_HTML_MODE_*). */
public final class HtmlUtils {
    private HtmlUtils() {
    }

    public static Spanned fromHtml(String html, int flags) {
        return HtmlCompat.fromHtml(html, flags);
    }

    public static Spanned formatHtml(String html, int flags) {
        return HtmlCompat.fromHtml(html, flags);
    }
}
