package com.torrodex.coach.domain.performance.status;

/**
 * The state of one performance feature of the device (battery optimisation, power manager).
 */
public interface PerformanceFeatureStatus {

    /**
     * True when asking the user to change the setting would help the app.
     */
    boolean canRequest();
}
