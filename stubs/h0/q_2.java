// Stands in for the R8-renamed androidx.core.content.res.ResourcesCompat that the sources use under
// this name (b = getFont); hands on to the real library.
package h0;

import android.content.Context;
import android.graphics.Typeface;
import androidx.core.content.res.ResourcesCompat;

public final class q_2 {
    private q_2() {}

    /** ResourcesCompat.getFont */
    public static Typeface b(Context context, int id) { return ResourcesCompat.getFont(context, id); }
}
