/*
 * Holds two integer resource identifiers, primary and secondary, as compile-time constants.
 */
package com.torrodex.coach.articles.ids;

public final class ResourceIds {
    public static final int primaryId = 2131428567;
    public static final int secondaryId = 2131428991;
}
