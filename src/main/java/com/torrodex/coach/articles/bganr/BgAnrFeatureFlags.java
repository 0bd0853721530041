/*
 * Holds one fixed pair, "bg_anr_availability" mapped to true, created once and returned by the
 * static getter.
 */
package com.torrodex.coach.articles.bganr;

import kotlin.Pair;
import kotlin.TuplesKt;

public abstract class BgAnrFeatureFlags {
    private static final Pair availabilityFlag = TuplesKt.to("bg_anr_availability", Boolean.TRUE);

    public static final Pair getAvailabilityFlag() {
        return availabilityFlag;
    }
}
