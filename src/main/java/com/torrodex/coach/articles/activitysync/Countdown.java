/*
 * Immutable pair of a numeric value and a SyncState, compared and hashed on both fields and
 * printed as a short label chosen by the state.
 */
package com.torrodex.coach.articles.activitysync;

import java.util.Objects;

public class Countdown {

    private final long value;
    private final SyncState state;

    public Countdown(long value, SyncState state) {
        this.value = value;
        this.state = state;
    }

    public long getValue() {
        return value;
    }

    public SyncState getState() {
        return state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Countdown countdown = (Countdown) o;
        // The state is compared by identity, which works because enum constants are singletons;
        // hashCode uses the same two fields.
        return value == countdown.value &&
                state == countdown.state;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, state);
    }

    @Override
    public String toString() {

        // Only IN_PROGRESS shows the value: value 3 prints "Progress(3)", while DISABLED, GO and
        // START drop it. A null state makes this switch throw NullPointerException.
        switch (state) {
            case DISABLED:
                return "Disabled";
            case IN_PROGRESS:
                return "Progress(" + value + ")";
            case GO:
                return "Go";
            case START:
                return "Start";
            default:
                return "Countdown(type=" + state + "; value=" + value + ")";
        }
    }
}
