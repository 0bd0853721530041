/*
 * Metrics the statistics screens chart, each keyed by a short code: three reuse their Metric's id
 * and two carry their own. getByIdSafe maps a code back to a constant, and allExcept lists the
 * choices.
 */
package com.torrodex.coach.domain.entities.statistics;

import com.torrodex.coach.domain.Metric;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public enum StatisticsMetric {

    DURATION(Metric.DURATION.getId()),
    DISTANCE(Metric.DISTANCE.getId()),
    CALORIES(Metric.CALORIES.getId()),
    STEPS(29),
    NUMBER_OF_SESSIONS(98);

    /**
     * Scans values() in order and returns null instead of throwing when no constant has the code.
     */
    public static StatisticsMetric getByIdSafe(short code) {
        StatisticsMetric [] values = values();
        for (StatisticsMetric type : values) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }

    /**
     * Keeps declaration order; passing null removes nothing, so all five metrics come back.
     */
    public static List<StatisticsMetric> allExcept(StatisticsMetric except) {
        List<StatisticsMetric> result = new ArrayList<>();
        final StatisticsMetric[] statTypes = values();
        for (StatisticsMetric statType : statTypes) {
            if (statType != except) {
                result.add(statType);
            }
        }
        return result;
    }

    public short getId() {
        return code;
    }

    private final short code;

    StatisticsMetric(int code) {
        this((short) code);
    }

    StatisticsMetric(short code) {
        this.code = code;
    }
}
