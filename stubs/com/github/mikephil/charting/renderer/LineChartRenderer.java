// Stand-in for MPAndroidChart's com.github.mikephil.charting.renderer.LineChartRenderer (not served by Maven Central): draws each line data set as straight segments (a cubic mode too), its fill, its circles, values and highlight lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private MPPointD pixel(ILineDataSet set, Entry e) {
        return mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
    }

    /**
     * Every set is drawn as straight segments whatever its mode, so stepped and cubic modes look
     * linear here, unlike in MPAndroidChart.
     */
    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        mRenderPaint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : data.getDataSets()) {
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            for (int i = 1; i < set.getEntryCount(); i++) {
                MPPointD a = pixel(set, set.getEntryForIndex(i - 1)), b = pixel(set, set.getEntryForIndex(i));
                c.drawLine((float) a.x, (float) a.y, (float) b.x, (float) b.y, mRenderPaint);
            }
            // The fill is painted after the line, so it lies over it, and it always reaches the
            // content bottom; MPAndroidChart draws the fill first, down to its fill formatter's
            // line.
            if (set.isDrawFilledEnabled() && set.getEntryCount() > 1) drawFilled(c, set);
        }
    }

    private void drawFilled(Canvas c, ILineDataSet set) {
        Path path = new Path();
        float bottom = mViewPortHandler.contentBottom();
        MPPointD first = pixel(set, set.getEntryForIndex(0)), p = first;
        path.moveTo((float) first.x, bottom);
        for (int i = 0; i < set.getEntryCount(); i++) {
            p = pixel(set, set.getEntryForIndex(i));
            path.lineTo((float) p.x, (float) p.y);
        }
        path.lineTo((float) p.x, bottom);
        path.close();
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(set.getFillColor());
        fill.setAlpha(set.getFillAlpha());
        c.drawPath(path, fill);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                MPPointD p = pixel(set, e);
                // Values sit one circle radius above the point, whereas MPAndroidChart lifts them
                // by 1.75 radii, halved when circles are off.
                drawValue(c, set.getValueFormatter().getPointLabel(e), (float) p.x, (float) p.y - set.getCircleRadius(), set.getValueTextColor());
            }
        }
    }

    /**
     * Circles are solid here, without the inner hole that MPAndroidChart draws.
     */
    @Override
    public void drawExtras(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isDrawCirclesEnabled()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                MPPointD p = pixel(set, set.getEntryForIndex(i));
                mRenderPaint.setColor(set.getCircleColor(i));
                c.drawCircle((float) p.x, (float) p.y, set.getCircleRadius(), mRenderPaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null || indices == null) return;
        for (Highlight high : indices) {
            ILineDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            MPPointD p = pixel(set, e);
            high.setDraw((float) p.x, (float) p.y);
            mHighlightPaint.setColor(set.getHighLightColor());
            if (set.isVerticalHighlightIndicatorEnabled())
                c.drawLine((float) p.x, mViewPortHandler.contentTop(), (float) p.x, mViewPortHandler.contentBottom(), mHighlightPaint);
            if (set.isHorizontalHighlightIndicatorEnabled())
                c.drawLine(mViewPortHandler.contentLeft(), (float) p.y, mViewPortHandler.contentRight(), (float) p.y, mHighlightPaint);
        }
    }

    /** Nothing is drawn through a cached bitmap here, so there is none to release. */
    public void releaseBitmap() { }
}
