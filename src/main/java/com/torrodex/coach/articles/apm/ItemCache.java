/*
 * Holds cache entries keyed by sport id and decides, entry by entry, whether to drop them. An
 * entry is dropped only after it has been turned into a new tracker record for the current session
 * and that record has been handed to the analytics tracker. evictStale walks the map and removes
 * every key for which shouldEvict returns true. clearCache empties the map without submitting
 * anything.
 */
package com.torrodex.coach.articles.apm;

import com.torrodex.coach.articles.analytics.AnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.services.ServiceLocator;
import com.torrodex.coach.articles.spans2.SportCacheEntry;
import com.torrodex.coach.articles.sportmapping.SportMapper;
import com.torrodex.coach.articles.stitchedsession.Session;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ItemCache implements CacheLifecycleListener {
    /**
     * Keys are read back as Number and looked up with an int, so they must be boxed Integers, and
     * values are cast to SportCacheEntry.
     */
    private final HashMap entries = new HashMap();

    private final AnalyticsTracker getReporter() {
        return ServiceLocator.getAnalyticsTracker();
    }

    @Override
    public void clearCache() {
        synchronized(this) {
            this.getEntries().clear();
        }
    }

    /**
     * Returns false when there is no session, the session id is null, no entry exists for the id,
     * the mapped code list is empty, or the tracker is missing or does not return true. For
     * example, an entry whose data maps to an empty list is kept.
     */
    public final boolean shouldEvict(int sportId) {
        boolean isEvicted = false;
        Session currentSession = ServiceLocator.getSessionStore().getCurrentSession();
        if (currentSession != null) {
            String id = currentSession.getId();
            if (id != null) {
                SportCacheEntry entry = (SportCacheEntry)this.getEntries().get(sportId);
                if (entry != null) {
                    List entryCodes = SportMapper.mapCodes(entry.getData());
                    // An empty code list is treated the same as having no codes.
                    List codes = !entryCodes.isEmpty() ? entryCodes : null;
                    if (codes != null) {
                        AnalyticsTracker tracker = this.getReporter();
                        // the entry is only evicted once the tracker has accepted it
                        Boolean submitted = tracker != null ? tracker.submit(new SportCacheEntry(entry.getKey(), id, codes)) : null;
                        Boolean accepted = Intrinsics.areEqual(submitted, true) ? submitted : null;
                        if (accepted != null) {
                            isEvicted = accepted;
                        }
                    }
                }
            }
        }

        return isEvicted;
    }

    public final HashMap getEntries() {
        return this.entries;
    }

    @Override
    public void evictStale() {
        Iterator iterator = this.entries.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            int key = ((Number)entry.getKey()).intValue();
            // Removal goes through the iterator because removing from the map inside this loop
            // would break the iteration.
            if ((this.shouldEvict(key) ? this : null) != null) {
                iterator.remove();
            }
        }

    }

}
