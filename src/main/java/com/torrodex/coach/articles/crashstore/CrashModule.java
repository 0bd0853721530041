/*
 * Central access point for crash reporting. It holds a lazily built plugin list and settings
 * object, and reads shared preferences through the app context. It also has factories for
 * reporters, storage and preference-backed properties. Each Lazy field runs its initializer on the
 * first getValue call and returns that same object afterwards, so getPlugins and getCrashCache
 * hand out shared instances. provideCrashStore, createStorage and createKeyValue build a new
 * object on every call. SharedPrefsKeyValue reaches the preferences through sharedPrefsOf.
 */
package com.torrodex.coach.articles.crashstore;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrodex.coach.articles.appcore.AppContextHolder;
import com.torrodex.coach.articles.crashdata.CrashReporter;
import com.torrodex.coach.articles.crashreporting.CrashSettings;
import com.torrodex.coach.articles.datastore.DataStoreRegistry;
import com.torrodex.coach.articles.exception.ExecutorProvider;
import com.torrodex.coach.articles.exitinfo.TraceListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.annotation.WriteSelf;
import com.torrodex.coach.articles.prefs2.PreferenceProperty;
import com.torrodex.coach.articles.reporting.Reporter;
import com.torrodex.coach.articles.storage.CrashStorage;

import java.util.List;

public final class CrashModule {

    public static final CrashModule instance = new CrashModule();
    /**
     * Kotlin's lazy with no mode argument is synchronized, so concurrent first callers still end
     * up with one list.
     */
    private static final Lazy pluginsLazy = LazyKt.lazy(CrashPluginsProvider.instance);
    private static final Lazy cacheLazy = LazyKt.lazy(DefaultStoreFactory.instance);

    private CrashModule() {
    }

    /**
     * Static bridge to the private preferences lookup, and null under the same condition.
     */
    public static final SharedPreferences sharedPrefsOf(CrashModule crashModule) {
        return crashModule.getCrashSharedPreferences();
    }

    @WriteSelf
    public static final Reporter provideCrashStore() {
        return new CrashReporter();
    }

    public static final CrashSettings getCrashCache() {
        return (CrashSettings) cacheLazy.getValue();
    }

    public static final TraceListener getSettings() {
        return DataStoreRegistry.instance.getTraceListener();
    }

    private SharedPreferences getCrashSharedPreferences() {
        final Context context = AppContextHolder.getAppContext();
        // Null while no application context is registered, so every caller must cope with missing
        // preferences.
        return context == null ? null : ExecutorProvider.getSharedPreferences(context, "instabug_crash");
    }

    public static final List getPlugins() {
        return (List) pluginsLazy.getValue();
    }

    public final CrashStorage createStorage(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new CrashStorage(context);
    }

    public final PreferenceProperty createKeyValue(final Pair keyValue) {
        Intrinsics.checkNotNullParameter(keyValue, "keyValue");
        // The pair's first element is cast to String, so a non-String key throws
        // ClassCastException here; the second element becomes the property's default value.
        final String key = (String) keyValue.getFirst();
        final Object defaultValue = keyValue.getSecond();
        return new SharedPrefsKeyValue(key, defaultValue);
    }
}
