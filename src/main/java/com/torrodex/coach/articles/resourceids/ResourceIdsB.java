/*
 * Two integer resource identifiers held as compile-time constants that callers inline.
 */
package com.torrodex.coach.articles.resourceids;

public final class ResourceIdsB {
    public static final int primaryId = 2131165270;
    public static final int secondaryId = 2131165271;
}
