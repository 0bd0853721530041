package com.torrodex.coach.articles.shapes2;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import com.torrodex.coach.articles.geometry.PathGeometry;

public abstract class TemplatePaths {

    private static List rectTemplates;
    private static List ovalTemplates;

    /**
     * Horizontal shaft across the box at y=14, with the head at the right end.
     */
    public static Path arrowPath() {
        // Draw arrow path
        PointF tail = new PointF(0, 14);
        PointF tip = new PointF(28, 14);

        float angle = PathGeometry.angleFromPoints(tip.x, tip.y, tail.x, tail.y);
        // The two barbs are 9 units long, start at the tip and are 90 degrees apart.
        PointF barb1 = PathGeometry.polarToPoint(9, angle + 225, tip);
        PointF barb2 = PathGeometry.polarToPoint(9, angle + 135, tip);

        Path arrow = new Path();
        arrow.moveTo(tail.x, tail.y);
        arrow.lineTo(tip.x, tip.y);
        // moveTo starts the head as its own contour, not joined to the shaft's start.
        arrow.moveTo(barb1.x, barb1.y);
        arrow.lineTo(tip.x, tip.y);
        arrow.lineTo(barb2.x, barb2.y);
        return arrow;
    }

    /**
     * For types other than RECT and OVAL nothing is stored, and null is returned.
     */
    public static List templatesFor(ShapeType shapeType) {
        // As these should be fixed, we keep them in a static variable so we don't need to recalculate it every time.

        if(shapeType == ShapeType.RECT) {
            if(rectTemplates != null) return rectTemplates;
            rectTemplates = new ArrayList();

        } else if(shapeType == ShapeType.OVAL) {
            if(ovalTemplates != null) return ovalTemplates;
            ovalTemplates = new ArrayList();
        }

        RectF rect = new RectF(0, 0, 28, 28);

        // Each step narrows the shape by one pixel on both the left and the right side
        for (int i = 0; i < 12; i++) {
            ShapeTemplate template = new ShapeTemplate();
            rect.left = rect.left + 1;
            rect.right = rect.right - 1;

            if (shapeType == ShapeType.RECT) {
                template.path.addRect(rect, Path.Direction.CW);
                rectTemplates.add(template);
            } else if(shapeType == ShapeType.OVAL) {
                template.path.addOval(rect, Path.Direction.CW);
                ovalTemplates.add(template);
            }

            // Absolute position of left side / total width
            template.position = rect.left / 28;
        }

        if(shapeType == ShapeType.RECT) {
            return rectTemplates;
        } else if(shapeType == ShapeType.OVAL) {
            return ovalTemplates;
        }

        return null;
    }

}
