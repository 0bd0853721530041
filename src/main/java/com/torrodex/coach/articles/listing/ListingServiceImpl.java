/*
 * Listing service backed by a keyed store and a record store from the service locator. search
 * reads entries by prefix from the keyed store, start clears both stores and runs the list updater
 * when one is available, and stop flushes both stores.
 */
package com.torrodex.coach.articles.listing;

import com.torrodex.coach.articles.store.KeyedStore;
import com.torrodex.coach.articles.store.RecordStore;
import com.torrodex.coach.articles.apmlogging.ApmLogger;
import com.torrodex.coach.coaching.output.coaching.Sensor;
import com.torrodex.coach.articles.session11.ListUpdater;
import com.torrodex.coach.articles.preferences2.PreferenceAccessor;
import com.torrodex.coach.articles.locator.ServiceLocator;

import java.util.List;

public class ListingServiceImpl implements ListingService {

    /**
     * All collaborators are fetched from the service locator once, when the instance is built, not
     * on each call.
     */
    private KeyedStore catalog = ServiceLocator.getKeyedStore();
    private RecordStore history = ServiceLocator.getRecordStore();
    private ApmLogger sync = ServiceLocator.getApmLogger();
    private Sensor sensor = ServiceLocator.getSensor();
    private ListUpdater updater = ServiceLocator.getListUpdater();

    private PreferenceAccessor tracker = ServiceLocator.getPreferenceAccessor();

    @Override
    public List search(String prefix) {
        // Returns the raw List exactly as the keyed store loads it.
        return catalog.loadEntries(prefix);
    }


    @Override
    public void stop() {
        catalog.flush();
        history.flush();
    }

    @Override
    public void start() {
        catalog.clear();
        history.clear();
        // The updater from the locator may be null; in that case start only clears the stores.
        if (updater != null) updater.update();
    }

}
