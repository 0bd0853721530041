/*
 * Two integer resource identifiers as compile-time constants, inlined wherever they are
 * referenced.
 */
package com.torrodex.coach.articles.resourceconstants;

public final class ResourceIdsF {
    public static final int primaryId = 2131624005;
    public static final int secondaryId = 2131624006;
}
