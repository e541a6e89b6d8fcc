// Stands in for the R8-renamed androidx.core.content.ContextCompat that the sources use under this
// name for drawables (b = getDrawable); hands on to the real library.
package f0;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

public final class a_2 {
    private a_2() {}

    /** ContextCompat.getDrawable */
    public static Drawable b(Context context, int id) { return ContextCompat.getDrawable(context, id); }
}
