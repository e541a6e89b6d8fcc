// Stands in for the R8 outline of LayoutInflater.from(parent.getContext()) (with its Kotlin
// null-check labels) that the sources call under this name.
package inflater;

import android.view.LayoutInflater;
import android.view.View;

public final class LayoutInflaters {
    private LayoutInflaters() {}

    public static LayoutInflater fromParent(String name, View parent, String label) {
        return LayoutInflater.from(parent.getContext());
    }
}
