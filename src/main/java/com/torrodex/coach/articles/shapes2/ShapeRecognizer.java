/*
 * Classifies a drawn path as arrow, line, rectangle, oval or none by comparing the best arrow,
 * rectangle and oval matches from one ShapeAnalyzer and rejecting weak fits.
 */
package com.torrodex.coach.articles.shapes2;

import android.graphics.Path;

public class ShapeRecognizer {

    public static class Result {
        public ShapeType shape;
        public int angle;
        public float score;
    }

    /**
     * The arrow must beat both others strictly, and a rect equal to the oval falls to the oval
     * branch. Any winner with more than half its input off the template or half the template
     * uncovered becomes NONE. For RECT and OVAL, score carries the template's edge ratio rather
     * than the match score; for ARROW and LINE it stays 0.
     */
    public Result recognize(Path p) {
        Result result = new Result();

        ShapeAnalyzer analyzer = new ShapeAnalyzer(p);

        // Check if path is some kind of shape
        Score ovalScore = analyzer.bestForShape(ShapeType.OVAL);

        Score arrowScore = analyzer.bestCandidate();
        Score rectScore = analyzer.bestForShape(ShapeType.RECT);

        if (arrowScore.score > rectScore.score && arrowScore.score > ovalScore.score) {
            if(arrowScore.overlayRatio > 0.5 || arrowScore.inkRatio > 0.5) {
                result.shape = ShapeType.NONE;
            } else {
                // Arrow matches need a normalized path length under 100, otherwise NONE; pixels
                // split within 10 between top and bottom and between left and right make it a
                // LINE.
                if (arrowScore.pathLength < 100) {
                    if (Math.abs(arrowScore.topCount - arrowScore.bottomCount) < 10 && Math.abs(arrowScore.rightCount - arrowScore.leftCount) < 10) {
                        result.shape = ShapeType.LINE;
                    } else {
                        result.shape = ShapeType.ARROW;
                    }
                    result.angle = arrowScore.angle;
                } else {
                    result.shape = ShapeType.NONE;
                }
            }
        } else if(rectScore.score > ovalScore.score) {
            if(rectScore.overlayRatio > 0.5 || rectScore.inkRatio > 0.5) {
                result.shape = ShapeType.NONE;
            } else {
                result.shape = ShapeType.RECT;
                result.angle = rectScore.angle;
                result.score = rectScore.edgeRatio;
            }
        } else {
            if(ovalScore.overlayRatio > 0.5 || ovalScore.inkRatio > 0.5) {
                result.shape = ShapeType.NONE;
            } else {
                result.shape = ShapeType.OVAL;
                result.angle = ovalScore.angle;
                result.score = ovalScore.edgeRatio;
            }
        }

        return result;
    }

}
