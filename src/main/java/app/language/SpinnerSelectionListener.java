/*
 * Maps a spinner selection to a font size on AppPreferences: the item at the selected position is
 * read as a Number and offset by 10.
 */
package app.language;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final AppPreferences fragment;
    public final List items;

    public SpinnerSelectionListener(AppPreferences appPreferences, List list) {
        this.fragment = appPreferences;
        this.items = list;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Example: item 16 gives setFontSize(6). items must line up with the spinner positions, or
        // get throws IndexOutOfBoundsException.
        this.fragment.setFontSize(((Number) this.items.get(i)).intValue() - 10);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
