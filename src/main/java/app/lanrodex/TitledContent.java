/*
 * Holds a title with its content text in two final fields; the constructor passes content, not
 * title, to ij1.l.
 */
package app.lanrodex;

import com.google.android.gms.internal.ads.ij1;

public final class TitledContent {
    public final String content;
    public final String title;

    public TitledContent(String title, String content) {
        ij1.l("content", content);
        this.title = title;
        this.content = content;
    }
}
