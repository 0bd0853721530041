/*
 * Holds one template match with its ratios, the input's half pixel counts and rotation, and orders
 * matches by overlap pixel count rather than by score.
 */
package com.torrodex.coach.articles.shapes2;

public class Score implements Comparable {

    float score;
    float averageScore;
    float overlayRatio;
    float inkRatio; // The ratio of template paths that are not covered by the input path
    int grayCount;
    int leftCount;
    int topCount;
    int rightCount;
    int bottomCount;
    int angle;
    float pathLength;
    float edgeRatio;

    /**
     * Ascending by grayCount, so Collections.max returns the candidate with the most overlapping
     * pixels.
     */
    public int compareByCount(Score score) {
        if (score.grayCount > grayCount) {
            return -1;
        } else if (score.grayCount < grayCount) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Equal top and bottom counts give TOP.
     */
    public Side dominantSide() {
        if (bottomCount > topCount) return Side.BOTTOM;
        else return Side.TOP;
    }

    @Override
    public int compareTo(Object another) {
        return this.compareByCount((Score) another);
    }
}
