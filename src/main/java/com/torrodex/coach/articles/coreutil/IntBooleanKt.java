/*
 * Converts an int flag to a boolean where only exactly 1 counts as true.
 */
package com.torrodex.coach.articles.coreutil;

public abstract class IntBooleanKt {
    public static final boolean intToBoolean(int i) {
        return i == 1;
    }
}
