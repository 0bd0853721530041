/*
 * Uses global layout events on the activity to tell whether the soft keyboard is open. It pauses
 * the presenter while the keyboard is open and presents a deferred notification once it closes.
 */
package com.torrodex.coach.articles.inappnotification;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final InAppNotificationPresenter owner;
    final Activity activity;

    KeyboardVisibilityListener(InAppNotificationPresenter owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {

        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();

        // The height hidden below the visible display frame is taken as the keyboard's height.
        double keypadHeight = screenHeight - r.bottom;

        // the keyboard counts as shown when it covers more than 15% of the screen
        double thresholdHeight = screenHeight * 0.15;

        // Example: a 2000 px root view gives a 300 px threshold. A visible bottom of 1200 leaves
        // 800 px hidden, which pauses. A bottom of 1900 leaves 100 px, which unpauses.
        if (keypadHeight > thresholdHeight) {
            owner.isPaused = true;
        } else {
            owner.isPaused = false;
            // Presents only when dismissPending is set and nothing is showing, so a notification
            // already on screen is not presented again.
            if (owner.dismissPending && !owner.isShowing) {
                owner.present();
            }
        }
    }

}
