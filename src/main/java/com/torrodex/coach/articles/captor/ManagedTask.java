/*
 * Contract for a task that can be started and shut down, can report whether it is shut down, and
 * has an integer id.
 */
package com.torrodex.coach.articles.captor;

public interface ManagedTask {

    void start();

    void shutdown();

    boolean isShutdown();

    public int getId();
}
