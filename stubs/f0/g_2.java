// Stands in for the R8-renamed androidx.core.content.ContextCompat that the sources use under this
// name (b = getColor; a = its lock object); hands on to the real library.
package f0;

import android.content.Context;
import androidx.core.content.ContextCompat;

public final class g_2 {
    private g_2() {}

    public static final Object a = new Object();

    /** ContextCompat.getColor */
    public static int b(Context context, int id) { return ContextCompat.getColor(context, id); }
}
