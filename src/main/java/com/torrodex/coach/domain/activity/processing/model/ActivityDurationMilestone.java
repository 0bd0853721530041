/*
 * Lists session elapsed-time thresholds in ascending order and picks one for a given duration,
 * using a strict comparison.
 */
package com.torrodex.coach.domain.activity.processing.model;

import com.torrodex.coach.domain.utils.LambdaUtils;

import org.joda.time.Duration;

public enum ActivityDurationMilestone {

    FRESH_SESSION(Duration.ZERO),
    TEN_SECONDS(Duration.standardSeconds(10)),
    TWO_MINUTES(Duration.standardMinutes(2));

    public final Duration duration;

    static public ActivityDurationMilestone find(Duration timeDuration) {
        // Exactly 10 seconds matches only FRESH_SESSION, because TEN_SECONDS is not shorter than
        // itself. A zero duration matches nothing, and the null result falls back to
        // FRESH_SESSION.
        ActivityDurationMilestone milestone = LambdaUtils.findLast(java.util.Arrays.asList(values()), v -> v.duration.isShorterThan(timeDuration));
        return milestone == null ? FRESH_SESSION : milestone;
    }

    ActivityDurationMilestone(Duration duration) {
        this.duration = duration;
    }
}
