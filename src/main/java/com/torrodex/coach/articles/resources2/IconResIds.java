/*
 * Holds one int constant assigned in a static initializer.
 */
package com.torrodex.coach.articles.resources2;

public final class IconResIds {

    public static final int iconId;

    static {
        iconId = 2130968921;
    }

}
