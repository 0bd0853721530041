/*
 * Names each measured quantity with a numeric id stored as a short. The ids do not follow
 * declaration order, and findById maps an id back to its constant.
 */
package com.torrodex.coach.domain;

import com.torrodex.coach.domain.utils.LambdaUtils;

public enum Metric {
    HEART_RATE_CURRENT(1),
    HEART_RATE_MIN(2),
    HEART_RATE_MAX(3),
    HEART_RATE_AVG(4),
    HEART_RATE_PERCENTAGE(176),
    DISTANCE(5),
    SPEED_CURRENT(6),
    SPEED_MAX(7),
    SPEED_AVG(9),
    PACE(10),
    PACE_AVG(13),
    ELEVATION(14),
    ELEVATION_ASC(15),
    ELEVATION_DESC(16),
    CUMUL_ELEVATION_GAIN(18),
    CUMUL_ELEVATION_LOSS(19),
    LAP(20),
    WEIGHT_KG(22),
    CALORIES(23),
    DURATION(24),
    HEIGHT(27),
    HEART_RATE_REST(28),
    TIME(30),
    WEIGHT_G(181),
    FAT_PERCENT(182),
    MUSCLE_PERCENT(184),

    SPEED_ASC(1000),
    SPEED_AVG_LAST_KM(1003),
    PACE_AVG_LAST_KM(1004),
    HEART_RATE_AVG_LAST_KM(1005),
    HEART_RATE_PERCENTAGE_AVG_LAST_KM(1176),


    UNDEFINED(-1);

    private final short code;

    Metric(short code) {
        this.code = code;
    }

    /**
     * Lets the constants be declared with int literals. The narrowing cast keeps the low 16 bits,
     * which leaves every id here, from -1 to 1176, unchanged.
     */
    Metric(int code) {
        this((short) code);
    }

    /**
     * Scans values() in declaration order and compares with getId().
     */
    public static Metric findById(final short code) {
        // Example: findById((short) 1004) returns PACE_AVG_LAST_KM after passing over the earlier
        // constants.
        return LambdaUtils.findInArray(Metric.values(), type -> matchesCode(code, type));
    }

    private static Boolean matchesCode(short pCode, Metric type) throws Exception {
        return type.getId() == pCode;
    }

    public short getId() {
        return code;
    }

}
