/*
 * Process-wide registry for the settings, diagnostics-availability and reporter instances, plus
 * the factory for the NDK source. The static initializer wires each lazy holder to its factory
 * singleton, so an object is built only on the first call to its getter and the same object is
 * returned afterwards.
 */
package com.torrodex.coach.articles.providers2;

import com.torrodex.coach.articles.crashdiagnostics.DiagnosticsAvailability;
import com.torrodex.coach.articles.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.torrodex.coach.articles.reporting.Reporter;
import com.torrodex.coach.articles.reportsources.api.Source;
import com.torrodex.coach.articles.settings.Settings;

/**
 * Holds lazily created module instances and the factory of the NDK source.
 */
public final class ModuleRegistry {
    public static final ModuleRegistry INSTANCE = new ModuleRegistry();
    private static final Lazy<Settings> settingsProvider;
    /**
     * Kotlin's default lazy mode synchronizes the first access, so CacheFactory runs at most once.
     */
    private static final Lazy<DiagnosticsAvailability> cacheProvider;
    private static final Lazy<Reporter> configProvider;
    /**
     * Holds the factory itself, not a lazily cached result, so each invoke on it yields a new
     * NdkSource.
     */
    private static Function0<? extends Source> ndkFactory;

    public static final Reporter getConfig() {
        return configProvider.getValue();
    }

    public static final Settings getSettings() {
        return settingsProvider.getValue();
    }

    public static final DiagnosticsAvailability getCache() {
        return cacheProvider.getValue();
    }


    public static final Function0<Source> getNdkFactory() {
        // Unchecked cast from the wildcard type; callers only read Sources from invoke.
        return (Function0<Source>) ndkFactory;
    }

    private ModuleRegistry() {
    }

    static {
        settingsProvider = LazyKt.lazy(SettingsFactory.INSTANCE);
        cacheProvider = LazyKt.lazy(CacheFactory.INSTANCE);
        configProvider = LazyKt.lazy(ConfigFactory.INSTANCE);
        ndkFactory = NdkFactory.INSTANCE;
    }
}
