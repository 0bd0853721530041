/*
 * Immutable value for one end-of-session report: whether the session can continue, and whether it
 * is a real report or the blank placeholder EMPTY.
 */
package com.torrodex.coach.domain.activity.processing.coaching.sessionEnd;

import java.util.Objects;

public class CoachingSessionEndData {

    /**
     * Marks a cleared state. Its BLANK type makes it unequal to every report built by the package
     * constructor, even one with canContinue false.
     */
    public static final CoachingSessionEndData EMPTY = new CoachingSessionEndData(false, TYPE.BLANK);

    private final boolean canContinue;
    private final TYPE type;

    /**
     * Package-private, so only code in this package can create real reports.
     */
    CoachingSessionEndData(final boolean canContinue) {
        this.canContinue = canContinue;
        this.type = TYPE.REAL;
    }

    private CoachingSessionEndData(final boolean canContinue, final TYPE type) {
        this.canContinue = canContinue;
        this.type = type;
    }

    public boolean canContinue() {
        return canContinue;
    }

    TYPE getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(canContinue, type);
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result = false;

        if (obj instanceof CoachingSessionEndData) {
            CoachingSessionEndData other = (CoachingSessionEndData) obj;
            result = other.type == type && other.canContinue == canContinue;
        }

        return result;
    }

    @Override
    public String toString() {
        return "CoachingSessionEndData{" +
                "canContinue=" + canContinue +
                ", type=" + type +
                '}';
    }

    /**
     * Within this class only EMPTY is built with BLANK; every other instance is REAL.
     */
    enum TYPE {
        BLANK,
        REAL
    }

}
