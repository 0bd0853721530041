/*
 * One integer resource identifier as a compile-time constant, inlined into referencing code.
 */
package com.torrodex.coach.articles.resourceids;

public final class ResourceIdsA {
    public static final int primaryId = 2131099681;
}
