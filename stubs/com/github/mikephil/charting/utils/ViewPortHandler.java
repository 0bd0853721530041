// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ViewPortHandler (not served by Maven Central): the chart's size and the content area inside its offsets.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(mContentRect.left, mContentRect.top, width - mContentRect.right, height - mContentRect.bottom);
    }

    /**
     * Right and bottom never fall below left and top here, so content width and height stay
     * non-negative; MPAndroidChart sets them without that clamp.
     */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, Math.max(offsetLeft, mChartWidth - offsetRight), Math.max(offsetTop, mChartHeight - offsetBottom));
    }

    public Matrix getMatrixTouch() { return mMatrixTouch; }

    public RectF getContentRect() { return mContentRect; }

    public float getChartWidth() { return mChartWidth; }

    public float getChartHeight() { return mChartHeight; }

    public float contentTop() { return mContentRect.top; }

    public float contentLeft() { return mContentRect.left; }

    public float contentRight() { return mContentRect.right; }

    public float contentBottom() { return mContentRect.bottom; }

    public float contentWidth() { return mContentRect.width(); }

    public float contentHeight() { return mContentRect.height(); }

    public boolean isInBoundsX(float x) { return x >= mContentRect.left - 1 && x <= mContentRect.right + 1; }
}
