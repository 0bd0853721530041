// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.Utils (not served by Maven Central): text and rotation sizes.
package com.github.mikephil.charting.utils;

import android.graphics.Paint;
import android.graphics.Rect;

public final class Utils {
    private Utils() { }

    public static FSize calcTextSize(Paint paint, String text) {
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return FSize.getInstance(r.width(), r.height());
    }

    public static int calcTextWidth(Paint paint, String text) { return (int) paint.measureText(text); }

    public static int calcTextHeight(Paint paint, String text) { return (int) calcTextSize(paint, text).height; }

    public static FSize getSizeOfRotatedRectangleByDegrees(float width, float height, float degrees) {
        double radians = Math.toRadians(degrees);
        return FSize.getInstance(
                (float) (Math.abs(width * Math.cos(radians)) + Math.abs(height * Math.sin(radians))),
                (float) (Math.abs(width * Math.sin(radians)) + Math.abs(height * Math.cos(radians))));
    }
}
