// Stand-in for MPAndroidChart's com.github.mikephil.charting.renderer.PieChartRenderer (not served by Maven Central): draws the slices of a pie, its hole and slice values.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private RectF circle() {
        RectF r = mViewPortHandler.getContentRect();
        float radius = Math.min(r.width(), r.height()) / 2f;
        return new RectF(r.centerX() - radius, r.centerY() - radius, r.centerX() + radius, r.centerY() + radius);
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) return;
        IPieDataSet set = data.getDataSet();
        float[] angles = mChart.getDrawAngles();
        // Slices start at 0 degrees and ignore the chart's rotation angle, which MPAndroidChart
        // adds to every slice's start.
        float start = 0f;
        for (int i = 0; i < angles.length; i++) {
            boolean highlighted = mChart.needsHighlight(i);
            mRenderPaint.setColor(set.getColor(i));
            c.drawArc(circle(), start, angles[i] - set.getSliceSpace() * (highlighted ? 0 : 1), true, mRenderPaint);
            start += angles[i];
        }
        // The hole is always drawn and always white, whereas MPAndroidChart draws it only when the
        // hole is enabled, and in the chart's hole color.
        RectF r = circle();
        mRenderPaint.setColor(Color.WHITE);
        c.drawCircle(r.centerX(), r.centerY(), r.width() / 2f * mChart.getHoleRadius() / 100f, mRenderPaint);
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) return;
        IPieDataSet set = data.getDataSet();
        if (!set.isDrawValuesEnabled()) return;
        applyValueTextStyle(set);
        RectF r = circle();
        float radius = r.width() / 2f * (1f + mChart.getHoleRadius() / 100f) / 2f;
        float[] angles = mChart.getDrawAngles();
        float start = 0f, sum = data.getYValueSum();
        for (int i = 0; i < angles.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            double mid = Math.toRadians(start + angles[i] / 2f);
            float value = mChart.isUsePercentValuesEnabled() && sum != 0f ? e.getY() / sum * 100f : e.getY();
            drawValue(c, set.getValueFormatter().getPieLabel(value, e), r.centerX() + (float) (radius * Math.cos(mid)), r.centerY() + (float) (radius * Math.sin(mid)), set.getValueTextColor());
            start += angles[i];
        }
    }

    @Override
    public void drawExtras(Canvas c) { }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) { }
}
