/*
 * Holds three int constants, assigned once in a static initializer when the class first loads.
 */
package com.torrodex.coach.articles.resources2;

public final class ColorResIds {

    public static final int primaryColorId;
    public static final int accentColorId;
    public static final int surfaceColorId;

    static {
        primaryColorId = 2131100883;
        accentColorId = 2131100885;
        surfaceColorId = 2131100887;
    }

}
