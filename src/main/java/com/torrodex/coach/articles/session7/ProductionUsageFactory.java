/*
 * Copies the current feature settings from a FeatureToggles object into a new ProductionUsage
 * value. create reads the tag and the five flags once each, so the flags are fixed at call time
 * and later toggle changes do not reach the result.
 */
package com.torrodex.coach.articles.session7;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.session10.FeatureToggles;

public final class ProductionUsageFactory {
    private ProductionUsageFactory() {
    }

    /**
     * The marker argument is ignored; this constructor gives outside code a way to create an
     * instance despite the private no-argument one.
     */
    public ProductionUsageFactory(DefaultConstructorMarker marker) {
        this();
    }

    @NonNull
    public final ProductionUsage create(@NonNull FeatureToggles productionUsageProvider) {
        Intrinsics.checkNotNullParameter(productionUsageProvider, "productionUsageProvider");
        String featureTag = productionUsageProvider.getFeatureTag();
        boolean crashReportingEnabled = productionUsageProvider.isCrashReportingEnabled();
        boolean pushEnabled = productionUsageProvider.isPushEnabled();
        boolean analyticsEnabled = productionUsageProvider.isAnalyticsEnabled();
        boolean offlineModeEnabled = productionUsageProvider.isOfflineModeEnabled();
        boolean darkModeEnabled = productionUsageProvider.isDarkModeEnabled();
        // Arguments are positional, so this order (tag, crash reporting, push, dark mode,
        // analytics, offline mode) must match the ProductionUsage constructor's parameters.
        return new ProductionUsage(
                featureTag,
                crashReportingEnabled,
                pushEnabled,
                darkModeEnabled,
                analyticsEnabled,
                offlineModeEnabled
        );
    }
}
