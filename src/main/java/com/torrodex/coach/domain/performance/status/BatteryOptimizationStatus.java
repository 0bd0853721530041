/*
 * Describes one state of battery optimization as two flags, optimized and supported, and reports
 * from them whether a request can be made.
 */
package com.torrodex.coach.domain.performance.status;

public enum BatteryOptimizationStatus implements PerformanceFeatureStatus {

    VERSION_OLD(true, false),
    WHITE_LISTED(true, true),
    NOT_OPTIMIZED(false, true);

    private final boolean optimized;
    private final boolean supported;

    BatteryOptimizationStatus(boolean optimized, boolean supported) {
        this.optimized = optimized;
        this.supported = supported;
    }

    public boolean isOptimized() {
        return optimized;
    }

    public boolean isSupported() {
        return supported;
    }

    @Override
    public boolean canRequest() {
        // Only NOT_OPTIMIZED returns true, since it is the sole constant that is supported but not
        // optimized.
        return supported && !optimized;
    }
}
