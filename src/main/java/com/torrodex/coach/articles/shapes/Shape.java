/*
 * Base for the shape classes. The constructor sets up an anti-aliased stroke paint with round caps
 * in the given color and width, plus a separate shadow paint. Subclasses supply the path, drawing,
 * handle placement, translation and hit testing against a bounds object. A selection flag, off by
 * default, is kept here.
 */
package com.torrodex.coach.articles.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.torrodex.coach.articles.drawing.DragHandle;
import com.instabug.library.annotation.d;

import java.io.Serializable;

public abstract class Shape implements Serializable {
    protected Paint paint;
    private boolean selected = false;
    protected final Paint shadowPaint;


    /**
     * max becomes the stroke width, which getStrokeWidth reports back.
     */
    Shape(int color, float max) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(max);
        paint.setStrokeCap(Paint.Cap.ROUND);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shadow paint gets only a color and anti-aliasing; its style is left at Paint's
        // default.
        shadowPaint.setColor(0x80000000);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public abstract Path getPath(d ad);

    public abstract void drawHandles(Canvas canvas, PointF pointF, PointF pointF2, PointF pointF3, PointF pointF4);

    public abstract void drawPreview(Canvas canvas,
                                     d ad,
                                     d ad2);

    public abstract void drawControls(Canvas canvas,
                                      d ad,
                                      DragHandle[] dragHandleArr);


    public abstract void translate(d ad,
            d ad2, int i, int i2);

    public abstract void assignFrom(d ad,
            d ad2, boolean z);

    public abstract boolean hitTest(PointF pointF, d ad);


    public float getStrokeWidth() {
        return paint.getStrokeWidth();
    }
}
