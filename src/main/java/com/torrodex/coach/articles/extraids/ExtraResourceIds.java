/*
 * Holds one integer resource identifier as a compile-time constant.
 */
package com.torrodex.coach.articles.extraids;

public final class ExtraResourceIds {
    public static final int extraId = 2131428828;
}
