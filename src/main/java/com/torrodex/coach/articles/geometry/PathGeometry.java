package com.torrodex.coach.articles.geometry;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for dealing with geometry of Paths
 */
public abstract class PathGeometry {

    public static double distance2D(double[] a, double[] b) {
        double dx = a[0] - b[0];
        double dy = a[1] - b[1];
        return Math.sqrt(dx * dx + dy * dy);
    }


    /**
     * Signed cross product of (b - a) and (c - a); the sign tells which side of line ab c lies on.
     * a=(0,0), b=(1,0), c=(0,1) gives 1.
     */
    public static double crossProduct(double[] a, double[] b, double[] c) {
        double[] segmentV = {b[0] - a[0], b[1] - a[1]};
        double[] df = {c[0] - a[0], c[1] - a[1]};
        return df[1] * segmentV[0] - df[0] * segmentV[1];
    }


    /**
     * Distance from c to the infinite line through a and b, not the segment. a=(0,0), b=(4,0),
     * c=(1,3) gives 12 / 4 = 3. Equal a and b give NaN.
     */
    public static double pointToLineDistance(double[] a, double[] b, double[] c) {
        return Math.abs(crossProduct(a, b, c) / distance2D(a, b));
    }


    public static double distanceToLine(PointF a, PointF b, PointF c) {
        return pointToLineDistance(new double[]{a.x, a.y}, new double[]{b.x, b.y}, new double[]{c.x, c.y});
    }

    public static PointF polarToPoint(float r, float angle, PointF center) {
        PointF point = new PointF();
        polarToPointInto(r, angle, center, point);
        return point;
    }

    public static float angleFromPoints(float xa, float ya, float xb, float yb) {
        // Degrees from -180 to 180 for the direction from b to a; a=(0,1), b=(0,0) gives 90.
        return (float) Math.toDegrees(Math.atan2(ya - yb, xa - xb));
    }

    public static PointF rotatePoint(float cx, float cy, float angle, PointF point) {
        // Angle is in degrees. The passed point is mutated and returned; rotating (1,0) by 90
        // about (0,0) gives about (0,1).
        double s = Math.PI * angle / 180;
        double sinAlpha = Math.sin(s);
        double cosAlpha = Math.cos(s);
        float xOffset = point.x - cx;
        float yOffset = point.y - cy;
        double x = xOffset * cosAlpha - yOffset * sinAlpha;
        double y = xOffset * sinAlpha + yOffset * cosAlpha;
        point.x = (float) x + cx;
        point.y = (float) y + cy;
        return point;
    }

    public static void polarToPointInto(float r, float angle, PointF center, PointF dst) {
        // Angle is in degrees from the +x axis, and dst is overwritten. r=2, angle 90, center
        // (0,0) gives about (0,2).
        double angRad = Math.PI * angle / 180;
        dst.x = (float) (r * Math.cos(angRad)) + center.x;
        dst.y = (float) (r * Math.sin(angRad)) + center.y;

    }

    /**
     * @param a points to calculate middle for
     * @param b points to calculate middle for
     * @return new point representing center between given points
     */
    public static PointF midpoint(PointF a, PointF b) {
        PointF result = new PointF();
        result.x = (a.x + b.x) / 2;
        result.y = (a.y + b.y) / 2;
        return result;
    }

    /**
     * @param s Start point
     * @param e Endpoint
     * @param p Paint style to use
     * @param c canvas to draw on
     */
    public static void drawSegment(Canvas c, PointF s, PointF e, Paint p) {
        c.drawLine(s.x, s.y, e.x, e.y, p);
    }

    /**
     * This is safe way to convert one path to array of points for further processing
     *
     * @param p path to sample
     * @return A list of points in path
     */
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public static List<PointF> samplePath(Path p) {
        // With forceClosed false, an open contour is not closed, so no closing segment is sampled.
        PathMeasure pm = new PathMeasure(p, false);
        float length = pm.getLength();
        float[] coordinates = new float[2];
        List<PointF> points = new ArrayList<>();
        // One sample per unit of length at 0, 1, 2 and so on, strictly below length. Length 3.5
        // gives 4 points and leaves out the end point, and an empty path gives an empty list. Only
        // the first contour is measured, since nextContour is never called.
        for (int i = 0; i < length; i++) {
            pm.getPosTan(i, coordinates, null);
            points.add(new PointF(coordinates[0], coordinates[1]));
        }
        return points;
    }
}
