/*
 * Groups an id array, a TextView and a label array. The arrays are stored by reference, not
 * copied, so outside changes to them show through.
 */
package app.language;

import android.widget.TextView;

public final class LabelHolder {
    public final int[] ids;
    public final TextView textView;
    public final String[] labels;

    public LabelHolder(int[] ids, TextView textView, String[] labels) {
        this.ids = ids;
        this.textView = textView;
        this.labels = labels;
    }
}
