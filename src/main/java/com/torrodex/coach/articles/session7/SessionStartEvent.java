/*
 * Session start event with an initial flag. Every constructor path ends in
 * SessionStartEvent(boolean), which reads both times from the clock.
 */
package com.torrodex.coach.articles.session7;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SessionStartEvent extends SessionEvent {
    private final boolean initial;

    public final boolean isInitial() {
        return this.initial;
    }

    public SessionStartEvent() {
        // Mask 1 selects the default, so this yields initial == false.
        this(false, 1, null);
    }

    public SessionStartEvent(boolean initial) {
        super(0L, 0L, 3, null);
        this.initial = initial;
    }

    // Bit 0 of the mask selects the default value (false) for initial.
    public SessionStartEvent(boolean initial, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : initial);
    }
}
