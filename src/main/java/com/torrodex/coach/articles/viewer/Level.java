/*
 * Three ordered levels with a lookup that falls back to a caller-given value.
 */
package com.torrodex.coach.articles.viewer;

public enum Level {

    PARTIAL,
    SECONDARY,
    PRIMARY;

    /**
     * For example, fromOrdinal(2, fallback) returns PRIMARY, while fromOrdinal(5, fallback)
     * returns fallback.
     */
    public static Level fromOrdinal(int ordinal, Level fallback) {
        return ordinal > 0 && ordinal < Level.values().length ? Level.values()[ordinal] :
                fallback;
    }

    public int getOrdinal() {
        return ordinal();
    }
}
