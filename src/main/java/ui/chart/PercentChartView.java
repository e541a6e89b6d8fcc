/*
 * Draws a line chart of percentage values in the order given, with one column per entry and one
 * dashed grid row per distinct value. onDraw builds the sorted distinct values and records the y
 * of each row in a map. It then looks up each entry's y in that map to place its dot and the
 * segment back to the previous dot. Everything is recomputed from the list on each draw.
 */
package ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

import util.TextFormatter;

import com.belmevex.migiitoeic.R;
import com.google.android.gms.internal.ads.ij1;

import dh.p_2;


import kotlin.comparisons.ComparisonsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import androidx.core.content.ContextCompat;

public final class PercentChartView extends View {
    public final Paint dashPaint;
    public final Paint textPaint;
    public final Paint pointPaint;
    public final Paint linePaint;
    public final Paint backgroundPaint;
    /**
     * Entries serve both as row labels and as map keys for point heights, so a point is placed
     * only where its value equals a grid value.
     */
    public final ArrayList percentList;

    public PercentChartView(Context context, ArrayList arrayList) {
        super(context);
        this.percentList = arrayList;
        Paint axisPaint = new Paint();
        this.dashPaint = new Paint();
        this.textPaint = new Paint();
        this.pointPaint = new Paint();
        this.linePaint = new Paint();
        this.backgroundPaint = new Paint();
        // -16777216 is opaque black; the dashed grid and the labels use it too.
        axisPaint.setColor(-16777216);
        axisPaint.setStrokeWidth(2.0f);
        this.dashPaint.setColor(-16777216);
        this.dashPaint.setStrokeWidth(2.0f);
        this.dashPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 10.0f}, 0.0f));
        this.textPaint.setColor(-16777216);
        this.textPaint.setTextSize(26.0f);
        this.pointPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        this.pointPaint.setStyle(Paint.Style.FILL);
        this.linePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        this.linePaint.setStrokeWidth(6.0f);
        this.backgroundPaint.setColor(ContextCompat.getColor(context, R.color.colorGreen_7));
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        ij1.l("canvas", canvas);
        super.onDraw(canvas);
        ArrayList arrayList = this.percentList;
        ij1.l("<this>", arrayList);
        // distinct percent values in natural order, one grid row each
        List levels = p_2.y1((Iterable) p_2.E1(p_2.H1(arrayList)), ComparisonsKt.naturalOrder());
        float width = getWidth();
        float height = getHeight();
        int size = arrayList.size();
        int levelCount = levels.size();
        int lastLevel = levelCount - 1;
        float ten = 10;
        // The plot area is inset 10% from top, bottom and left and width/15 from the right; e.g.
        // 300x200 gives left 30, top 20, bottom 180, right 280.
        float top = height / ten;
        float left = width / ten;
        float rightMargin = width / 15;
        float bottom = height - top;
        // With 4 entries and 3 distinct values in that example, columns are 62.5 px apart and rows
        // about 53.3 px apart.
        float columnWidth = (width - left - rightMargin) / size;
        float rowHeight = (bottom - top) / levelCount;
        HashMap hashMap = new HashMap();
        float right = width - rightMargin;
        canvas.drawRect(left, top, right, bottom, this.backgroundPaint);
        if (lastLevel >= 0) {
            int row = 0;
            while (true) {
                // Row 0, the smallest value, sits on the top edge, so larger values lie lower, and
                // the last row is one rowHeight above bottom; e.g. the second of three rows lies
                // at about 73.3.
                float y = (row * rowHeight) + top;
                canvas.drawLine(left, y, right, y, this.dashPaint);
                if (row <= levels.size()) {
                    canvas.drawText(TextFormatter.concat(levels.get(row), "%"), left / 3, y + 4, this.textPaint);
                    // This map from value to row y is what places the points below.
                    hashMap.put(levels.get(row), Float.valueOf(y));
                }
                if (row == lastLevel) {
                    break;
                } else {
                    row++;
                }
            }
        }
        if (1 <= size) {
            int column = 1;
            while (true) {
                // Columns start at 1, so the first entry is one columnWidth right of the left edge
                // and no entry sits on it.
                float x = (column * columnWidth) + left;
                canvas.drawLine(x, top, x, bottom, this.dashPaint);
                canvas.drawText(String.valueOf(column), x - 8, 30 + bottom, this.textPaint);
                if (column == size) {
                    break;
                } else {
                    column++;
                }
            }
        }
        int count = arrayList.size();
        for (int i = 0; i < count; i++) {
            // Entry i goes in column i + 1; in the example the second entry sits at x 155.
            Float y = (Float) hashMap.get(arrayList.get(i));
            int next = i + 1;
            float x = (next * columnWidth) + left;
            if (y != null) {
                canvas.drawCircle(x, y.floatValue(), 16.0f, this.pointPaint);
                if (i > 0) {
                    Float previousY = (Float) hashMap.get(arrayList.get(i - 1));
                    if (previousY != null) {
                        // Segments join column i to column i + 1 and are drawn only when both ends
                        // have a row.
                        canvas.drawLine((i * columnWidth) + left, previousY.floatValue(), x, y.floatValue(), this.linePaint);
                    }
                }
            }
        }
        String string = getContext().getString(R.string.ratio_stt);
        ij1.k("getString(...)", string);
        // The axis caption goes below the column numbers, with its right edge 30 px right of the
        // plot's left edge and its baseline one text height plus 10 below bottom.
        canvas.drawText(string, (left - this.textPaint.measureText(string)) + 30, bottom + (this.textPaint.descent() - this.textPaint.ascent()) + ten, this.textPaint);
    }
}
