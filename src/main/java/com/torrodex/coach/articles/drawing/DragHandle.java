/*
 * Draws a round drag handle at a stored point and tests whether a touch falls near it.
 */
package com.torrodex.coach.articles.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

public class DragHandle {
    private PointF position = new PointF();
    private int color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    static final int RADIUS = 12;

    public void moveTo(float x, float y) {
        position = new PointF(x, y);
    }


    public void setColor(int color) {this.color = color;}

    public void draw(final Canvas canvas) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // A filled circle of radius 12 in the set color, then a white ring of stroke width 2
        // traced over its edge.
        canvas.drawCircle(position.x, position.y, RADIUS, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawCircle(position.x, position.y, RADIUS, paint);
    }

    public boolean isTouched(PointF touchPoint) {
        float distanceX = position.x - touchPoint.x;
        float distanceY = position.y - touchPoint.y;

        // Touch area has a radius of 42, larger than the drawn handle.
        return distanceX * distanceX + distanceY * distanceY <= 1764.0F;
    }

    public void setPosition(PointF position) {
        this.position = position;
    }
}
