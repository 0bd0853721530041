/*
 * Lifecycle hooks for attaching, detaching and freeing APM tracking.
 */
package com.torrodex.coach.articles.apm;

public interface ApmLifecycle {

    void register();

    void unregister();

    void release();

}
