/*
 * Service locator for the background-ANR code: the single INSTANCE hands out every collaborator
 * the plugin and its task objects use. Three of them (the store, the state provider and the
 * repository) are built lazily on first use and then shared. The others are fetched from
 * registries or holders on each call. getStore and getMigrator build a new object on every call,
 * so each migrator pairs the current feature-state store with a fresh exit-info source.
 */
package com.torrodex.coach.articles.bganr;

import android.content.Context;

import com.torrodex.coach.articles.anr.AnrToggle;
import com.torrodex.coach.articles.models.AppModules;
import com.torrodex.coach.articles.app.AppContextHolder;
import com.torrodex.coach.articles.app.FeatureBase;
import com.torrodex.coach.articles.crashstore.CrashModule;
import com.torrodex.coach.articles.crashreporting.CrashSettings;
import com.torrodex.coach.articles.exitinfo.ExitInfoSource;
import com.torrodex.coach.articles.exitinfo.ExitInfoStore;
import com.torrodex.coach.articles.features.AnrStateStore;
import com.torrodex.coach.articles.features.BgAnrStore;
import com.torrodex.coach.articles.incidents.IncidentGateway;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.registry.DataStoreRegistry;
import com.torrodex.coach.articles.reporting.Reporter;
import com.torrodex.coach.articles.repository.AnrRepository;
import com.torrodex.coach.articles.tracking.Tracker;

public final class BgAnrDependencies {
    public static final BgAnrDependencies INSTANCE = new BgAnrDependencies();
    /**
     * Each Lazy runs its factory once, on the first getValue, and caches the result. The field
     * names do not follow the getters: settingsLazy backs getBgAnrStore, and featuresLazy backs
     * getSettingsProvider.
     */
    private static final Lazy settingsLazy = LazyKt.lazy(TraceParserFactory.INSTANCE);
    private static final Lazy featuresLazy = LazyKt.lazy(FeatureFactory.INSTANCE);
    private static final Lazy repositoryLazy = LazyKt.lazy(StateProviderFactory.INSTANCE);

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private BgAnrDependencies() {
    }

    public final AnrToggle getLogger() {
        return AppModules.getModel();
    }

    public final Context getSdkContext() {
        return AppContextHolder.current();
    }

    public final BgAnrStore getBgAnrStore() {
        return (BgAnrStore) settingsLazy.getValue();
    }

    public final Tracker getSdkEvents() {
        return DataStoreRegistry.getTracker();
    }

    public final AnrRepository getRepository() {
        return (AnrRepository) repositoryLazy.getValue();
    }

    public final BgAnrStateProvider getSettingsProvider() {
        return (BgAnrStateProvider) featuresLazy.getValue();
    }

    public final CrashSettings getSessionProvider() {
        return CrashModule.getCrashCache();
    }

    public final AnrStateStore getSdkController() {
        return DataStoreRegistry.getFeatureState();
    }

    /**
     * Nothing is cached, so callers get a separate source each time.
     */
    public final ExitInfoSource getStore() {
        return new ExitInfoStore();
    }

    /**
     * Built on each call from whatever getSdkController returns now and from a new exit-info
     * source.
     */
    public final BgAnrDetectorFactory getMigrator() {
        return new BackgroundAnrMigrator(getSdkController(), getStore());
    }

    public final IncidentGateway getIncidentDao() {
        return DataStoreRegistry.getIncidentGateway();
    }

    public final FeatureBase getInstabugInstance() {
        Reporter companion = Reporter.getInstance();
        // Throws, naming the call in the message, if getInstance() returned null, rather than
        // passing null on.
        Intrinsics.checkNotNullExpressionValue(companion, "getInstance()");
        return companion;
    }
}
