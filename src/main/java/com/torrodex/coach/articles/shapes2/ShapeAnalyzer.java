/*
 * Matches one drawn path against rotated arrow, rectangle and oval templates by rasterizing both
 * into a 28x28 bitmap and counting pixel colours. The constructor normalizes the path and measures
 * it once (length and pixel counts per half), and every candidate Score copies those values.
 * Candidates are scored one rotation at a time by scoreCandidate, and the winner is picked with
 * Collections.max, which orders by overlap pixel count. bestCandidate handles arrows and may swap
 * the winner for its 180-degree opposite; bestForShape handles rectangles and ovals.
 */
package com.torrodex.coach.articles.shapes2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeAnalyzer {

    /**
     * Normalized copy of the constructor's path; all measurements and comparisons use it.
     */
    private final Path path;
    /**
     * Input pixel counts per half, split at row 14 and column 14, filled by measurePath.
     */
    private int topCount, bottomCount, leftCount, rightCount;
    /**
     * Input stroke pixel count, the divisor for overlayRatio.
     */
    private int pixelCount;
    private float pathLength;
    /**
     * Shared paint; each drawing step sets its colour before drawing.
     */
    private Paint strokePaint = new Paint();

    public ShapeAnalyzer(Path path) {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
        this.path = PathUtils.normalize(path);
        // Must follow the paint setup above, since measurePath draws with strokePaint.
        measurePath(this.path);
    }

    private float meanScore(List<Score> scores) {
        float avgScore = 0;

        for (Score score : scores) {
            avgScore += score.score;
        }
        // An empty list gives 0/0, which is NaN for floats.
        avgScore /= scores.size();
        return avgScore;
    }

    /**
     * Attempt to superimpose two shapes (normalized to 28x28) and calculate
     * a score indicating how 'good' this fits.
     * @param template  The shape to use as template
     * @param input The input shape to compare with the template.
     * @return The score (higher for better match).
     */
    private Score scoreCandidate(Path template, Path input) {
        Score score;

        Bitmap bitmap = Bitmap.createBitmap(28, 28, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        //draw template
        strokePaint.setColor(0XFF000000);
        canvas.drawPath(template, strokePaint);
        // 784 is 28*28, one int per pixel in row-major order.
        int[] pixels = new int[784];
        bitmap.getPixels(pixels, 0, 28, 0, 0, 28, 28);

        // Count number of black pixels in template
        int pixelCount = 0;
        for (int pix : pixels) {
            // Counts template pixels in the local pixelCount, which hides the field and is the
            // divisor for inkRatio and the overlap term.
            if (pix == 0XFF000000) pixelCount++;
        }

        // draw candidate
        strokePaint.setColor(0X80FFFFFF);
        // The input is drawn over the template in half-transparent white, so each pixel's colour
        // tells whether it holds template only, input only or both.
        canvas.drawPath(input, strokePaint);
        pixels = new int[784];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, 28, 28);

        int inputScore = 0, templateScore = 0, overlapScore = 0;
        for (int pix : pixels) {
            if (pix == 0XFF808080) {
                overlapScore++;
            } else if (pix == 0X80FFFFFF) {
                inputScore++;
            } else if (pix == 0XFF000000) {
                templateScore++;
            }
        }

        score = new Score();
        score.grayCount = overlapScore;
        // overlayRatio divides by the input pixel count from measurePath, inkRatio by this
        // template's own count.
        score.overlayRatio = inputScore / (float)this.pixelCount;
        score.inkRatio = templateScore / (float) pixelCount;

        // template coverage should be minimized, best is 1
        float inputRatio = 1 - score.inkRatio;
        // Best score is close to 1 so the average score will be close to 1 also
        score.score = (inputRatio + 1 - score.overlayRatio + (overlapScore / (float)pixelCount)) / 3;
        score.leftCount = leftCount;
        score.topCount = topCount;
        score.rightCount = rightCount;
        score.bottomCount = bottomCount;
        score.pathLength = pathLength;
        return score;
    }

    /**
     * Scores every template of the type at angles fromIndex*step up to but excluding toIndex*step;
     * edgeRatio records which template produced each Score.
     */
    private List generateCandidates(ShapeType shapeType, int fromIndex, int toIndex, int step) {
        List candidates = new ArrayList<>();
        List<ShapeTemplate> templates = TemplatePaths.templatesFor(shapeType);
        if (templates != null && !templates.isEmpty()) {
            for (ShapeTemplate template : templates) {
                for (int i = fromIndex; i < toIndex; i++) {
                    Score score = scoreCandidate(PathUtils.rotate(template.path, i * step), path);
                    score.angle = i * step;
                    score.edgeRatio = template.position;
                    candidates.add(score);
                    if(shapeType == ShapeType.OVAL && template.position == 0) break;
                }
            }
        }
        return candidates;
    }

    /**
     * Sets pathLength and the pixel counts; called once from the constructor, so the counters
     * start from zero.
     */
    private void measurePath(Path p) {
        PathMeasure pathMeasure = new PathMeasure(p, false);
        pathLength = pathMeasure.getLength();

        Bitmap bitmap = Bitmap.createBitmap(28, 28, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Count how many pixels are in each quadrant
        strokePaint.setColor(Color.RED);
        canvas.drawPath(p, strokePaint);
        int[] pixels = new int[784];
        bitmap.getPixels(pixels, 0, 28, 0, 0, 28, 28);

        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == Color.RED) {
                pixelCount++;
                // Example: index 400 is row 14, column 8, so it counts as bottom and left.
                if(i < pixels.length / 2) topCount++; else bottomCount++;
                if(i%28 < 14) leftCount++; else rightCount++;
            }
        }
    }

    /**
     * Builds 36 candidates at 0 to 350 degrees; list index i holds angle i*10, which bestCandidate
     * relies on.
     */
    private List rotatedCandidates(Path inputPath) {
        List candidates = new ArrayList<>();

        Path templateArrow = TemplatePaths.arrowPath();
        for (int i = 0; i < 36; i++) {
            Score templateScore = scoreCandidate(PathUtils.rotate(templateArrow, i * 10), inputPath);
            templateScore.angle = i * 10;
            candidates.add(templateScore);
        }

        return candidates;
    }

    public Score bestCandidate() {
        List scores = rotatedCandidates(path);
        // max picks the most overlap pixels, not the highest score.
        Score score = (Score) Collections.max(scores);

        // If the angle is close to horizontal or agrees with the dominant side, return straight away
        if((score.angle >= 0 && score.angle <= 20) ||
           (score.angle <= 360 && score.angle >= 340) ||
           (score.angle >= 160 && score.angle <= 200) ||
           (score.angle > 180 && score.dominantSide() == Side.TOP) ||
           (score.angle < 180 && score.dominantSide() == Side.BOTTOM)) {
            return score;
        }

        // Sometimes the chosen angle is "inverted", so try to invert it from the best candidates
        Score inverse;
        if(score.angle < 180) {
            // Example: angle 90 with TOP dominant maps to index 27, the 270-degree candidate.
            inverse = (Score) scores.get((score.angle + 180) / 10);
        } else {
            inverse = (Score) scores.get((score.angle - 180) / 10);
        }
        // averageScore is set only on this path; an early return leaves it at 0.
        inverse.averageScore = meanScore(scores);
        return inverse;
    }

    public Score bestForShape(ShapeType shapeType) {
        // Angles 0 to 170 suffice because rectangles and ovals look the same after a 180-degree
        // turn.
        List scores = generateCandidates(shapeType, 0, 18, 10);
        Score score = (Score)Collections.max(scores);
        score.averageScore = meanScore(scores);

        return score;
    }

}
