/*
 * Builds a score-history chart out of absolutely positioned child views in a RelativeLayout, then
 * lays a line chart over them. Each score unit is scaleY pixels tall. Vertical extents are divided
 * by scrollStepY and pushed down by a scaleY top margin. Green and red bands meet at currentExp,
 * with a gray column and a day label for each node. There is a row line and label for each node
 * score, plus filler rows for whole scores that no node covers. The overlaid LineChartView has its
 * touch handler and renderers wired field by field and plots each node's pos against its exp.
 */
package app.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;


import app.util.ExamResultFactory;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.ChartNode;

import app.render.FontLoader;

import java.lang.reflect.Array;
import java.util.ArrayList;

import chartmodel.AxisValue;
import chartmodel.ChartLine;
import chartmodel.ChartPoint;
import chartmodel.ImageRect;
import chartmodel.LineData;
import chartmodel.SelectedValue;
import chartrender.AxesRenderer;
import chartrender.LineChartRenderer;
import charttouch.ChartGestureListener;
import charttouch.ChartScaleListener;
import charttouch.ChartTouchHandler;
import chartutil.ChartUtils;
import chartview.LineChartView;

import app.language.AppUtils;
import app.media.decode.MultiModeHelper;
import crop.view.CropRegion;
import app.chart.ChartAnimationListener;
import app.chart.ViewportAnimator;

public final class ScoreChartLayout extends RelativeLayout {
    public ScoreChartLayout(Context context, int barH, ArrayList<ChartNode> nodes, int currentExp) {
        super(context);
        // The layout is barH wide, and its height wraps the children added below.
        setLayoutParams(new RelativeLayout.LayoutParams(barH, ViewGroup.LayoutParams.WRAP_CONTENT));

        int boldTextSize = AppUtils.toDensityPixels(context, 2);
        int textMarginBot = AppUtils.toDensityPixels(context, 8);
        int textWidth = AppUtils.toDensityPixels(context, 10);
        int marginStart = AppUtils.toDensityPixels(context, 16);
        int marginEnd = AppUtils.toDensityPixels(context, 20);
        // textSize is used below as the left offset of every chart element, not as a font size.
        // marginEnd is the width of the left score-label gutter.
        int textSize = AppUtils.toDensityPixels(context, 24);

        int numPoints = nodes.size();
        // With no nodes the layout stays empty; nodes.get(0) further down would fail on an empty
        // list.
        if (numPoints == 0) return;

        int maxScoreNormalize = Math.max(numPoints, 5); // số cột tối thiểu nên vẽ mặc định
        // Example: with 3 nodes and barH - marginEnd of 280, the width is divided into 5 slots,
        // giving scaleY 56. The same value spaces score rows vertically.
        int scaleY = (barH - marginEnd) / maxScoreNormalize;

        float maxScore = 0;
        // The -1 marks minScore as not set yet, so the first node always sets it. maxScore starts
        // at 0, so scores that are all negative leave it at 0.
        float minScore = -1;
        for (ChartNode node : nodes) {
            if (node.getExp() > maxScore) {
                maxScore = node.getExp();
            }
            if (minScore == -1 || node.getExp() < minScore) {
                minScore = node.getExp();
            }
        }
        int minScoreshow;
        // The lowest row shown is two below the smaller of currentExp and minScore, clamped at 0.
        // Example: minScore 6.5 and currentExp 8 give 6 - 2 = 4, and currentExp 2 gives 0.
        if (currentExp < minScore) {
            minScoreshow = currentExp > 2 ? currentExp - 2 : 0;
        } else {
            minScoreshow = ((int) minScore) > 2 ? ((int) minScore) - 2 : 0;
        }
        // Rounds the top score up to a whole number, so 7.5 becomes 8 and 8.0 stays 8.
        maxScore = maxScore > ((int) maxScore) ? ((int) maxScore) + 1 : (int) maxScore;
        int maxScoreInt = (int) maxScore;
        int minScrollMax = 2;
        // Example: maxScoreInt 20, minScore 12 and minScoreshow 10 give (20 - 2) / 4 = 4, so every
        // vertical extent below is divided by 4.
        int scrollStepY = nodes.size() == 1 ? 1 : (maxScoreInt - ((int) minScore - minScoreshow)) / 4;
        // This is the pixel span from minScoreshow to the top score before the division by
        // scrollStepY.
        int chartHeight = (maxScoreInt - minScoreshow) * scaleY;
        // extra rows above the top score when the target score is close to or above it
        int extraScore = currentExp + 2 > maxScoreInt ? currentExp + 2 - maxScoreInt : 0;
        // Example: currentExp 9 with maxScoreInt 8 gives extraScore 3, adding 3 * scaleY of
        // headroom.
        int extraHeight = scaleY * extraScore;
        // A step under 2 is recomputed with the headroom included, and this also covers the
        // single-node value of 1. Example: max 8, extra 2, floor 4 gives 6 / 4 = 1. A result of 0
        // is forced to 1 so the divisions below never divide by zero.
        if (scrollStepY < minScrollMax) {
            scrollStepY = (maxScoreInt + extraScore - minScoreshow) / 4;
            if (scrollStepY == 0) scrollStepY = 1;
        }

        int strokeWidth = AppUtils.toDensityPixels(context, 1);
        // Drawn rows are recorded as "(n)" tokens. The parentheses stop a lookup for row 1 from
        // matching inside "(11)".
        StringBuilder showedLabelY = new StringBuilder();

        // Horizontal positions are measured from the first node's pos minus one. Example: if that
        // pos is 5, a node at pos 5 sits one scaleY right of the textSize gutter.
        int startLine = nodes.get(0).getPos() - 1;

        // tạo đường green chart (target score)
        View topLine = new View(getContext());
        // The green band runs from the top row (maxScoreInt + extraScore) down to currentExp and
        // is max(n, 5) slots wide.
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams((Math.max(nodes.size(), 5) * scaleY), (maxScoreInt + extraScore - currentExp) * scaleY / scrollStepY);
        topParams.setMargins(textSize, (int)(scaleY), marginStart, 0);
        topLine.setLayoutParams(topParams);
        topLine.setBackgroundColor(context.getResources().getColor(R.color.colorGreen_7));
        addView(topLine);

        // tạo đường đỏ chart
        View top = new View(getContext());
        RelativeLayout.LayoutParams topZoneParams = new RelativeLayout.LayoutParams((Math.max(nodes.size(), 5) * scaleY), (int) ((currentExp - minScoreshow) * scaleY) /scrollStepY) ;
        // The red band starts where the green band ends, because its top margin adds the green
        // band's height. It runs down to minScoreshow, so the two bands meet at currentExp.
        topZoneParams.setMargins(textSize, (int)((scaleY) + (topParams.height)), marginStart, 0);
        top.setLayoutParams(topZoneParams);
        top.setBackgroundColor(context.getResources().getColor(R.color.colorRed_5));
        addView(top);


        for (ChartNode node : nodes) {
            // cột pt chart
            ChartBarView column = new ChartBarView(context, 1, R.color.colorGray);
            // Each column spans the whole scaled chart height, including the headroom.
            LayoutParams param2 = new LayoutParams(strokeWidth, (chartHeight + extraHeight) / scrollStepY);
            param2.setMargins(textSize + ((node.getPos() - startLine) * scaleY), (scaleY), 0, 0);
            column.setLayoutParams(param2);
            addView(column);

            // tạo chữ ngày(0-D) dưới chân cột
            TextView dayTextView = new TextView(context);
            LayoutParams param3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The day label sits just below the column's foot. textMarginBot is added before the
            // division by scrollStepY, and the label is nudged left by boldTextSize.
            param3.setMargins(textSize + ((node.getPos() - startLine) * scaleY) - boldTextSize, (chartHeight + textMarginBot + extraHeight) / scrollStepY + scaleY, 0, 0);
            dayTextView.setLayoutParams(param3);
            dayTextView.setTypeface(FontLoader.getFont(getContext(), R.font.svn_avo));
            dayTextView.setTextColor(getContext().getResources().getColor(R.color.colorTextBlack));
            dayTextView.setTextSize(13);
            dayTextView.setText(String.valueOf(node.getDay()));
            addView(dayTextView);

            // cột điểm
            boolean isCurrent = node.getExp() == currentExp;
            View columnExp = new ChartBarView(context, 0, isCurrent ? R.color.colorGreen_4 : R.color.colorGray);
            LayoutParams param1 = new LayoutParams(Math.max(nodes.size(), 5) * scaleY, isCurrent ? 2*strokeWidth : strokeWidth);
            // A higher score gives a smaller top margin, so the line sits higher. Example:
            // chartHeight 224, floor 4, score 6, scaleY 56 and step 1 give (224 - 112) / 1 + 56 =
            // 168.
            param1.setMargins(textSize, (chartHeight - (int) ((node.getExp() - minScoreshow) * scaleY) + extraHeight) / scrollStepY + scaleY, marginStart, 0);
            columnExp.setLayoutParams(param1);
            addView(columnExp);

            // tạo số trên đỉnh cột điểm
            TextView expTextView = new TextView(context);
            LayoutParams param4 = new LayoutParams(marginEnd, LayoutParams.WRAP_CONTENT);
            // The score label sits in the left gutter at the same row, raised by textWidth so it
            // centers on the line.
            param4.setMargins(0, (chartHeight - (int) ((node.getExp() - minScoreshow) * scaleY) + extraHeight) / scrollStepY + scaleY - textWidth, 0, 0);
            expTextView.setLayoutParams(param4);
            expTextView.setTypeface(FontLoader.getFont(getContext(), isCurrent ? R.font.svn_avo_bold : R.font.svn_avo));
            expTextView.setTextColor(getContext().getResources().getColor(isCurrent ? R.color.colorGreen_4 : R.color.colorTextBlack));
            expTextView.setTextSize(13);
            expTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            // Fractional scores print as-is and whole ones without a decimal, so 7.5 shows "7.5"
            // and 8.0 shows "8".
            expTextView.setText(node.getExp() > (int) node.getExp() ? String.valueOf(node.getExp()) : String.valueOf((int) node.getExp()));
            addView(expTextView);

            // tạo chữ Expected lên trên đường green
            if (isCurrent) {
                TextView expectedTextView = new TextView(context);
                LayoutParams param5 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The target-score label is lifted marginStart above the highlighted line,
                // starting at the gutter edge.
                param5.setMargins(textSize, (chartHeight - (int) ((node.getExp() - minScoreshow) * scaleY) + extraHeight) / scrollStepY + scaleY - marginStart, 0, 0);
                expectedTextView.setLayoutParams(param5);
                expectedTextView.setTypeface(FontLoader.getFont(getContext(), R.font.svn_avo_bold));
                expectedTextView.setTextColor(getContext().getResources().getColor(R.color.colorGreen_4));
                expectedTextView.setTextSize(10);
                expectedTextView.setText(context.getString(R.string.target_score));
                addView(expectedTextView);
            }

            // Only a whole score marks its row as drawn; a node scoring 7.5 leaves row 7 to the
            // fill loop.
            if (node.getExp() == (int) node.getExp()) {
                showedLabelY.append("(").append((int) node.getExp()).append(")");
            }
        }

        // tạo linear thiếu để thành 4 mốc chia trên trục y
        for (int i = minScoreshow; i <= maxScore + extraScore; i++) {
            if (!showedLabelY.toString().contains("(" + i + ")")) {
                boolean isCurrentLabel = i == currentExp;

                View lineY = new ChartBarView(context, 0, isCurrentLabel ? R.color.colorGreen_4 :  R.color.colorGray_2);
                LayoutParams paramZone = new LayoutParams(Math.max(nodes.size(), 5) * scaleY, isCurrentLabel ? strokeWidth*2:strokeWidth);
                paramZone.setMargins(textSize, (chartHeight - (i - minScoreshow) * scaleY + extraHeight) / scrollStepY + scaleY, marginStart, 0);
                lineY.setLayoutParams(paramZone);
                addView(lineY);

                // Row 0 gets a line but no number label.
                if (i > 0) {
                    TextView textY = new TextView(context);
                    LayoutParams param = new LayoutParams(marginEnd, LayoutParams.WRAP_CONTENT);
                    param.setMargins(0, (chartHeight - (i - minScoreshow) * scaleY + extraHeight) / scrollStepY + scaleY - textWidth, 0, 0);
                    textY.setLayoutParams(param);
                    textY.setTypeface(FontLoader.getFont(getContext(), isCurrentLabel ? R.font.svn_avo_bold : R.font.svn_avo));
                    textY.setTextColor(getContext().getResources().getColor(isCurrentLabel ? R.color.colorGreen_4 : R.color.colorGray_2));
                    textY.setTextSize(isCurrentLabel ? 13 : 12);
                    textY.setGravity(Gravity.CENTER_HORIZONTAL);
                    textY.setText(String.valueOf(i));
                    addView(textY);
                }

                // A node scoring exactly currentExp has already recorded that row, so this branch
                // only runs when no node hit the target. The target-score label therefore appears
                // once.
                if (isCurrentLabel) {

                    TextView expectedTextView = new TextView(context);
                    LayoutParams paramExpected = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    paramExpected.setMargins(textSize, (chartHeight - (i - minScoreshow) * scaleY + extraHeight) / scrollStepY + scaleY - marginStart, 0, 0);
                    expectedTextView.setLayoutParams(paramExpected);
                    expectedTextView.setTypeface(FontLoader.getFont(getContext(), R.font.svn_avo_bold));
                    expectedTextView.setTextColor(getContext().getResources().getColor(R.color.colorGreen_4));
                    expectedTextView.setTextSize(10);
                    expectedTextView.setText(context.getString(R.string.target_score));
                    addView(expectedTextView);
                }

                showedLabelY.append("(").append(i).append(")");
            }
        }

        // The plotted points are each node's (pos, exp). min and max are found again here for
        // sizing the chart view.
        ArrayList<ChartPoint> values = new ArrayList<>(numPoints);

        float max = 0;
        float min = -1;
        for (int i = 0; i < numPoints; ++i) {
            values.add(new ChartPoint(nodes.get(i).getPos(), nodes.get(i).getExp()));
            if (nodes.get(i).getExp() > max) max = nodes.get(i).getExp();
            if (nodes.get(i).getExp() < min || min == -1) min = nodes.get(i).getExp();
        }

        ChartLine line = new ChartLine(values);
        line.color = context.getResources().getColor(R.color.colorGreen_3);
        line.darkenColor = ChartUtils.darkenColor(line.color);
        line.setHasPoints(true);
        ArrayList<ChartLine> targetLines = new ArrayList<>(1);
        targetLines.add(line);

        values = new ArrayList<>(2);

        values.add(new ChartPoint(1, min - 1));
        // This transparent line has no points; its y values are one below min and one above max.
        // The same min - 1 and max + 1 bounds set bottomOffset and topOffset when the chart view
        // is sized below.
        values.add(new ChartPoint(2, max + 1));

        ChartLine targetLine = new ChartLine(values);
        targetLine.color = Color.TRANSPARENT;
        targetLine.darkenColor = ChartUtils.darkenColor(Color.TRANSPARENT);
        targetLine.setHasPoints(false);
        targetLines.add(targetLine);

        LineData chartData = new LineData();
        chartData.lines = targetLines;

        LineChartView chart = new LineChartView(context, null, 0);
        chart.valueSelectionEnabled = true;
        // Every rectangle of the crop region is newly allocated, and a no-op listener is attached.
        CropRegion cropRegion = new CropRegion();
        cropRegion.cropRect = new Rect();
        cropRegion.insetRect = new Rect();
        cropRegion.tempRect = new Rect();
        cropRegion.imageRect = new ImageRect();
        cropRegion.boundsRect = new ImageRect();
        cropRegion.cropListener = new app.chart.NoOpChartListener();
        chart.cropRegion = cropRegion;

        ChartTouchHandler lineChartOnTouchListener = new ChartTouchHandler();
        // Values can be selected by touch or drag; valueDnTEnabled stays off. Both gesture
        // detectors report to this handler, which gets the chart, its computator and its renderer.
        lineChartOnTouchListener.valueOnTouchEnabled = true;
        lineChartOnTouchListener.valueOnDragEnabled = true;
        lineChartOnTouchListener.valueDnTEnabled = false;
        lineChartOnTouchListener.dragStartCallback = new SelectedValue();
        lineChartOnTouchListener.doubleTapCallback = new SelectedValue();
        lineChartOnTouchListener.flingStartCallback = new SelectedValue();
        lineChartOnTouchListener.chart = chart;
        lineChartOnTouchListener.chartComputator = chart.getChartComputator();
        lineChartOnTouchListener.chartRenderer = chart.getChartRenderer();
        lineChartOnTouchListener.gestureDetector = new GestureDetector(context, new ChartGestureListener(lineChartOnTouchListener));
        lineChartOnTouchListener.scaleGestureDetector = new ScaleGestureDetector(context, new ChartScaleListener());
/* library internals (hellocharts zoomer, commented out in MultiModeHelper), provided by the library; not built:
        lineChartOnTouchListener.multiModeHelper = new MultiModeHelper(context);
*/

        chart.chartOnTouchListener = lineChartOnTouchListener;

        // The axes renderer gets four label, name and line paints; the loop makes the label and
        // name paints filled, the line paints stroked, and all of them anti-aliased.
        AxesRenderer lineChartRenderer = new AxesRenderer();
        lineChartRenderer.labelPaints = new Paint[]{new Paint(), new Paint(), new Paint(), new Paint()};
        lineChartRenderer.namePaints = new Paint[]{new Paint(), new Paint(), new Paint(), new Paint()};
        lineChartRenderer.linePaints = new Paint[]{new Paint(), new Paint(), new Paint(), new Paint()};
        new Paint.FontMetricsInt();
        new Paint.FontMetricsInt();
        new Paint.FontMetricsInt();
        new Paint.FontMetricsInt();
        int[] tableSize = {4, 0};
        Class<?> floatType = float.class;
        float[][] labelOffsets = (float[][]) Array.newInstance(floatType, tableSize);
        float[][] labelWidths = (float[][]) Array.newInstance(floatType, 4, 0);
        int[] axisTableSize = {4, 0};
        AxisValue[][] axisValues = (AxisValue[][]) Array.newInstance(AxisValue.class, axisTableSize);
        float[][] labelPositions = (float[][]) Array.newInstance(floatType, 4, 0);
        lineChartRenderer.chart = chart;
        chart.getChartComputator();
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        for (int i = 0; i < 4; i++) {
            Paint labelPaint = lineChartRenderer.labelPaints[i];
            Paint.Style fillStyle = Paint.Style.FILL;
            labelPaint.setStyle(fillStyle);
            lineChartRenderer.labelPaints[i].setAntiAlias(true);
            lineChartRenderer.namePaints[i].setStyle(fillStyle);
            lineChartRenderer.namePaints[i].setAntiAlias(true);
            lineChartRenderer.linePaints[i].setStyle(Paint.Style.STROKE);
            lineChartRenderer.linePaints[i].setAntiAlias(true);
        }

        chart.lineChartRenderer = lineChartRenderer;
        chart.chartAnimListener = new ChartAnimationListener(chart);
        chart.cropListener = new ViewportAnimator(chart);
        chart.valueSelectListener = new ExamResultFactory(14);

        LineChartRenderer lineChartDataRenderer = new LineChartRenderer();
        lineChartDataRenderer.labelPaint = new Paint();
        lineChartDataRenderer.labelBackgroundPaint = new Paint();
        new RectF();
        lineChartDataRenderer.fontMetrics = new Paint.FontMetricsInt();
        lineChartDataRenderer.labelBackgroundEnabled = true;
        lineChartDataRenderer.selectedValue = new SelectedValue();
        lineChartDataRenderer.density = context.getResources().getDisplayMetrics().density;
        lineChartDataRenderer.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        lineChartDataRenderer.chart = chart;
        lineChartDataRenderer.computator = chart.getChartComputator();
        int defaultColor = ChartUtils.DEFAULT_COLOR;
        lineChartDataRenderer.labelPaint.setAntiAlias(true);
        Paint labelPaint = lineChartDataRenderer.labelPaint;
        Paint.Style style = Paint.Style.FILL;
        labelPaint.setStyle(style);
        lineChartDataRenderer.labelPaint.setTextAlign(Paint.Align.LEFT);
        // Style 1 is Typeface.BOLD, and a color of -1 is opaque white, so value labels are white
        // bold text on a filled background.
        lineChartDataRenderer.labelPaint.setTypeface(Typeface.defaultFromStyle(1));
        lineChartDataRenderer.labelPaint.setColor(-1);
        lineChartDataRenderer.labelBackgroundPaint.setAntiAlias(true);
        lineChartDataRenderer.labelBackgroundPaint.setStyle(style);
        lineChartDataRenderer.path = new Path();
        Paint linePaint = new Paint();
        lineChartDataRenderer.linePaint = linePaint;
        Paint pointPaint = new Paint();
        lineChartDataRenderer.pointPaint = pointPaint;
        lineChartDataRenderer.canvas = new Canvas();
        lineChartDataRenderer.tempRect = new ImageRect();
        lineChartDataRenderer.dataProvider = chart;
        // The touch tolerance (4 dp), line width (3 dp) and checkPrecision (2 dp) are all
        // converted with the display density.
        lineChartDataRenderer.touchTolerance = ChartUtils.dpToPx(4, lineChartDataRenderer.density);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(ChartUtils.dpToPx(3, lineChartDataRenderer.density));
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(style);
        lineChartDataRenderer.checkPrecision = ChartUtils.dpToPx(2, lineChartDataRenderer.density);

        chart.setChartRenderer(lineChartDataRenderer);

        // Default data is installed first. The real chartData replaces it only after the view has
        // been sized and added.
        chart.setLineChartData(LineData.createDefault());

        // Example: min 6 and floor 4 with scaleY 56 give (6 - 1 - 4) * 56 = 56 px between the
        // floor row and the chart's bottom bound. max 7.5 rounded to 8 gives a topOffset of (8 -
        // 7.5 - 1) * 56 = -28.
        int bottomOffset = (int) ((min - 1 - minScoreshow) * (float) scaleY);
        int topOffset = (int) ((maxScore - max - 1) * (float) scaleY);
        // The width covers one scaleY per gap between nodes plus marginEnd, so 3 nodes give
        // marginEnd + 2 * scaleY.
        LayoutParams lineChartParams = new LayoutParams(marginEnd + (numPoints - 1) * scaleY, (chartHeight - bottomOffset - topOffset) / scrollStepY + marginEnd);
        // The right margin adds one scaleY for each empty slot up to five, so the line spans only
        // the real nodes. The top margin includes the headroom, like every other row.
        lineChartParams.setMargins(marginStart - boldTextSize + scaleY, (topOffset + extraHeight) / scrollStepY - textWidth + scaleY, marginStart - textWidth + (Math.max(numPoints,5)-numPoints)*scaleY, bottomOffset / scrollStepY + textWidth);
        chart.setLayoutParams(lineChartParams);
        addView(chart);

        chart.setLineChartData(chartData);
    }

    /**
     * This constructor builds an empty layout with no chart.
     */
    public ScoreChartLayout(Context context) {
        super(context);
    }
}
