/*
 * Holds process-wide services that are built lazily: a Reporter and an AnrToggle, each made by a
 * zero-argument factory on first access. getDefaultStore is not lazy and asks the registry for its
 * TraceListener on every call.
 */
package com.torrodex.coach.articles.models;

import com.torrodex.coach.articles.anr.AnrToggle;
import com.torrodex.coach.articles.datastore.DataStoreRegistry;
import com.torrodex.coach.articles.exitinfo.TraceListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.torrodex.coach.articles.reporting.Reporter;

public final class AppModules {
    private static final Lazy cacheLazy;
    public static final AppModules INSTANCE;
    private static final Lazy modelLazy;

    private AppModules() {
    }

    public final Reporter getCache() {
        return (Reporter) cacheLazy.getValue();
    }

    public static final AnrToggle getModel() {
        return (AnrToggle) modelLazy.getValue();
    }

    public static final TraceListener getDefaultStore() {
        return DataStoreRegistry.INSTANCE.getTraceListener();
    }

    static {
        INSTANCE = new AppModules();
        // Kotlin's default lazy is synchronized, so each factory runs once even if the first calls
        // come at the same time, and every later call returns the same object.
        cacheLazy = LazyKt.lazy(PrimaryModelFactory.INSTANCE);
        modelLazy = LazyKt.lazy(SecondaryModelFactory.INSTANCE);
    }
}
