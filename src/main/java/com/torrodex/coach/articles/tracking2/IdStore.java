/*
 * Process-wide holder of string ids; its synchronized accessors let a non-empty override take
 * precedence over the primary id.
 */
package com.torrodex.coach.articles.tracking2;

public class IdStore {
    private static IdStore instance;

    private String primaryId = "";
    private String overrideId = "";
    private String cachedId = "";

    private IdStore() {
    }

    public static IdStore getInstance() {
        if (instance == null) instance = new IdStore();
        return instance;
    }

    public synchronized String getCachedId() {
        return cachedId;
    }

    public synchronized String getActiveId() {
        // A null or empty override falls back to the primary id, so setOverrideId("") restores the
        // primary id as the active one.
        if (overrideId == null || overrideId.isEmpty()) {
            return primaryId;
        }
        return overrideId;
    }

    public synchronized void setPrimaryId(String id) {
        primaryId = id;
    }

    public synchronized void setOverrideId(String id) {
        overrideId = id;
    }
}
