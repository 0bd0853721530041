package com.torrodex.coach.articles.recordingfab;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Detects downward flings on the main FAB.
 */
class DownwardFlingListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Pixels between the start and end events. It is both the sideways limit and the minimum
     * downward travel.
     */
    private static final int SWIPE_MIN_DISTANCE = 90;

    /**
     * Velocity is ignored. A fling of 30 px sideways and 120 px down counts, while 100 px sideways
     * does not.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        // Make sure the horizontal change is within the lateral bounds
        // Make sure the downward motion is far enough
        return Math.abs(e2.getX() - e1.getX()) < SWIPE_MIN_DISTANCE &&
                e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE;
    }
}
