/*
 * Computes summaries over lists of DCMeasureBundle samples for one short metric code: totals,
 * first-to-last differences and means, each falling back to -1f when no bundle carries the metric.
 * hasValue and floatExtractor bind a metric code into Function2 values, so LambdaUtils filter and
 * map can drop bundles lacking it before any value is read. summarize feeds duration, distance and
 * heart rate through these into a Lap, and the heart-rate helpers turn a pulse into a percentage
 * of a min-max range and then into a zone from 1 to 5.
 */
package com.torrodex.coach.articles.tracking;

import com.torrodex.coach.domain.utils.Pair;

import com.torrodex.coach.domain.utils.LambdaUtils;

import com.torrodex.coach.domain.entities.DCMeasureBundle;
import com.torrodex.coach.articles.activity3.Lap;
import com.torrodex.coach.domain.entities.DCUser;
import com.torrodex.coach.articles.functions.Function2;
import com.torrodex.coach.articles.identity2.HeartRateStats;
import com.torrodex.coach.domain.Metric;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class ActivityStats {

    /**
     * Captures the metric code so the returned function reads that metric from whatever bundle
     * LambdaUtils passes in; hasValue below is the matching filter predicate.
     */
    public static Function2<DCMeasureBundle, Float> floatExtractor(final short m) {
        return s2 -> floatValueOf(m, s2);
    }

    public static Function2<DCMeasureBundle, Boolean> hasValue(final short m) {
        return s2 -> flagOf(m, s2);
    }

    private static Float floatValueOf(short metricCode, final DCMeasureBundle m) throws Exception {
        return valueAsFloat(m, metricCode);
    }

    private static Boolean flagOf(short metricCode, final DCMeasureBundle it) throws Exception {
        return it.hasValue(metricCode);
    }

    private static Float addFloats(Float acc, Float i) throws Exception {
        return acc + i;
    }

    public static Lap summarize(int position, List<DCMeasureBundle> activities) {
        short durationMetric = Metric.DURATION.getId();
        // Duration and distance are net changes between the first and last bundle carrying each
        // metric, heart rate is their mean, and the list must be non-empty because get(0) is read
        // below.
        int duration = Math.round(netChange(activities, durationMetric));
        int distance = Math.round(netChange(activities, Metric.DISTANCE.getId()));
        int rate = Math.round(averageValue(activities, Metric.HEART_RATE_CURRENT.getId()));
        // Float division, so a zero duration yields infinity or NaN instead of throwing; 1200
        // distance over 400 duration gives 3.0.
        float speed = (float) distance / duration;

        DCMeasureBundle firstMinute = activities.get(0);
        DCMeasureBundle lastMinute = activities.get(activities.size() - 1);

        // Raw duration readings of the first and last bundles, truncated toward zero; a bundle
        // without a duration contributes -1.
        Pair<Integer, Integer> time = Pair.of((int) valueAsFloat(firstMinute, durationMetric),
                (int) valueAsFloat(lastMinute, durationMetric));

        return new Lap(position + 1, // start with 1
                duration, distance, rate, speed, time);
    }

    /**
     * Returns sum of values from each activity for that metric.
     * If none of activities has value for that metric then function will return -1f.
     */
    public static float sumOf(List<DCMeasureBundle> activities, short metric) {
        List<DCMeasureBundle> measuredActivities = LambdaUtils.filter(activities, hasValue(metric));
        List<Float> metricValues = LambdaUtils.map(measuredActivities, floatExtractor(metric));

        if (metricValues.isEmpty()) {
            return -1f;
        }

        Float accumulator = 0F;
        return LambdaUtils.reduce(accumulator, metricValues, ActivityStats::addFloats);
    }

    /**
     * Method returns subtraction of first from last summary having that metric in given list.
     * If no summary has that metric function will return -1f.
     */
    public static float netChange(List<DCMeasureBundle> activities, short metric) {
        // Uses the earliest and latest bundles that carry the metric, skipping the rest; readings
        // 100, 250 and 400 give 400 - 100 = 300, and a single carrying bundle gives 0.
        DCMeasureBundle additionSummary = LambdaUtils.find(activities, hasValue(metric));

        if (additionSummary == null) {
            return -1f;
        }

        DCMeasureBundle removalSummary = LambdaUtils.findLast(activities, hasValue(metric));
        if (removalSummary == null) {
            return -1f;
        }

        return valueAsFloat(removalSummary, metric) - valueAsFloat(additionSummary, metric);
    }

    /**
     * Method returns average value for given metric.
     * If no summary has that metric function will return -1f.
     */
    public static float averageValue(List<DCMeasureBundle> activities, short metric) {
        float sum = sumOf(activities, metric);
        // Divides by the number of bundles carrying the metric, not the list size, so readings
        // 120, 130 and 140 among five bundles give 390 / 3 = 130.
        return sum < 0 ? -1f : sum / LambdaUtils.filter(activities, hasValue(metric)).size();
    }

    public static float valueAsFloat(DCMeasureBundle it, short metric) {
        Number value = it.getValue(metric);
        return value == null ? -1f : value.floatValue();
    }

    /**
     * Expects a percentage such as percentOf returns: up to 60 is zone 1, 61 to 69 zone 2, 70 to
     * 79 zone 3, 80 to 89 zone 4, 90 or more zone 5.
     */
    public static int heartRateZone(int heartRate) {

        if(heartRate <= 60) {
            return 1;
        }

        if (heartRate < 70) {
            return 2;
        }

        if (heartRate < 80) {
            return 3;
        }

        if (heartRate < 90) {
            return 4;
        }

        return 5;
    }

    public static int percentOf(int value, int min, int max) {
        int range = max - min;
        if (range != 0) {
            // Values below min clamp to 0 and values above max exceed 100; integer division
            // truncates, so value 75 in 50..110 gives 25 * 100 / 60 = 41, and a zero-width range
            // returns 0 without dividing.
            return Math.round(Math.max(value - min, 0) * 100 / range);
        }
        return range;
    }

    public static int percentOfBounds(int value, DCUser userProfile) {
        return percentOf(value, userProfile.getLowerBound(), userProfile.getUpperBound());
    }

    public static int zoneFor(int pulse, HeartRateStats heartRateStats) {
        return ActivityStats.heartRateZone(percentOf(pulse, heartRateStats.getMinHR(), heartRateStats.getMaxHR()));
    }

}
