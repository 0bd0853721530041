/*
 * Defines five test flags in the measurement package namespace at class load and exposes their
 * current values through FlagValues. The factory is built once inside the static block. Each
 * getter reads its flag through get() and casts the result to the interface's type.
 */
package com.torrodex.coach.articles.measurement;

public final class FlagDefaults implements FlagValues {


    public static final FlagBase booleanFlag;
    public static final FlagBase doubleFlag;
    public static final FlagBase intFlag;
    public static final FlagBase longFlag;
    public static final FlagBase stringFlag;

    static {
        FlagFactory factory = new FlagFactory(FlagConfig.forPackage("com.google.android.gms.measurement"))
                .build();

        booleanFlag = factory.defineBoolean("measurement.test.boolean_flag", false);
        doubleFlag = factory.defineDouble("measurement.test.double_flag", -3.0);
        // intFlag is defined with defineLong, which is why getIntValue returns a long.
        intFlag = factory.defineLong("measurement.test.int_flag", -2L);
        longFlag = factory.defineLong("measurement.test.long_flag", -1L);
        stringFlag = factory.defineString("measurement.test.string_flag", "---");
    }

    @Override
    public final String getStringValue() {
        return (String)FlagDefaults.stringFlag.get();
    }

    @Override
    public final long getIntValue() {
        // The cast unboxes the value, so a null from get() would throw NullPointerException; the
        // same holds for the other primitive getters.
        return (long)FlagDefaults.intFlag.get();
    }

    @Override
    public final long getLongValue() {
        return (long)FlagDefaults.longFlag.get();
    }

    @Override
    public final boolean getBooleanValue() {
        return (boolean)FlagDefaults.booleanFlag.get();
    }

    @Override
    public final double getDoubleValue() {
        return (double)FlagDefaults.doubleFlag.get();
    }
}
