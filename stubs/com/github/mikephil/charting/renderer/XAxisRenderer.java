// Stand-in for MPAndroidChart's com.github.mikephil.charting.renderer.XAxisRenderer (not served by Maven Central): draws the x axis: its line, grid lines and labels, and measures the labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
    }

    @Override
    public void computeAxis(float min, float max, boolean inverted) {
        super.computeAxis(min, max, inverted);
        computeSize();
    }

    protected void computeSize() {
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        FSize size = Utils.calcTextSize(mAxisLabelPaint, mXAxis.getLongestLabel());
        FSize rotated = Utils.getSizeOfRotatedRectangleByDegrees(size.width, size.height, mXAxis.getLabelRotationAngle());
        mXAxis.mLabelWidth = Math.round(size.width);
        mXAxis.mLabelHeight = Math.round(size.height);
        mXAxis.mLabelRotatedWidth = Math.round(rotated.width);
        mXAxis.mLabelRotatedHeight = Math.round(rotated.height);
    }

    private float axisY() {
        // Positions other than TOP all map to the bottom edge, including the inside and both-sided
        // ones.
        return mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        // Unlike in MPAndroidChart, labels ignore the axis' draw-labels flag and y offset and sit
        // a fixed 4 pixels below the axis.
        if (!mXAxis.isEnabled()) return;
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        MPPointF anchor = MPPointF.getInstance(0.5f, top ? 1f : 0f);
        float y = top ? axisY() - mXAxis.mLabelRotatedHeight : axisY() + 4f;
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            MPPointD p = mTrans.getPixelForValues(mXAxis.mEntries[i], 0f);
            drawLabel(c, mXAxis.getFormattedLabel(i), (float) p.x, y, anchor, mXAxis.getLabelRotationAngle());
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        FSize size = Utils.calcTextSize(mAxisLabelPaint, formattedLabel);
        c.save();
        c.rotate(angleDegrees, x, y);
        c.drawText(formattedLabel, x - size.width * anchor.x, y + size.height * (1f - anchor.y), mAxisLabelPaint);
        c.restore();
    }

    @Override
    public void renderGridLines(Canvas c) {
        // Grid lines keep the constructor's fixed gray instead of the axis' grid color and width.
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        for (float x : mXAxis.mEntries) {
            float px = (float) mTrans.getPixelForValues(x, 0f).x;
            c.drawLine(px, mViewPortHandler.contentTop(), px, mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        c.drawLine(mViewPortHandler.contentLeft(), axisY(), mViewPortHandler.contentRight(), axisY(), mAxisLinePaint);
    }
}
