/*
 * Contract for a component that runs between a start call and a stop call.
 */
package com.torrodex.coach.articles.framedrop;

public interface FrameTicker {

    public void start();
    public void stop();
}
