// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.MPPointD (not served by Maven Central): a point in doubles.
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) { this.x = x; this.y = y; }

    public static void recycleInstance(MPPointD instance) { }
}
