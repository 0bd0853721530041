/*
 * Contract for setting duration, volume and enabled state; volume can only be set.
 */
package com.torrodex.coach.articles.hiltmodule;

public interface Switchable {

    void setDuration(long duration);
    long getDuration();
    void setVolume(float volume);
    void setEnabled(boolean enabled);
    boolean isEnabled();

}
