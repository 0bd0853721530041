/*
 * Declares consent-related measurement flags, built once at class load from a single FlagFactory
 * scoped to the measurement package. There are three boolean switches that default to true and one
 * long version number that defaults to 203600. getVersion reads the long flag again on every call
 * and unboxes it.
 */
package com.torrodex.coach.articles.measurement;

public final class ConsentFlags
        implements ConsentVersionSource {
    public static final FlagBase CONSENT_STATE;
    public static final FlagBase CONSENT_STATE_3P;
    public static final FlagBase CONSENT_STATE_W36;
    public static final FlagBase STORAGE_CONSENT_VERSION;

    static {
        FlagFactory flagFactory = new FlagFactory(FlagUri.forPackage("com.google.android.gms.measurement")).build();
        CONSENT_STATE = flagFactory.booleanFlag("measurement.client.consent_state_v1", true);
        CONSENT_STATE_3P = flagFactory.booleanFlag("measurement.client.3p_consent_state_v1", true);
        CONSENT_STATE_W36 = flagFactory.booleanFlag("measurement.service.consent_state_v1_W36", true);
        STORAGE_CONSENT_VERSION = flagFactory.longFlag("measurement.service.storage_consent_support_version", 203600L);
    }

    @Override
    public final long getVersion() {
        return ((Long) STORAGE_CONSENT_VERSION.getValue()).longValue();
    }
}
