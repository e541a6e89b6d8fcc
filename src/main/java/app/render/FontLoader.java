/*
 * Turns a font resource id into a Typeface by way of ResourcesCompat.
 */
package app.render;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** Fonts from resources (ResourcesCompat). */
public final class FontLoader {
    private FontLoader() {
    }

    public static Typeface getFont(Context context, int id) {
        // Throws Resources.NotFoundException when the id names no font resource.
        return ResourcesCompat.getFont(context, id);
    }
}
