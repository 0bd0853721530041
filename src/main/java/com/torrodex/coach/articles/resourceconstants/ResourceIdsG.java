/*
 * One integer resource identifier held as a compile-time constant, inlined at every use.
 */
package com.torrodex.coach.articles.resourceconstants;

public final class ResourceIdsG {
    public static final int primaryId = 2131755011;
}
