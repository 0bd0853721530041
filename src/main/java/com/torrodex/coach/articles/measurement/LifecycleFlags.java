/*
 * Declares lifecycle measurement flags, built from one FlagFactory at class load: two boolean
 * switches, one defaulting to true and one to false, and two long identifiers defaulting to 0.
 * isEnabled reports only the app-in-background parameter switch, read and unboxed on every call.
 */
package com.torrodex.coach.articles.measurement;

public final class LifecycleFlags
        implements LifecycleFlagSource {
    public static final FlagBase APP_IN_BACKGROUND_ID;
    public static final FlagBase BACKGROUND_TRACKING;
    public static final FlagBase APP_IN_BACKGROUND_PARAM;
    public static final FlagBase BACKGROUND_TRACKING_ID;

    static {
        FlagFactory flagFactory = new FlagFactory(FlagUri.forPackage("com.google.android.gms.measurement")).build();
        APP_IN_BACKGROUND_ID = flagFactory.longFlag("measurement.id.lifecycle.app_in_background_parameter", 0L);
        BACKGROUND_TRACKING = flagFactory.booleanFlag("measurement.lifecycle.app_backgrounded_tracking", true);
        APP_IN_BACKGROUND_PARAM = flagFactory.booleanFlag("measurement.lifecycle.app_in_background_parameter", false);
        BACKGROUND_TRACKING_ID = flagFactory.longFlag("measurement.id.lifecycle.app_backgrounded_tracking", 0L);
    }

    @Override
    public final boolean isEnabled() {
        // Returns false unless the flag source overrides the false default.
        return ((Boolean) APP_IN_BACKGROUND_PARAM.getValue()).booleanValue();
    }
}
