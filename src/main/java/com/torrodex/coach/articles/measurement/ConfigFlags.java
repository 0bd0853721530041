/*
 * Process-wide holder for a lazily produced BooleanFlagValues. The constructor wraps a
 * ConfigFlagsSupplier in an instance supplier and memoizes it, and the static helpers read through
 * the single INSTANCE.
 */
package com.torrodex.coach.articles.measurement;

public final class ConfigFlags implements ConfigProvider {
    private static final ConfigFlags INSTANCE = new ConfigFlags();
    private final ConfigProvider delegate;

    public ConfigFlags() {
        ConfigProvider supplier = Suppliers.ofInstance(new ConfigFlagsSupplier());
        delegate = Suppliers.memoize(supplier);
    }

    public static boolean ensureInitialized() {
        // The value is read only to force the memoized supplier to produce its result, and the
        // method always returns true.
        INSTANCE.get().getValue();
        return true;
    }

    public static boolean isFlagEnabled() {
        return INSTANCE.get().hasOverride();
    }

    @Override
    public final BooleanFlagValues get() {
        return (BooleanFlagValues) delegate.get();
    }
}
