/*
 * Defines four boolean flags through a FlagFactory for a fixed package URI and maps the
 * StatusSource checks onto them. isActive, isLoaded and isReady each read one flag, and isEnabled
 * is always true. The flags are created once, with their defaults, in the static block.
 */
package com.torrodex.coach.articles.measurement;

public final class MeasurementFlags implements StatusSource
{
    public static final FlagBase SERVICE_AUDIENCE_FIX;
    public static final FlagBase REFRESH_EVENT_COUNT_TIMESTAMP;
    public static final FlagBase USE_BUNDLE_END_TIMESTAMP;
    public static final FlagBase USE_BUNDLE_TIMESTAMP_EVENT_COUNT;

    static {
        FlagFactory phenotype = new FlagFactory(FlagUris.forPackage("com.google.android.gms.measurement")).withDefaults();
        // Defaults to true while the other three default to false; none of this class's methods
        // read it.
        SERVICE_AUDIENCE_FIX = phenotype.createFlag("measurement.service.audience.fix_skip_audience_with_failed_filters", true);
        REFRESH_EVENT_COUNT_TIMESTAMP = phenotype.createFlag("measurement.audience.refresh_event_count_filters_timestamp", false);
        USE_BUNDLE_END_TIMESTAMP = phenotype.createFlag("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false);
        USE_BUNDLE_TIMESTAMP_EVENT_COUNT = phenotype.createFlag("measurement.audience.use_bundle_timestamp_for_event_count_filters", false);
    }

    @Override
    public final boolean isActive() {
        // The cast unboxes the flag's value, so the flag must yield a Boolean.
        return (Boolean) USE_BUNDLE_TIMESTAMP_EVENT_COUNT.get();
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isLoaded() {
        return (Boolean) USE_BUNDLE_END_TIMESTAMP.get();
    }

    @Override
    public final boolean isReady() {
        return (Boolean) REFRESH_EVENT_COUNT_TIMESTAMP.get();
    }
}
