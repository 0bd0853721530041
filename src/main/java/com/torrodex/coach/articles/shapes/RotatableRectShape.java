/*
 * Draws a stroked rectangle that can be tilted by a fixed angle. It keeps two geometries in one
 * bounds object: its left/top/right/bottom and four points e, f, g and h. When the angle is not 0,
 * 90 or 180, getPath rotates the bounds' corners about their center into those points once,
 * guarded by flag i; drags then move the points instead. updatePath rebuilds the shared path field
 * from whichever geometry applies, and drawing, hitTest and fitBounds read that field. Corner
 * drags act only in the tilted case and end by copying the path's bounding box into the bounds.
 */
package com.torrodex.coach.articles.shapes;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.torrodex.coach.articles.drawing.DragHandle;
import com.torrodex.coach.articles.geometry.PathGeometry;
import com.instabug.library.annotation.d;

import java.util.List;

public class RotatableRectShape extends Shape {
    /**
     * Compared against 0, 90 and 180 by isRotated, and passed to PathGeometry as the base angle
     * for every corner calculation.
     */
    protected int angle;
    /**
     * Reused outline, rebuilt in place by updatePath and read by drawOutline, hitTest's sampling
     * and fitBounds, so they see the geometry of the most recent getPath call.
     */
    protected Path path = new Path();

    /**
     * color and max go to Shape, which uses max as the stroke width.
     */
    public RotatableRectShape(int color, float max,
                              int angle) {
        super(color, max);
        this.angle = angle;
    }

    protected void drawShape(Canvas canvas,
                             @NonNull d ad) {
        drawOutline(canvas, ad);
    }

    @Override
    public void drawHandles(Canvas canvas, PointF e, PointF f, PointF
            g, PointF h) {
    }

    @Override
    public void drawControls(Canvas canvas,
                             @NonNull d ad, @NonNull DragHandle[] dragHandleArr) {
        // A tilted rectangle puts its handles on the four stored points; otherwise they go on the
        // bounds' corners, clockwise from top-left in index order 0 to 3. The array must hold at
        // least four entries.
        if (isRotated()) {
            dragHandleArr[0].moveTo(ad.e.x, ad.e.y);
            dragHandleArr[1].moveTo(ad.f.x, ad.f.y);
            dragHandleArr[2].moveTo(ad.g.x, ad.g.y);
            dragHandleArr[3].moveTo(ad.h.x, ad.h.y);
        } else {
            dragHandleArr[0].moveTo(ad.left, ad.top);
            dragHandleArr[1].moveTo(ad.right, ad.top);
            dragHandleArr[2].moveTo(ad.right, ad.bottom);
            dragHandleArr[3].moveTo(ad.left, ad.bottom);
        }
        // Every entry in the array is recolored to the stroke color and drawn, including any
        // beyond the first four.
        int paintColor = paint.getColor();
        for (int i = 0; i < dragHandleArr.length; i++) {
            dragHandleArr[i].setColor(paintColor);
            dragHandleArr[i].draw(canvas);
        }
    }

    @Override
    public void drawPreview(Canvas canvas, d ad,
                            d ad2) {
        if (isRotated()) {
            // Corner points are written into ad2 only when ad's flag is unset; the outline itself
            // is drawn from ad, whose corners getPath computes on demand.
            if (!ad.i) {
                ad2.i = true;
                float centerX = ad.centerX();
                float centerY = ad.centerY();
                PointF rotatePoint =
                        PathGeometry.rotatePoint(centerX, centerY, this.angle, new PointF(ad.left,
                        ad.top));
                PointF rotatePoint2 =
                        PathGeometry.rotatePoint(centerX, centerY, this.angle, new PointF(ad.right,
                                ad.top));
                PointF rotatePoint3 =
                        PathGeometry.rotatePoint(centerX, centerY, this.angle, new PointF(ad.right,
                                ad.bottom));
                PointF rotatePoint4 =
                        PathGeometry.rotatePoint(centerX, centerY, this.angle, new PointF(ad.left,
                                ad.bottom));
                ad2.e.set(rotatePoint);
                ad2.f.set(rotatePoint2);
                ad2.g.set(rotatePoint3);
                ad2.h.set(rotatePoint4);
            }
        }
        drawShape(canvas, ad);
    }

    private void drawOutline(Canvas canvas,
                             @NonNull d ad) {
        canvas.drawPath(getPath(ad), paint);
    }

    @Override
    public Path getPath(@NonNull d ad) {
        if (isRotated()) {
            // Flag i makes the rotation happen once per bounds object. Afterwards the stored
            // points are reused, so corners moved by a drag survive redraws instead of being
            // recomputed from the bounds.
            if (!ad.i) {
                ad.i = true;
                // Each corner is rotated about the bounds' center in turn: (left, top) into e,
                // (right, top) into f, (right, bottom) into g and (left, bottom) into h.
                float centerX = ad.centerX();
                float centerY = ad.centerY();
                PointF rotatePoint =
                        PathGeometry.rotatePoint(centerX, centerY, this.angle, new PointF(ad.left,
                        ad.top));
                PointF rotatePoint2 =
                        PathGeometry.rotatePoint(centerX, centerY, this.angle, new PointF(ad.right,
                                ad.top));
                PointF rotatePoint3 =
                        PathGeometry.rotatePoint(centerX, centerY, this.angle, new PointF(ad.right,
                                ad.bottom));
                PointF rotatePoint4 =
                        PathGeometry.rotatePoint(centerX, centerY, this.angle, new PointF(ad.left,
                                ad.bottom));
                ad.e.set(rotatePoint);
                ad.f.set(rotatePoint2);
                ad.g.set(rotatePoint3);
                ad.h.set(rotatePoint4);
            }
        }
        updatePath(ad);
        return this.path;
    }

    protected void updatePath(@NonNull d ad) {
        // Reset first so the path holds only the current outline and not every earlier one.
        this.path.reset();
        if (!isRotated()) {
            // For 0, 90 and 180 the bounds are added directly; a tilted shape traces e, f, g, h
            // and closes back to e.
            this.path.addRect(ad, Path.Direction.CW);
        } else {
            this.path.moveTo(ad.e.x, ad.e.y);
            this.path.lineTo(ad.f.x, ad.f.y);
            this.path.lineTo(ad.g.x, ad.g.y);
            this.path.lineTo(ad.h.x, ad.h.y);
            this.path.close();
        }
    }

    @Override
    public void translate(d ad, d ad2, int i,
                          int i2) {
        // Copies ad2's points and bounds into ad shifted by (i, i2). For example, i=10 and i2=-5
        // move left 0 to 10 and top 0 to -5; ad2 is only read, so repeated calls from the same
        // start with growing offsets don't accumulate.
        ad.e.set(ad2.e.x + ((float) i), ad2.e.y + ((float) i2));
        ad.f.set(ad2.f.x + ((float) i), ad2.f.y + ((float) i2));
        ad.g.set(ad2.g.x + ((float) i), ad2.g.y + ((float) i2));
        ad.h.set(ad2.h.x + ((float) i), ad2.h.y + ((float) i2));
        ad.left = ad2.left + ((float) i);
        ad.top = ad2.top + ((float) i2);
        ad.right = ad2.right + ((float) i);
        ad.bottom = ad2.bottom + ((float) i2);
    }

    @Override
    public void assignFrom(d ad, d ad2, boolean z) {
        // A tilted shape ignores the call unless z is true, leaving ad2 unchanged.
        if (!isRotated() || z) {
            ad2.e(ad);
        }
    }

    @Override
    public boolean hitTest(PointF pointF, d ad) {
        boolean z = false;
        if (!isRotated()) {
            // Hit only within a 50px band around the rectangle's edges
            RectF rectF = new RectF(ad);
            // The inner rect shrinks by 50 on every side and the outer grows by 50. For bounds
            // 0,0,200,200, (20,100) hits but (100,100) misses. Under 100 wide or tall the inner
            // rect inverts, RectF.contains rejects every point for it, and the whole outer area
            // hits.
            rectF.inset(50.0f, 50.0f);
            RectF rectF2 = new RectF(ad);
            rectF2.inset(-50.0f, -50.0f);
            if (rectF2.contains(pointF.x, pointF.y) && !rectF.contains(pointF.x,
                            pointF.y)) {
                z = true;
            }
            return z;
        }
        // In the tilted case a 100x100 box is built around the touch point, and it is a hit if any
        // point PathGeometry samples from the path field falls inside. The path must already
        // reflect the current corners.
        RectF rectF3 = new RectF(pointF.x - 50.0f,
                pointF.y - 50.0f, pointF.x + 50.0f, pointF.y + 50.0f);
        for (PointF pointF2 : (List<PointF>) PathGeometry.samplePath(this.path)) {
            if (rectF3.contains(pointF2.x, pointF2.y)) {
                return true;
            }
        }
        return false;
    }

    public void dragCornerE(float f,
                            float f2,
                            d ad) {
        // Drags move only tilted shapes; at 0, 90 or 180 nothing changes.
        if (isRotated()) {
            moveCornerE(f, f2, ad, true);
            // fitBounds copies the bounding box of the path field, as last built by updatePath,
            // into ad.
            fitBounds(ad);
        }
    }

    public void dragCornerF(float f,
                            float f2,
                            d ad) {
        if (isRotated()) {
            moveCornerF(f, f2, ad, true);
            fitBounds(ad);
        }
    }

    public void dragCornerG(float f,
                            float f2,
                            d ad) {
        if (isRotated()) {
            moveCornerG(f, f2, ad, true);
            fitBounds(ad);
        }
    }

    public void dragCornerH(float f,
                            float f2,
                            d ad) {
        if (isRotated()) {
            moveCornerH(f, f2, ad, true);
            fitBounds(ad);
        }
    }

    /**
     * Sets e to the given point, then repositions f and h with polarToPointInto from e. f uses the
     * distanceToLine result for g, f, e at angle or angle+180; h uses the one for g, h, e at
     * angle+90 or angle+270. The branch depends on how e compares with each neighbor, and if e
     * equals a neighbor in both x and y that neighbor is left alone.
     */
    private void moveCornerE(float f,
                             float f2,
                             d ad, boolean z) {
        ad.e.set(f, f2);
        float distanceToLine = (float) PathGeometry.distanceToLine(ad.g, ad.f, ad.e);
        if (ad.e.x < ad.f.x || ad.e.y < ad.f.y) {
            PathGeometry.polarToPointInto(distanceToLine, this.angle, ad.e, ad.f);
        } else if (ad.e.x > ad.f.x || ad.e.y > ad.f.y) {
            PathGeometry.polarToPointInto(distanceToLine, this.angle + 180, ad.e, ad.f);
        }
        float distanceToLine2 = (float) PathGeometry.distanceToLine(ad.g, ad.h, ad.e);
        if (ad.e.y < ad.h.y || ad.e.x > ad.h.x) {
            PathGeometry.polarToPointInto(distanceToLine2, this.angle + 90, ad.e, ad.h);
        } else if (ad.e.y > ad.h.y || ad.e.x < ad.h.x) {
            PathGeometry.polarToPointInto(distanceToLine2, this.angle + 270, ad.e, ad.h);
        }
        if (z) {
            // With z true, the opposite corner g is re-run at its own position with z false, so f
            // and h are re-derived from g as well. Passing false ends the chain, since E and G
            // call each other.
            moveCornerG(ad.g.x, ad.g.y, ad, false);
        }
    }

    private void moveCornerF(float f, float f2,
                             d ad, boolean z) {
        // Same scheme for f: e is placed at angle+180 or angle, and g at angle+90 or angle+270. h
        // is then re-run once when z is true.
        ad.f.set(f, f2);
        float distanceToLine = (float) PathGeometry.distanceToLine(ad.h, ad.e, ad.f);
        if (ad.f.x > ad.e.x || ad.f.y > ad.e.y) {
            PathGeometry.polarToPointInto(distanceToLine, this.angle + 180, ad.f, ad.e);
        } else if (ad.f.x < ad.e.x || ad.f.y < ad.e.y) {
            PathGeometry.polarToPointInto(distanceToLine, this.angle, ad.f, ad.e);
        }
        float distanceToLine2 = (float) PathGeometry.distanceToLine(ad.h, ad.g, ad.f);
        if (ad.f.y < ad.g.y || ad.f.x > ad.g.x) {
            PathGeometry.polarToPointInto(distanceToLine2, this.angle + 90, ad.f, ad.g);
        } else if (ad.f.y > ad.g.y || ad.f.x < ad.g.x) {
            PathGeometry.polarToPointInto(distanceToLine2, this.angle + 270, ad.f, ad.g);
        }
        if (z) {
            moveCornerH(ad.h.x, ad.h.y, ad, false);
        }
    }

    private void moveCornerG(float f, float f2,
                             d ad, boolean z) {
        // For g, f is placed at angle+270 or angle+90 and h at angle+180 or angle. Then e is
        // re-run once when z is true.
        ad.g.set(f, f2);
        float distanceToLine = (float) PathGeometry.distanceToLine(ad.e, ad.f, ad.g);
        if (ad.g.y > ad.f.y || ad.g.x < ad.f.x) {
            PathGeometry.polarToPointInto(distanceToLine, this.angle + 270, ad.g, ad.f);
        } else if (ad.g.y < ad.f.y || ad.g.x > ad.f.x) {
            PathGeometry.polarToPointInto(distanceToLine, this.angle + 90, ad.g, ad.f);
        }
        float distanceToLine2 = (float) PathGeometry.distanceToLine(ad.e, ad.h, ad.g);
        if (ad.g.x > ad.h.x || ad.g.y > ad.h.y) {
            PathGeometry.polarToPointInto(distanceToLine2, this.angle + 180, ad.g, ad.h);
        } else if (ad.g.x < ad.h.x || ad.g.y < ad.h.y) {
            PathGeometry.polarToPointInto(distanceToLine2, this.angle, ad.g, ad.h);
        }
        if (z) {
            moveCornerE(ad.e.x, ad.e.y, ad, false);
        }
    }

    private void moveCornerH(float f, float f2,
                             d ad, boolean z) {
        // For h, e is placed at angle+270 or angle+90 and g at angle or angle+180. Then f is
        // re-run once when z is true.
        ad.h.set(f, f2);
        float distanceToLine = (float) PathGeometry.distanceToLine(ad.f, ad.e, ad.h);
        if (ad.h.y > ad.e.y || ad.h.x < ad.e.x) {
            PathGeometry.polarToPointInto(distanceToLine, this.angle + 270, ad.h, ad.e);
        } else if (ad.h.y < ad.e.y || ad.h.x > ad.e.x) {
            PathGeometry.polarToPointInto(distanceToLine, this.angle + 90, ad.h, ad.e);
        }
        float distanceToLine2 = (float) PathGeometry.distanceToLine(ad.f, ad.g, ad.h);
        if (ad.h.x < ad.g.x || ad.h.y < ad.g.y) {
            PathGeometry.polarToPointInto(distanceToLine2, this.angle, ad.h, ad.g);
        } else if (ad.h.x > ad.g.x || ad.h.y > ad.g.y) {
            PathGeometry.polarToPointInto(distanceToLine2, this.angle + 180, ad.h, ad.g);
        }
        if (z) {
            moveCornerF(ad.f.x, ad.f.y, ad, false);
        }
    }

    private void fitBounds(d ad) {
        RectF rectF = new RectF();
        this.path.computeBounds(rectF, true);
        ad.set(rectF);
    }

    private boolean isRotated() {
        // Only 0, 90 and 180 count as unrotated; any other value, including 270 or a negative
        // angle, takes the tilted path.
        return (this.angle == 0 || this.angle == 180 || this.angle == 90) ? false : true;
    }
}
