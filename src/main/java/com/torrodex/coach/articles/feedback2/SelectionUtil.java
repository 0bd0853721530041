/*
 * Checks whether a screen point lies inside the floating button, using the bounds of the first
 * FloatingButtonManager found among the callbacks that CoreManager holds.
 */
package com.torrodex.coach.articles.feedback2;

import com.torrodex.coach.articles.recordingfab.FloatingButtonCallbacks;
import com.torrodex.coach.articles.recordingfab.FloatingButtonManager;

import java.util.List;

public abstract class SelectionUtil {
    public static boolean isSelected(int x, int y) {
        List<FloatingButtonCallbacks> callbacks = CoreManager.getInstance().getCallbacks();
        if (callbacks != null) {
            // The loop runs while holding the list's own lock, so it does not race with code that
            // changes the list under the same lock.
            synchronized (callbacks) {
                for (FloatingButtonCallbacks callback : callbacks) {
                    if (callback instanceof FloatingButtonManager) {
                        // Returns at the first manager found, even when the point misses it; any
                        // later managers are never checked.
                        return ((FloatingButtonManager) callback).getButtonBounds().contains(x, y);
                    }
                }
            }
        }
        return false;
    }
}
