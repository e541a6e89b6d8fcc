package common;

import android.view.View;

/**
 * View binding of the rows that hold one view under their root (kind tells which layout filled
 * it): the voice avatar of the speaker settings (kind 9, the root itself) and the word row of the
 * vocabulary game (kind 8, its meaning text).
 */
public final class ImageViewBinding {
    public final View root;
    public final int kind;
    public final View view;
    public final View tvMeaning;

    public ImageViewBinding(View root, int kind, View view) {
        this.root = root;
        this.kind = kind;
        this.view = view;
        this.tvMeaning = view;
    }
}
