package com.torrodex.coach.articles.tracing;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * [enabled] - it is a main switch, please set it to <b>true</b> for recording traces\n
 * [maxCount] - the limitation of traces count\n
 * [recordLaunchTrace] - set <b>true</b> if you want to record a time of launch<br/>
 * [recordFeatureTrace] - set <b>true</b> if you want to record a time of opening a feature
 **/
public final class CustomTracesSettings {
    private boolean enabled;
    /**
     * Stored as given; no range check, so zero or a negative value is kept.
     */
    private int maxCount;
    private boolean recordLaunchTrace;
    private boolean recordFeatureTrace;

    public CustomTracesSettings(boolean enabled, int maxCount, boolean recordLaunchTrace, boolean recordFeatureTrace) {
        this.enabled = enabled;
        this.maxCount = maxCount;
        this.recordLaunchTrace = recordLaunchTrace;
        this.recordFeatureTrace = recordFeatureTrace;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final int getMaxCount() {
        return maxCount;
    }

    public final boolean isRecordFeatureTrace() {
        return recordFeatureTrace;
    }

    public final boolean isRecordLaunchTrace() {
        return recordLaunchTrace;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CustomTracesSettings)) return false;

        CustomTracesSettings that = (CustomTracesSettings) other;

        if (this.enabled != that.enabled) return false;
        if (this.maxCount != that.maxCount) return false;
        if (this.recordLaunchTrace != that.recordLaunchTrace) return false;
        if (this.recordFeatureTrace != that.recordFeatureTrace) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: enabled true, maxCount 15, recordLaunchTrace false, recordFeatureTrace true
        // gives 1, then 46, then 1426, then 44207.
        int result = this.enabled ? 1 : 0;
        result = result * 31 + this.maxCount;
        result = result * 31 + (this.recordLaunchTrace ? 1 : 0);
        result = result * 31 + (this.recordFeatureTrace ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CustomTracesSettings(" +
                "enabled=" + this.enabled +
                ", maxCount=" + this.maxCount +
                ", recordLaunchTrace=" + this.recordLaunchTrace +
                ", recordFeatureTrace=" + this.recordFeatureTrace +
                ")";
    }

    /**
     * Bits 1, 2, 4 and 8 map to enabled, maxCount, recordLaunchTrace and recordFeatureTrace. Mask
     * 2 only forces maxCount to 15. Mask 15 yields (false, 15, false, false) whatever is passed.
     * The marker is never read.
     */
    public CustomTracesSettings(boolean enabled, int maxCount, boolean recordLaunchTrace, boolean recordFeatureTrace,
            int defaultsMask, DefaultConstructorMarker marker) {
        // each set bit in defaultsMask replaces the matching argument with its default value
        this((defaultsMask & 1) != 0 ? false : enabled,
                (defaultsMask & 2) != 0 ? 15 : maxCount,
                (defaultsMask & 4) != 0 ? false : recordLaunchTrace,
                (defaultsMask & 8) != 0 ? false : recordFeatureTrace);
    }
}
