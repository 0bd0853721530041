/*
 * Thin domain facade over CountdownStateSaver: the enabled flag and the countdown start value are
 * read from and written to the saver on every call, and this class holds no state of its own
 * besides the saver.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.CountdownStateSaver;

import javax.inject.Inject;

public class CountdownStateInteractor {
    public static final int MIN = 3;
    public static final int MAX = 15;

    private final CountdownStateSaver saver;

    @Inject
    public CountdownStateInteractor(final CountdownStateSaver saver) {
        this.saver = saver;
    }

    public boolean isCountdownEnabled() {
        return saver.isCountdownEnabled();
    }

    public void setCountdownEnabled(final boolean countdownEnabled) {
        saver.setCountdownEnabled(countdownEnabled);
    }

    public int getCountdownStartValue() {
        return saver.getCountdownStartValue();
    }

    /**
     * Forwards the value to the saver as given, so the next getCountdownStartValue returns
     * whatever the saver stored.
     */
    public void setCountdownStartValue(final int countdownStartValue) {
        saver.setCountdownStartValue(countdownStartValue);
    }
}
