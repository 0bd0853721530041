package com.torrodex.coach.articles.statistics2;

import com.torrodex.coach.articles.metrics.MetricType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public enum StatType {

    DURATION(MetricType.DURATION.getCode()),
    DISTANCE(MetricType.DISTANCE.getCode()),
    CALORIES(MetricType.CALORIES.getCode()),
    STEPS(29),
    NUMBER_OF_SESSIONS(98);

    /**
     * Returns the first type whose code matches, or null when none does.
     */
    public static StatType fromCode(short code) {
        StatType [] values = values();
        for (StatType type : values) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }

    /**
     * Builds a new mutable list in declaration order. Passing null keeps every type.
     */
    public static List<StatType> allExcept(StatType except) {
        List<StatType> result = new ArrayList<>();
        final StatType[] statTypes = values();
        for (StatType statType : statTypes) {
            if (statType != except) {
                result.add(statType);
            }
        }
        return result;
    }

    public short getCode() {
        return code;
    }

    private final short code;

    /**
     * Narrows the code to short, so a value above 32767 wraps, e.g. 32768 becomes -32768.
     */
    StatType(int code) {
        this((short) code);
    }

    StatType(short code) {
        this.code = code;
    }
}
