/*
 * Base runnable whose run calls updatePosition. Subclasses also supply onComplete, which run does
 * not call.
 */
package com.torrodex.coach.articles.inappnotification;

public abstract class RepeatableTask implements Runnable {

    public RepeatableTask(InAppNotificationPresenter owner) {
    }

    @Override
    public void run() {
        updatePosition();
    }

    abstract void onComplete();

    abstract void updatePosition();
}
