package com.torrodex.coach.articles.bganr;

import com.torrodex.coach.articles.core2.t;
import com.torrodex.coach.articles.core2.z;

public abstract class BgAnrFeatureFlags {
    /**
     * Pairs the key bg_anr_availability with Boolean.TRUE, built once when the class loads.
     */
    private static final t availabilityFlag = z.a("bg_anr_availability", Boolean.TRUE);

    public static final t getAvailabilityFlag() {
        return availabilityFlag;
    }
}
