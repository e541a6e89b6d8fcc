/*
 * Holds a label and its text. content is passed to ij1.l when the object is built, while label is
 * stored without that call.
 */
package app.practice;

import com.google.android.gms.internal.ads.ij1;

public final class TextContent {
    public final String label;
    public final String content;

    public TextContent(String label, String content) {
        ij1.l("content", content);
        this.label = label;
        this.content = content;
    }
}
