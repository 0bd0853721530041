/*
 * One integer resource identifier held as a compile-time constant that callers inline.
 */
package com.torrodex.coach.articles.resourceids;

public final class ResourceIdsE {
    public static final int primaryId = 2132019057;
}
