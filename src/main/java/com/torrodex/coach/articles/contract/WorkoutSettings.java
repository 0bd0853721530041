/*
 * Declares a synchronous enabled flag and an integer level, each with a getter and a setter.
 */
package com.torrodex.coach.articles.contract;

public interface WorkoutSettings {

    void setEnabled(boolean enabled);

    void setLevel(int value);

    int getLevel();

    boolean isEnabled();
}
