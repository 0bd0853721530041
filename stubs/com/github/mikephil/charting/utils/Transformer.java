// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.Transformer (not served by Maven Central): maps chart values to pixels in the content area, for a visible x range and the axis' y range.
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float xMin, xRange = 1f, yMin, yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) { mViewPortHandler = viewPortHandler; }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0f ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0f ? 1f : deltaY;
    }

    public MPPointD getPixelForValues(float x, float y) {
        return new MPPointD(
                mViewPortHandler.contentLeft() + (x - xMin) / xRange * mViewPortHandler.contentWidth(),
                mViewPortHandler.contentBottom() - (y - yMin) / yRange * mViewPortHandler.contentHeight());
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        return new MPPointD(
                xMin + (x - mViewPortHandler.contentLeft()) / Math.max(1f, mViewPortHandler.contentWidth()) * xRange,
                yMin + (mViewPortHandler.contentBottom() - y) / Math.max(1f, mViewPortHandler.contentHeight()) * yRange);
    }
}
