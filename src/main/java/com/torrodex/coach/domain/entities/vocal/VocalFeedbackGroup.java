/*
 * Kinds of vocal feedback, each with a priority number and flags saying whether it may be
 * interrupted or squashed.
 */
package com.torrodex.coach.domain.entities.vocal;

public enum VocalFeedbackGroup {
    /**
     * Constructor arguments are priority, interruptable, squashable in that order, so COUNTDOWN
     * and ALERT can never be interrupted.
     */
    COUNTDOWN(0, false, false),

    AUTO_PAUSE(0, false, true),
    ALERT(1, false, false),
    COACHING_ALERT(1, false, true),
    COACHING(2, true, true),

    SENSORS_GPS(3, true, true),
    SENSORS_HR(3, true, true),

    MEASURES(4, true, true);

    public final long priority;
    public final boolean squashable;
    /**
     * Activating this will allow the group to be interrupted by a group with higher priority
     */
    private final boolean interruptable;

    VocalFeedbackGroup(long priority, boolean interruptable, boolean squashable) {
        this.priority = priority;
        this.interruptable = interruptable;
        this.squashable = squashable;
    }

    /**
     * A smaller number wins: COACHING (2) yields to ALERT (1) but not to MEASURES (4), and equal
     * priorities such as the two sensor groups never interrupt each other.
     */
    public boolean canBeInterruptedWith(VocalFeedbackGroup interruptBy) {
        return interruptBy.priority < priority && interruptable;
    }
}
