package com.torrodex.coach.geonauteaccount;

/**
 * Logger level handled by the SDK logger
 */
public enum GALogLevel {

    /** Do not log anything */
    NONE(0),
    /** Log only critical events and errors */
    BASIC(1),
    /** Log all fine events and error */
    VERBOSE(2),
    /** Log all fine events and error.
     * The secure/sensitive data are logged too. Please avoid the using of this level in production. */
    VERBOSE_WITH_SECURE_DATA(3);

    /**
     * Rank of the level. A higher number means more output.
     */
    private final int priority;

    GALogLevel(int priority) {
        this.priority = priority;
    }

    /**
     * True when this level includes `level`. For example, VERBOSE (2) is at least BASIC (1) but
     * not at least VERBOSE_WITH_SECURE_DATA (3).
     */
    public boolean atLeast(GALogLevel level) {
        return this.priority >= level.priority;
    }

}
