/*
 * Stores two crash-reporting flags in preferences: whether reporting is available and whether the
 * metadata callback is enabled. Each flag is a PreferenceProperty built from a CrashModule key,
 * and every read or write passes it the matching KProperty from delegatedProperties. The
 * availability value that is reported also requires the in-memory enabled flag, which starts true
 * and is not changed anywhere in this class.
 */
package com.torrodex.coach.articles.crashreporting;

import com.torrodex.coach.articles.crashconfig.CrashPreferenceKeys;
import com.torrodex.coach.articles.crashstore.CrashModule;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import com.torrodex.coach.articles.prefs2.PreferenceProperty;

public final class CrashReportingSettings implements CrashSettings {
    /**
     * Index 0 describes the availability property and index 1 the metadata-callback property; each
     * accessor must pass the index that matches its PreferenceProperty.
     */
    static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(CrashReportingSettings.class, "isCrashReportingAvailable", "isCrashReportingAvailable()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(CrashReportingSettings.class, "isCrashMetaDataCallbackEnabled", "isCrashMetaDataCallbackEnabled()Z", 0))};
    private boolean enabled = true;
    private final PreferenceProperty metaDataCallbackPref;
    private final PreferenceProperty reportingAvailablePref;

    public CrashReportingSettings() {
        CrashModule instance = CrashModule.instance;
        CrashPreferenceKeys crashPreferenceKeys = CrashPreferenceKeys.INSTANCE;
        // Both properties are bound once, at construction; the stored values are read again on
        // every getter call.
        this.reportingAvailablePref = instance.createKeyValue(crashPreferenceKeys.reportingAvailableKey());
        this.metaDataCallbackPref = instance.createKeyValue(crashPreferenceKeys.metaDataCallbackKey());
    }

    @Override
    public void setCrashReportingAvailable(boolean z) {
        this.reportingAvailablePref.setValue(this, delegatedProperties[0], Boolean.valueOf(z));
    }

    @Override
    public boolean isCrashMetaDataCallbackEnabled2() {
        return ((Boolean) this.metaDataCallbackPref.getValue(this, delegatedProperties[1])).booleanValue();
    }

    @Override
    public void setCrashMetaDataCallbackEnabled(boolean z) {
        this.metaDataCallbackPref.setValue(this, delegatedProperties[1], Boolean.valueOf(z));
    }

    /**
     * Returns only the stored flag and ignores enabled; the effective value comes from
     * isCrashReportingAvailable2.
     */
    public boolean readAvailabilityPref() {
        return ((Boolean) this.reportingAvailablePref.getValue(this, delegatedProperties[0])).booleanValue();
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    // Available only when enabled and the stored preference allows it
    @Override
    public final boolean isCrashReportingAvailable2() {
        return isEnabled() & readAvailabilityPref();
    }
}
