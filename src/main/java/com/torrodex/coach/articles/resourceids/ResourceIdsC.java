/*
 * Two consecutive integer resource identifiers as compile-time constants, inlined where used.
 */
package com.torrodex.coach.articles.resourceids;

public final class ResourceIdsC {
    public static final int primaryId = 2131230860;
    public static final int secondaryId = 2131230861;
}
