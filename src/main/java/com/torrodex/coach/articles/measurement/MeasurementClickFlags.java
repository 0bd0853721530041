/*
 * ClickFlags implementation backed by one static boolean flag. The flag is created when the class
 * loads, from a package-based prefix with a default of false, and the check method reads its
 * current value.
 */
package com.torrodex.coach.articles.measurement;

public final class MeasurementClickFlags implements ClickFlags {
    public static final FlagBase CLICK_IDENTIFIER_CONTROL;

    public MeasurementClickFlags() {
    }

    @Override
    public final boolean isClickIdentifierControlEnabled() {
        // The flag yields an Object, which is cast to Boolean and unboxed.
        return (Boolean) CLICK_IDENTIFIER_CONTROL.get();
    }

    static {
        CLICK_IDENTIFIER_CONTROL = new FlagFactory(FlagPrefixes.forPackage("com.google.android.gms.measurement")).derive()
                .createFlag("measurement.client.click_identifier_control.dev", false);
    }
}
