/*
 * Holds two int constants assigned in a static initializer.
 */
package com.torrodex.coach.articles.resources2;

public final class StringResIds {

    public static final int valueId;
    public static final int messageId;

    static {
        valueId = 2131166740;
        messageId = 2131166741;
    }

}
