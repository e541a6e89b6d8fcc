package app.animation;

import android.content.Context;
import android.view.View;

/**
 * One bar of the score chart: a gridline or score row (kind 0) or a day column (kind 1), filled
 * with the given colour; its layout params give its size.
 */
public final class ChartBarView extends View {
    public final int kind;

    public ChartBarView(Context context, int kind, int colorRes) {
        super(context);
        this.kind = kind;
        setBackgroundColor(context.getResources().getColor(colorRes));
    }
}
