/*
 * Static access point to flag values. One shared instance holds a ConfigProvider built from a
 * FlagDefaults, first through Suppliers.ofInstance and then through Suppliers.memoize. Each static
 * getter asks it for the current FlagValues and reads one typed value from it.
 */
package com.torrodex.coach.articles.measurement;

public final class FlagAccessor
        implements ConfigProvider {
    private static final FlagAccessor INSTANCE = new FlagAccessor();
    private final ConfigProvider service;

    public FlagAccessor() {
        ConfigProvider configProvider = Suppliers.ofInstance(new FlagDefaults());
        configProvider = Suppliers.memoize(configProvider);
        this.service = configProvider;
    }

    public static double getDoubleFlag() {
        return FlagAccessor.INSTANCE.getConfig().getDoubleValue();
    }

    public static long getLongFlag() {
        // The int value is widened to long on return.
        return FlagAccessor.INSTANCE.getConfig().getIntValue();
    }

    public static long getOtherLongFlag() {
        return FlagAccessor.INSTANCE.getConfig().getLongValue();
    }

    public static String getStringFlag() {
        return FlagAccessor.INSTANCE.getConfig().getStringValue();
    }

    public static boolean getBooleanFlag() {
        return INSTANCE.getConfig().getBooleanValue();
    }

    @Override
    public final FlagValues getConfig() {
        // Casts the provider's result to FlagValues, so any other type throws ClassCastException.
        return (FlagValues) this.service.getConfig();
    }
}
