/*
 * Routes a window touch event to the feedback core and the activity tracker. Nothing happens until
 * the app context is initialized.
 */
package com.torrodex.coach.articles.tracking2;

import android.view.MotionEvent;

import com.torrodex.coach.articles.core.AppContextHolder;
import com.torrodex.coach.articles.feedback2.CoreManager;

public abstract class TouchEventTracker {

    public static void trackTouch(MotionEvent event) {
        if (AppContextHolder.isInitialized()) {
            // The enabled-trigger check gates only the CoreManager hand-off; ActivityTracker gets
            // every non-null event whatever triggers are set.
            if (hasTwoFingerSwipe()) {
                CoreManager.getInstance().handleTouchEvent(event);
            }

            if (event != null) {
                ActivityTracker.getInstance().onTouchEvent(event);
            }
        }
    }

    /**
     * A linear scan of the enabled triggers; a null array or no matching trigger gives false.
     */
    private static boolean hasTwoFingerSwipe() {
        com.torrodex.coach.articles.feedback2.FeedbackTrigger[] enabledTriggers = com.torrodex.coach.articles.feedback2.CoreManager.getInstance().getEnabledTriggers();

        if (enabledTriggers != null) {
            for (com.torrodex.coach.articles.feedback2.FeedbackTrigger enabledTrigger : enabledTriggers) {
                if (enabledTrigger == com.torrodex.coach.articles.feedback2.FeedbackTrigger.TWO_FINGER_SWIPE_LEFT) {
                    return true;
                }
            }
        }

        return false;
    }
}
