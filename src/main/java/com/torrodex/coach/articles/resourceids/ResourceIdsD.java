/*
 * Three consecutive integer resource identifiers as compile-time constants that callers inline.
 */
package com.torrodex.coach.articles.resourceids;

public final class ResourceIdsD {
    public static final int primaryId = 2131623979;
    public static final int secondaryId = 2131623980;
    public static final int tertiaryId = 2131623981;
}
