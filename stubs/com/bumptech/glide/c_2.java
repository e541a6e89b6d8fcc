// Stands in for the R8-renamed androidx.viewbinding.ViewBindings that the sources call under this name
// (e = findChildViewById); hands on to the real library.
package com.bumptech.glide;

import android.view.View;
import androidx.viewbinding.ViewBindings;

public final class c_2 {
    private c_2() {}

    /** ViewBindings.findChildViewById */
    public static <T extends View> T e(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }
}
