/*
 * Pads a view's top by the status bar height and sets its background colour, so the colour shows
 * in the padded strip behind the bar.
 */
package app.language;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public final class StatusBarPaddingListener implements View.OnApplyWindowInsetsListener {
    public final int backgroundColor;

    public StatusBarPaddingListener(int i) {
        this.backgroundColor = i;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Insets insets;
        // getInsets with WindowInsets.Type needs API level 30 or higher.
        insets = windowInsets.getInsets(WindowInsets.Type.statusBars());
        view.setBackgroundColor(this.backgroundColor);
        view.setPadding(0, insets.top, 0, 0);
        // The insets are returned unchanged, so children still receive them.
        return windowInsets;
    }
}
