/*
 * Holds one int constant assigned in a static initializer.
 */
package com.torrodex.coach.articles.resources2;

public final class StyleResIds {

    public static final int dialogStyleId;

    static {
        dialogStyleId = 2131755025;
    }

}
