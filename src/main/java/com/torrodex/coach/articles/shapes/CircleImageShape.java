/*
 * Draws a bitmap cropped to a circle and records the circle's center and radius from the bitmap's
 * size each time it is drawn. hitTest and drawControls read those recorded values, so drawBitmapAt
 * must run first. Until then the radius and center are zero and drawControls falls back to a point
 * taken from the bounds object.
 */
package com.torrodex.coach.articles.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import androidx.annotation.NonNull;

import com.torrodex.coach.articles.drawing.DragHandle;
import com.torrodex.coach.articles.geometry.BitmapUtils2;
import com.torrodex.coach.articles.geometry.PathGeometry;
import com.torrodex.coach.articles.instabug5.SdkFacade;
import com.instabug.library.annotation.d;

public class CircleImageShape extends ImageShapeBase {
    private PointF center;
    private float centerX;
    private float centerY;
    private float radius;

    public CircleImageShape(Bitmap bitmap) {
        super(-65536);
        this.bitmap = bitmap;
        setSelected(true);
    }

    @Override
    public void drawHandles(Canvas canvas,
                            PointF pointF, PointF pointF2, PointF pointF3, PointF pointF4) {
    }

    @Override
    public void drawControls(Canvas canvas,
                             d ad, DragHandle[] dragHandleArr) {
        PointF pointF = this.center;
        // center stays null until drawBitmapAt runs, so the handle falls back to ad.d() before the
        // first draw.
        if (pointF == null) {
            pointF = ad.d();
        }
        // Only the handle at index 2 is positioned and drawn, in the SDK's primary color, so the
        // array needs at least three entries.
        dragHandleArr[2].setPosition(pointF);
        dragHandleArr[2].setColor(SdkFacade.getInstance().getPrimaryColor());
        dragHandleArr[2].draw(canvas);
    }

    @Override
    public void assignFrom(d ad, d ad2, boolean z) {
        // A difference under 1px in both width and height counts as the same size and hands off to
        // ad2.e(ad).
        if (Math.abs(ad2.width() - ad.width()) < 1.0f && Math.abs(ad2.height() - ad.height()) < 1.0f) {
            ad2.e(ad);
            return;
        }
        // Otherwise ad2 is scaled about its own center by the larger ratio. For example, ad
        // 300x100 and ad2 100x100 give max(3, 1) = 3, so ad2 becomes 300x300 around the same
        // center.
        float max = Math.max(ad.width() / ad2.width(),
                ad.height() / ad2.height());
        Matrix matrix = new Matrix();
        matrix.postScale(max, max, ad2.centerX(), ad2.centerY());
        matrix.mapRect(ad2);
    }

    @Override
    public boolean hitTest(PointF pointF, d ad) {
        // The region is built from the circle recorded by the last drawBitmapAt; the bounds
        // argument is not consulted.
        Region region = new Region();
        RectF rectF = new RectF();
        Path path2 = new Path();
        path2.addCircle(this.centerX, this.centerY, this.radius, Path.Direction.CW);
        path2.computeBounds(rectF, true);
        region.setPath(path2, new Region((int) rectF.left, (int) rectF.top,
                (int) rectF.right, (int) rectF.bottom));
        return region.contains((int) pointF.x, (int) pointF.y);
    }

    @Override
    public void drawBitmapAt(@NonNull Canvas canvas,
                             @NonNull Bitmap bitmap, float x, float y) {
        // Integer division runs before min: a 201x300 bitmap gives radius 100, and it is centered
        // at (x + 100.5, y + 150).
        this.radius = (float) Math.min(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        this.centerX = (((float) bitmap.getWidth()) / 2.0f) + x;
        this.centerY = (((float) bitmap.getHeight()) / 2.0f) + y;
        // The handle point comes from PathGeometry.polarToPoint with the radius and 45 around that
        // center.
        this.center = PathGeometry.polarToPoint(this.radius, 45.0f, new PointF(this.centerX, this.centerY));
        canvas.drawBitmap(BitmapUtils2.cropCircle(BitmapUtils2.resize(bitmap, 200)), x, y, null);
    }

    @Override
    public Path getPath(d ad) {
        return null;
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
