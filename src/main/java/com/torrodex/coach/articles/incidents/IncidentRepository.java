/*
 * Serves session incident data as a singleton SessionDataController. Fetching reads the given
 * sessions' incidents from the registry's incident store and turns them into payloads.
 * Invalidation deletes those sessions from the store.
 */
package com.torrodex.coach.articles.incidents;

import com.torrodex.coach.articles.session7.AnalyticsEvent;
import com.torrodex.coach.articles.datastore.DataStoreRegistry;
import com.torrodex.coach.articles.session10.SessionDataController;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Aggregates persisted incident data and exposes it as payloads per session.
 */
public final class IncidentRepository implements SessionDataController {

    public static final IncidentRepository INSTANCE = new IncidentRepository();

    private IncidentRepository() {}

    /**
     * The store is fetched from the registry on each call rather than held in a field.
     */
    private IncidentStore store() {
        return DataStoreRegistry.INSTANCE.incidentStore();
    }

    @Override
    public Map<String, AnalyticsEvent> fetchSessionData(List<String> sessionsIds) throws JSONException {
        List<SessionIncident> incidents = store().findIncidents(sessionsIds);
        Map<String, AnalyticsEvent> payloads = IncidentJsonBuilder.buildSessionPayloads(incidents);
        // Every requested session id ends up as a key, with an empty payload when the store
        // returned no incidents for it.
        return IncidentJsonBuilder.withEmptySessions(payloads, sessionsIds);
    }

    @Override
    public void invalidateSessionData(List<String> sessionsIds) {
        store().deleteSessions(sessionsIds);
    }
}
