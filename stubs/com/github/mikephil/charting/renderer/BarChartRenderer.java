// Stand-in for MPAndroidChart's com.github.mikephil.charting.renderer.BarChartRenderer (not served by Maven Central): draws each bar data set as bars, their values and the highlighted bars.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private RectF bar(IBarDataSet set, BarEntry e, float barWidth) {
        Transformer t = mChart.getTransformer(set.getAxisDependency());
        MPPointD topLeft = t.getPixelForValues(e.getX() - barWidth / 2f, e.getY() * mAnimator.getPhaseY());
        MPPointD bottomRight = t.getPixelForValues(e.getX() + barWidth / 2f, 0f);
        return new RectF((float) topLeft.x, (float) Math.min(topLeft.y, bottomRight.y), (float) bottomRight.x, (float) Math.max(topLeft.y, bottomRight.y));
    }

    /**
     * Draws only each bar's fill rectangle and ignores the animator's x phase, whereas
     * MPAndroidChart also draws bar shadows and borders when they are enabled.
     */
    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(bar(set, set.getEntryForIndex(i), data.getBarWidth()), mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF r = bar(set, e, data.getBarWidth());
                float y = mChart.isDrawValueAboveBarEnabled() ? r.top - 5f : r.top + set.getValueTextSize() + 5f;
                drawValue(c, set.getValueFormatter().getBarLabel(e), r.centerX(), y, set.getValueTextColor());
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) { }

    /**
     * Highlighted bars get the set's highlight color at full opacity through the render paint,
     * whereas MPAndroidChart applies the set's highlight alpha.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null || indices == null) return;
        for (Highlight high : indices) {
            IBarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            RectF r = bar(set, e, data.getBarWidth());
            high.setDraw(r.centerX(), r.top);
            mRenderPaint.setColor(set.getHighLightColor());
            c.drawRect(r, mRenderPaint);
        }
    }
}
