// Stand-in for MPAndroidChart's com.github.mikephil.charting.highlight.Highlight (not served by Maven Central): a highlighted value: its x, y, data set and place on screen.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float mX;
    private final float mY;
    private final int mDataSetIndex;
    private float mXPx;
    private float mYPx;

    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
    }

    public Highlight(float x, int dataSetIndex) { this(x, Float.NaN, dataSetIndex); }

    public float getX() { return mX; }

    public float getY() { return mY; }

    public int getDataSetIndex() { return mDataSetIndex; }

    public float getXPx() { return mXPx; }

    public float getYPx() { return mYPx; }

    public void setDraw(float x, float y) { mXPx = x; mYPx = y; }

    public boolean equalTo(Highlight h) { return h != null && h.mDataSetIndex == mDataSetIndex && h.mX == mX; }

    @Override
    public String toString() { return "Highlight, x: " + mX + ", y: " + mY + ", dataSetIndex: " + mDataSetIndex; }
}
