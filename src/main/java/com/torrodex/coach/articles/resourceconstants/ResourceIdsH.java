/*
 * Three integer resource identifiers as compile-time constants; callers compile in copies of the
 * values.
 */
package com.torrodex.coach.articles.resourceconstants;

public final class ResourceIdsH {
    public static final int primaryId = 2132019207;
    public static final int secondaryId = 2132019208;
    public static final int tertiaryId = 2132020108;
}
