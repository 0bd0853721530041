/*
 * Reads and writes whether a countdown is enabled and its starting value.
 */
package com.torrodex.coach.domain.boundaries;

public interface CountdownStateProvider {

    boolean isCountdownEnabled();

    int getCountdownStartValue();

    void setCountdownEnabled(boolean isCountdownEnabled);

    void setCountdownStartValue(int countdownStartValue);
}
