/*
 * Turns a MotionEvent into recorded touch points and hands the raw event to the gesture tracker,
 * using one lazily created shared instance.
 */
package com.torrodex.coach.articles.tracking2;

import android.view.MotionEvent;

import com.torrodex.coach.articles.core.TouchPoint;
import com.torrodex.coach.articles.core.TouchPointRecorder;
import com.torrodex.coach.articles.usersteps.GestureTracker;

public class TouchTracker {

    private static TouchTracker instance;

    private TouchTracker(){}

    /**
     * Creates the instance on first call and returns that same object afterwards.
     */
    public static TouchTracker getInstance() {
        if (instance == null) {
            instance = new TouchTracker();
        }
        return instance;
    }

    void recordTouch(MotionEvent motionEvent) {
        // The array has one slot per pointer. A single-finger event yields one TouchPoint, a
        // two-finger one yields two.
        TouchPoint[] touches = new TouchPoint[motionEvent.getPointerCount()];
        for (int i = 0; i < motionEvent.getPointerCount(); i++) {
            // The cast truncates coordinates, so x = 12.7 is stored as 12.
            touches[i] = new TouchPoint((int) motionEvent.getX(i), (int) motionEvent.getY(i));
        }
        TouchPointRecorder.getInstance().record(touches);
        GestureTracker.getInstance().onTouchEvent(motionEvent);
    }
}
