/*
 * Storage interface for syncing Session records. It reads pending changes for a SyncTarget, moves
 * uploaded keys from one status to another, removes keys and saves long or string values.
 * DefaultImpls provides a static form of changeSyncStatus with optional arguments.
 */
package com.torrodex.coach.articles.sync;

import com.torrodex.coach.coaching.output.coaching.program.Session;
import com.torrodex.coach.articles.session7.SyncTarget;

import java.util.List;

public interface SyncStore {
    List<Session> getChanges(SyncTarget target, Integer limit);

    long getRevision(Session session);

    Session getCurrentRecord();

    void removeKeys(List<String> keys);

    void changeSyncStatus(SyncTarget from, SyncTarget to, List<String> uploadedKeys);

    void putLong(String key, long value);

    void putString(String key, String value);

    List<com.torrodex.coach.articles.n41.t<String, SyncTarget>> getPairs(SyncTarget ... ids);

    abstract class DefaultImpls {
        /** Calls changeSyncStatus; when bit 4 of the mask is set, uploadedKeys falls back to null. */
        public static void changeSyncStatusDefault(SyncStore store, SyncTarget from, SyncTarget to,
                List uploadedKeys, int mask, Object marker) {
            // Any non-null marker is rejected before the store is touched.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changeSyncStatus");
            }
            // With mask 4 or 7 the store gets null keys. With mask 0 or 3 it gets the list that
            // was passed in.
            store.changeSyncStatus(from, to, (mask & 4) != 0 ? null : uploadedKeys);
        }
    }
}
