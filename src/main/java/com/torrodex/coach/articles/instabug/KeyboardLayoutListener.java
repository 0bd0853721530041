/*
 * Layout listener that keeps the last known keyboard state of its KeyboardWatcher's activity. On
 * each global layout pass it calls the watcher only when that state flips.
 */
package com.torrodex.coach.articles.instabug;

import android.app.Activity;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{

    final KeyboardWatcher owner;
    /**
     * This is seeded from the current state in the constructor, so the first layout pass does not
     * report a change that never happened.
     */
    private boolean keyboardVisible;

    KeyboardLayoutListener(KeyboardWatcher watcher)
    {
        owner = watcher;
        keyboardVisible = watcher.isKeyboardOpen((Activity) watcher.activityRef.get());
    }

    @Override
    public void onGlobalLayout()
    {
        boolean keyboardOpen = owner.isKeyboardOpen((Activity) owner.activityRef.get());
        if (keyboardOpen != keyboardVisible)
        {
            owner.notifyKeyboardChanged(keyboardOpen);
            keyboardVisible = keyboardOpen;
        }
    }
}
