// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.FSize (not served by Maven Central): a width and a height.
package com.github.mikephil.charting.utils;

public class FSize {
    public float width;
    public float height;

    public FSize(float width, float height) { this.width = width; this.height = height; }

    public static FSize getInstance(float width, float height) { return new FSize(width, height); }

    public static void recycleInstance(FSize instance) { }
}
