package com.torrodex.coach.articles.recordingfab;

/**
 * Removes the floating button from the activity.
 */
class RemoveContainerRunnable implements Runnable {

    /**
     * Holds the manager strongly until this runnable has run.
     */
    final FloatingButtonManager owner;

    RemoveContainerRunnable(FloatingButtonManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.removeContainer();
    }
}
