package com.torrodex.coach.domain.entities.coaching.personalized;

import com.torrodex.coach.domain.Metric;

/**
 * Values a new personalized session starts with: the warm-up is measured in time (its default
 * 1200 s goes with it).
 */
public final class PersonalizedSessionDefaultValues {

    public static final Metric warmUpMetric = Metric.DURATION;

    private PersonalizedSessionDefaultValues() {
    }
}
