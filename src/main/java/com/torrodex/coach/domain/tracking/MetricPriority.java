/*
 * Groups metrics into fixed lists: basic and outdoor metrics, each split into a primary and a
 * secondary tier, a combined supported list, heart-rate-monitor metrics, and metrics excluded from
 * summary creation. The lists built with Arrays.asList are fixed-size, so adding or removing
 * elements on them throws UnsupportedOperationException.
 */
package com.torrodex.coach.domain.tracking;

import com.torrodex.coach.domain.Metric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MetricPriority {

    private MetricPriority(){
        // static class //
    }

    public final static List<Metric> PRIMARY_BASIC = Arrays.asList(
            Metric.TIME, Metric.HEART_RATE_CURRENT, Metric.HEART_RATE_PERCENTAGE
    );

    public final static List<Metric> SECONDARY_BASIC = Arrays.asList(
            Metric.HEART_RATE_AVG, Metric.DURATION, Metric.CALORIES
    );

    public final static List<Metric> PRIMARY_OUTDOOR = Arrays.asList(
            Metric.SPEED_CURRENT
    );

    public final static List<Metric> SECONDARY_OUTDOOR = Arrays.asList(
            Metric.DISTANCE, Metric.ELEVATION, Metric.ELEVATION_ASC, Metric.ELEVATION_DESC,
            Metric.CUMUL_ELEVATION_GAIN, Metric.CUMUL_ELEVATION_LOSS,
            Metric.SPEED_ASC,
            Metric.SPEED_AVG, Metric.SPEED_MAX,
            Metric.PACE, Metric.PACE_AVG,
            Metric.PACE_AVG_LAST_KM, Metric.SPEED_AVG_LAST_KM,
            Metric.HEART_RATE_AVG_LAST_KM, Metric.HEART_RATE_PERCENTAGE_AVG_LAST_KM
    );

    /**
     * Static initializers run in textual order, so the four tier lists above must be declared
     * before this one or they would still be null here. The result holds 3 + 3 + 1 + 15 = 22
     * metrics in tier order, and it is a mutable ArrayList subclass filled by an instance
     * initializer.
     */
    public final static List<Metric> SUPPORTED = new ArrayList<Metric>() {{
        addAll(PRIMARY_BASIC);
        addAll(SECONDARY_BASIC);
        addAll(PRIMARY_OUTDOOR);
        addAll(SECONDARY_OUTDOOR);
    }};

    /**
     * HRM specific metrics
     */
    public final static List<Metric> HR_SPECIFIC = Arrays.asList(
            Metric.HEART_RATE_CURRENT,
            Metric.HEART_RATE_AVG,
            Metric.HEART_RATE_PERCENTAGE,
            Metric.HEART_RATE_MAX,
            Metric.HEART_RATE_MIN,
            Metric.HEART_RATE_REST,
            Metric.HEART_RATE_AVG_LAST_KM,
            Metric.HEART_RATE_PERCENTAGE_AVG_LAST_KM
    );

    /**
     * Metrics NOT supported by the final step: summary creation
     */
    public final static List<Metric> SUMMARY_ILLEGAL = Collections.singletonList(Metric.LAP);

    /**
     * Cumulative elevation gain and loss, both of which also appear in SECONDARY_OUTDOOR; unlike
     * the other lists, this field is not final.
     */
    public static List<Metric> SUMMARY_ELEVATION_ILLEGAL = Arrays.asList(Metric.CUMUL_ELEVATION_GAIN, Metric.CUMUL_ELEVATION_LOSS
    );
}
