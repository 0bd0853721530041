/*
 * Lists sport types, each with a numeric id, a numeric code and a string key, and resolves any of
 * the three back to a constant. Each find method scans values() with LambdaUtils.findInArray and a
 * private match predicate. The OrDefault variants pass that result through
 * LambdaUtils.getOrDefault with the caller's fallback. The OrRunning variants fix that fallback to
 * RUNNING.
 */
package com.torrodex.coach.articles.availability;

import com.torrodex.coach.domain.utils.LambdaUtils;

public enum SportType {
    RUNNING(1, 121, "kalenji"),
    WALKING(2, 113, "newfeel"),
    PILATES(3, 109, "pilates"),
    BTWIN(4, 381, "tilt"),
    SWIMMING(5, 274, "swimming"),
    MUSCULATION(7, 98, "crosstraining"),
    FITNESS(8, 91, "fitnesscardio"),
    TRIATHLON(9, 77, "aptonia"),
    BOXING(11, 35, "outshock"),
    INDOOR_BIKE(12, 401, "velo-indoor"),
    DECATHLON_COACH_ARTICLE(13, -2, "decathlon-coach"),
    NUTRITION(14, 1000, "nutrition");

    /**
     * Ids are not contiguous (6 and 10 are absent), so an id cannot be used as an ordinal or array
     * index.
     */
    public final int id;
    /**
     * No code equals -1, which the null fallback in findByCode relies on to match nothing.
     */
    public final int code;
    public final String key;

    SportType(int id, int code, String key) {
        this.id = id;
        this.code = code;
        this.key = key;
    }

    private static Boolean matchesId(int id, SportType sportType) throws Exception {
        return sportType.id == id;
    }

    /**
     * Case-insensitive, so "SWIMMING" matches SWIMMING; a null key matches no entry because
     * equalsIgnoreCase returns false for null.
     */
    private static Boolean matchesKey(String key, SportType sportType) throws Exception {
        return sportType.key.equalsIgnoreCase(key);
    }

    private static Boolean matchesCode(int code, SportType sportType) throws Exception {
        return sportType.code == code;
    }

    // A null id falls back to -1, which matches no entry
    public static SportType findById(Integer id) {
        final int _id = LambdaUtils.getOrDefault(id, -1);
        return LambdaUtils.findInArray(SportType.values(), sportType -> matchesId(_id, sportType));
    }

    public static SportType findByIdOrRunning(Integer id) {
        return findByIdOrDefault(id, SportType.RUNNING);
    }

    public static SportType findByIdOrDefault(Integer id, SportType defaultValue) {
        return LambdaUtils.getOrDefault(
                findById(id),
                defaultValue
        );
    }

    /**
     * Unlike findById and findByCode, the key is passed straight to the predicate with no null
     * substitution.
     */
    public static SportType findByKey(String key) {
        return LambdaUtils.findInArray(SportType.values(), sportType -> matchesKey(key, sportType));
    }

    public static SportType findByKeyOrRunning(String key) {
        return findByKeyOrDefault(key, SportType.RUNNING);
    }

    public static SportType findByKeyOrDefault(String key, SportType defaultValue) {
        return LambdaUtils.getOrDefault(
                findByKey(key),
                defaultValue
        );
    }

    // A null code falls back to -1, which matches no entry
    public static SportType findByCode(Integer code) {
        final int _code = LambdaUtils.getOrDefault(code, -1);
        return LambdaUtils.findInArray(SportType.values(), sportType -> matchesCode(_code, sportType));
    }

    public static SportType findByCodeOrRunning(Integer code) {
        return findByCodeOrDefault(code, SportType.RUNNING);
    }

    /**
     * Example: findByCodeOrDefault(274, RUNNING) returns SWIMMING, while a code absent from the
     * table falls back to defaultValue.
     */
    public static SportType findByCodeOrDefault(Integer code, SportType defaultValue) {
        return LambdaUtils.getOrDefault(
                findByCode(code),
                defaultValue
        );
    }

}
