/*
 * Hands out process-wide store and settings objects through static getters. The two DataStores and
 * the Coordinator are created on first request and kept in static fields, so later calls return
 * the same objects. The key checker and the settings store come from their own INSTANCE
 * singletons. The class is abstract and has only static members, so it is used without creating an
 * instance.
 */
package com.torrodex.coach.articles.locator2;

import com.torrodex.coach.articles.stores.Coordinator;
import com.torrodex.coach.articles.stores.DataStore;
import com.torrodex.coach.articles.stores.PrimaryDataStore;
import com.torrodex.coach.articles.stores.SecondaryDataStore;
import com.torrodex.coach.articles.settings.DefaultKeyChecker;
import com.torrodex.coach.articles.settings.DefaultSettingsStore;
import com.torrodex.coach.articles.settings4.KeyChecker;
import com.torrodex.coach.articles.settings4.SettingsStore;

public abstract class ServiceLocator {

    private static DataStore primaryStore;
    private static Coordinator sharedPrefs;
    private static DataStore secondaryStore;

    public static DataStore getPrimaryStore() {
        if (primaryStore == null) {
            primaryStore = new PrimaryDataStore();
        }
        return primaryStore;
    }

    public static Coordinator getCoordinator() {
        if (sharedPrefs == null) {
            sharedPrefs = new Coordinator();
        }
        return sharedPrefs;
    }

    public static DataStore getSecondaryStore() {
        if (secondaryStore == null) {
            secondaryStore = new SecondaryDataStore();
        }
        return secondaryStore;
    }

    public static KeyChecker getMetrics() {
        return DefaultKeyChecker.INSTANCE;
    }

    public static SettingsStore getTracker() {
        return DefaultSettingsStore.INSTANCE;
    }

}
