/*
 * Holds two int constants assigned in a static initializer.
 */
package com.torrodex.coach.articles.resources2;

public final class DimenResIds {

    public static final int marginId;
    public static final int paddingId;

    static {
        marginId = 2132084403;
        paddingId = 2132084449;
    }

}
