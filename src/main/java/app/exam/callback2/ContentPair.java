/*
 * Immutable pair of a title string and a content string, both set once in the constructor and
 * exposed as public final fields.
 */
package app.exam.callback2;

import com.google.android.gms.internal.ads.ij1;

public final class ContentPair {

    public final String title;

    public final String content;

    public ContentPair(String title, String content) {
        ij1.l("content", content);
        this.title = title;
        this.content = content;
    }
}
