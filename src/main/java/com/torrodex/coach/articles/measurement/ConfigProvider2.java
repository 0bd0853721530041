/*
 * Offers static status checks that all read one FlagConfig from a shared static instance, whose
 * provider wraps a single FlagConfigImpl.
 */
package com.torrodex.coach.articles.measurement;

/**
 * Furnizor memorat pentru configurația flag-urilor.
 */
public final class ConfigProvider2 implements ConfigProvider {

    private static final ConfigProvider2 INSTANCE = new ConfigProvider2();

    private final ConfigProvider provider;

    public ConfigProvider2() {
        ConfigProvider original = Suppliers.ofInstance(new FlagConfigImpl());
        ConfigProvider memoized = Suppliers.memoize(original);
        this.provider = memoized;
    }

    /**
     * Citește flag-ul din configurație și întoarce mereu true.
     */
    public static boolean ensureInitialized() {
        INSTANCE.getConfig().isEnabled();
        return true;
    }

    public static boolean isReady() {
        return INSTANCE.getConfig().isReady();
    }

    public static boolean isLoaded() {
        // Returns the config's isActive value.
        return INSTANCE.getConfig().isActive();
    }

    @Override
    public FlagConfig getConfig() {
        // The cast assumes the provider yields a FlagConfig; anything else throws
        // ClassCastException.
        return (FlagConfig) provider.getConfig();
    }
}
