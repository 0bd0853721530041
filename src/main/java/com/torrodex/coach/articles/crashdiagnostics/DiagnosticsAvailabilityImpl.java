/*
 * Holds the crash-diagnostics availability flag in a preference-backed property built from the
 * diagnostics config. The flag counts as available only when the app context holder and the
 * crash-reporting feature are enabled too.
 */
package com.torrodex.coach.articles.crashdiagnostics;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import com.torrodex.coach.articles.diagnostics3.DiagnosticsConfig;
import com.torrodex.coach.articles.core.AppContextHolder;
import com.torrodex.coach.articles.crashes.CrashReportingFeature;
import kotlin.reflect.KProperty;
import com.torrodex.coach.articles.prefs.PreferenceProperties;
import com.torrodex.coach.articles.prefs.PreferenceProperty;

public final class DiagnosticsAvailabilityImpl implements DiagnosticsAvailability {

    private final PreferenceProperty storedAvailability = PreferenceProperties.create(DiagnosticsConfig.instance.getCrashDiagnosticsAvailable());

    /**
     * Property metadata for isDiagnosticsAvailable; its single entry is passed to the preference
     * delegate on every get and set.
     */
    static final KProperty[] properties = {
            Reflection.f(new MutablePropertyReference1Impl(DiagnosticsAvailabilityImpl.class, "isDiagnosticsAvailable", "isDiagnosticsAvailable()Z", 0))
    };

    @Override
    public void setAvailable(boolean isAvailable) {
        storedAvailability.setValue(this, properties[0], isAvailable);
    }

    public boolean readStoredAvailable() {
        return (boolean) storedAvailability.getValue(this, properties[0]);
    }

    @Override
    public boolean isAvailable() {
       // Short-circuits, so the stored preference is read only when both global switches are on;
       // storing true has no visible effect while either is off.
       return AppContextHolder.isEnabled() && CrashReportingFeature.isEnabled() && readStoredAvailable();
    }
}
