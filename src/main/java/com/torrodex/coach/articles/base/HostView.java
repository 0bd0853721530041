package com.torrodex.coach.articles.base;

public interface HostView<C> {
    // Returns the object that hosts this view.
    C getHostInstance();

    /**
     * BaseFragment finishes its activity here, and does nothing when detached.
     */
    void finishHost();
}
