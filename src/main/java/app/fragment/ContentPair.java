/*
 * Holds a label string and a content string; only the content argument is passed to the ij1.l
 * check.
 */
package app.fragment;

import com.google.android.gms.internal.ads.ij1;

public final class ContentPair {
    public final String label;
    public final String content;

    public ContentPair(String str, String str2) {
        ij1.l("content", str2);
        this.label = str;
        this.content = str2;
    }
}
