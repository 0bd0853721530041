/*
 * Static helpers that copy a Path and fit it into a 28x28 box; rotate turns the copy about the box
 * centre, then fits it again.
 */
package com.torrodex.coach.articles.shapes2;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public abstract class PathUtils {
    private static final RectF targetBounds = new RectF(0, 0, 28, 28);

    public static Path normalize(Path path) {
        Path newPath = new Path(path);
        RectF bounds = new RectF();
        newPath.computeBounds(bounds, true);
        Matrix m = new Matrix();
        // CENTER keeps the aspect ratio, so a path twice as wide as tall fills the 28-unit width
        // and is centred vertically.
        m.setRectToRect(bounds, targetBounds, Matrix.ScaleToFit.CENTER);
        newPath.transform(m);
        return newPath;
    }

    public static Path rotate(Path path, int angle) {
        Path newPath = new Path(path);
        Matrix m = new Matrix();
        // Rotating about (14,14) can push corners outside the box, hence the normalize afterwards.
        m.postRotate(angle, 14, 14);
        newPath.transform(m);
        return normalize(newPath);
    }
}
