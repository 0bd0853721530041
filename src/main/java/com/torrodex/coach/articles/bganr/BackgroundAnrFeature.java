/*
 * Decides whether background ANR capture is on by combining a global SDK switch, crash-reporting
 * and ANR availability from the two injected settings objects, and an availability flag kept in a
 * preference-backed property. That property is created once in the constructor from
 * BgAnrFeatureFlags. isAvailable reads it and setBgAnrEnabled writes it, both through the single
 * descriptor in properties.
 */
package com.torrodex.coach.articles.bganr;

import com.torrodex.coach.articles.anr.AnrToggle;
import com.torrodex.coach.articles.core.AppContextHolder;
import com.torrodex.coach.articles.crashreporting.CrashSettings;
import com.torrodex.coach.articles.prefs.PrefProperties;
import com.torrodex.coach.articles.prefs.PrefProperty;

public final class BackgroundAnrFeature implements BgAnrStateProvider {
    private final CrashSettings crashesConfigs;
    private final AnrToggle anrConfigs;
    private final PrefProperty availabilityState;
    /**
     * Descriptor for the isAvailable property; every read and write of availabilityState passes
     * this array's only element.
     */
    static final kotlin.reflect.KProperty[] properties = { com.torrodex.coach.articles.b51.r0.f(new com.torrodex.coach.articles.b51.c0(BackgroundAnrFeature.class,
            "isAvailable", "isAvailable()Z", 0)) };

    public BackgroundAnrFeature(CrashSettings crashesConfigurationsProvider, AnrToggle anrConfigurationsProvider) {
        com.torrodex.coach.articles.b51.v.h(crashesConfigurationsProvider, "crashesConfigurationsProvider");
        com.torrodex.coach.articles.b51.v.h(anrConfigurationsProvider, "anrConfigurationsProvider");
        this.crashesConfigs = crashesConfigurationsProvider;
        this.anrConfigs = anrConfigurationsProvider;
        this.availabilityState = PrefProperties.create(BgAnrFeatureFlags.getAvailabilityFlag());
    }

    @Override
    public boolean isAvailable() {
        return (Boolean) availabilityState.getValue(this, properties[0]);
    }

    @Override
    public boolean isEnabled() {
        // The checks run left to right and stop at the first false one, so the stored flag is read
        // only after the SDK, crash and ANR checks have passed.
        return AppContextHolder.isSdkEnabled() && crashesConfigs.isCrashReportingAvailable() && anrConfigs.isAnrAvailable() && isAvailable();
    }

    @Override
    public void setBgAnrEnabled(boolean value) {
        // Writes the same flag that isAvailable reads, so turning it on still leaves isEnabled
        // dependent on the other three checks.
        availabilityState.setValue(this, properties[0], value);
    }
}
