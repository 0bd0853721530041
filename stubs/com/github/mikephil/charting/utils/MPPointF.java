// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.MPPointF (not served by Maven Central): a point in floats.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) { this.x = x; this.y = y; }

    public static MPPointF getInstance(float x, float y) { return new MPPointF(x, y); }

    public static void recycleInstance(MPPointF instance) { }

    public float getX() { return x; }

    public float getY() { return y; }
}
