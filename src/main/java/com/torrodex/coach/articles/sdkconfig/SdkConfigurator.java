/*
 * Applies an incoming SDK configuration through three controllers that share one SettingsManager.
 * Each controller is built lazily by its factory on first use, which reads the settings through
 * getSettings. applyConfig runs them in a fixed order: tracker sync, then log level, then SDK
 * version. Each of these steps may dispatch its own analytics event.
 */
package com.torrodex.coach.articles.sdkconfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.settings.SettingsManager;

public final class SdkConfigurator {
    private final Lazy logLevelLazy;
    private final Lazy sdkVersionLazy;
    private final SettingsManager settings;
    private final Lazy trackerLazy;

    private final LogLevelController getLogLevelController() {
        return (LogLevelController) this.logLevelLazy.getValue();
    }

    private final SdkVersionController getSdkVersionController() {
        return (SdkVersionController) this.sdkVersionLazy.getValue();
    }

    private final TrackerController getTracker() {
        return (TrackerController) this.trackerLazy.getValue();
    }

    public final void applyConfig(int i, String str) {
        // Throws before any controller runs, so a null version leaves every setting untouched.
        Intrinsics.checkNotNullParameter(str, "sdkVersion");
        getTracker().sync();
        getLogLevelController().applyLevel(i);
        getSdkVersionController().applySdkVersion(str);
    }

    public SdkConfigurator(SettingsManager settingsManager) {
        this.settings = settingsManager;
        this.trackerLazy = LazyKt.lazy(new TrackerFactory(this));
        this.logLevelLazy = LazyKt.lazy(new LogLevelFactory(this));
        this.sdkVersionLazy = LazyKt.lazy(new SdkVersionFactory(this));
    }

    /**
     * Kotlin default-argument bridge: when bit 1 of i is set, the passed settings are ignored and
     * SettingsManager.z() is used instead; the no-arg constructor passes 1, so it always takes
     * z().
     */
    public SdkConfigurator(SettingsManager settingsManager, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? SettingsManager.z() : settingsManager);
    }

    public SdkConfigurator() {
        this(null, 1, null);
    }

    /**
     * Static accessor that the three factories use to read the private settings field.
     */
    public static final SettingsManager getSettings(SdkConfigurator sdkConfigurator) {
        return sdkConfigurator.settings;
    }
}
