// Stand-in for MPAndroidChart's com.github.mikephil.charting.renderer.YAxisRenderer (not served by Maven Central): draws a y axis: its line, grid lines and labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {
    protected YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
    }

    private float axisX() {
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
    }

    /**
     * Unlike in MPAndroidChart, labels ignore the axis' draw-labels flag and offsets and sit on
     * the axis line, and grid lines keep a fixed gray.
     */
    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            float py = (float) mTrans.getPixelForValues(0f, mYAxis.mEntries[i]).y;
            c.drawText(mYAxis.getFormattedLabel(i), axisX(), py, mAxisLabelPaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) return;
        for (float y : mYAxis.mEntries) {
            float py = (float) mTrans.getPixelForValues(0f, y).y;
            c.drawLine(mViewPortHandler.contentLeft(), py, mViewPortHandler.contentRight(), py, mGridPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
        c.drawLine(axisX(), mViewPortHandler.contentTop(), axisX(), mViewPortHandler.contentBottom(), mAxisLinePaint);
    }
}
