package com.torrodex.coach.domain.performance.status;

/**
 * The vendor power manager's mode for the app: in AUTO mode the system may stop the app in the
 * background, so only AUTO is worth a request to switch to MANUAL.
 */
public enum PowerManagerStatus implements PerformanceFeatureStatus {
    NOT_SUPPORTED,
    MANUAL,
    AUTO;

    @Override
    public boolean canRequest() {
        return this == AUTO;
    }
}
