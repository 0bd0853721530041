/*
 * Holds one integer resource identifier as a compile-time constant.
 */
package com.torrodex.coach.articles.mapresources;

public final class ResourceIds {
    public static final int resourceId
            = 2131230956;
}
