// Stands in for the hellocharts line chart library (lecho), which no reachable registry serves; the
// score chart (app.animation.ScoreChartLayout) builds its line chart from these names.
package chartutil;

import android.graphics.Color;

public final class ChartUtils {
    public static final int DEFAULT_COLOR = Color.parseColor("#DFDFDF");

    private ChartUtils() {
    }

    /** The colour with its brightness lowered by a tenth. */
    public static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = hsv[2] * 0.9f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    public static int dpToPx(float dp, float density) {
        return (int) (dp * density + 0.5f);
    }
}
