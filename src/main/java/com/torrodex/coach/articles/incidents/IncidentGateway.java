/*
 * Declares the operations for recording an incident for a session, clearing a session's incidents
 * by type, reporting an incident record with a file entry count, and loading payloads keyed by
 * session id.
 */
package com.torrodex.coach.articles.incidents;

import com.torrodex.coach.articles.session7.AnalyticsEvent;
import com.torrodex.coach.articles.records.IncidentRecord;
import com.torrodex.coach.articles.records.IncidentRecord.IncidentType;

import java.util.List;
import java.util.Map;

public interface IncidentGateway {

    void addIncident(String sessionId, String incidentId, IncidentType incidentType);

    void clearIncidents(String sessionId, IncidentType incidentType);

    void reportEvent(IncidentRecord incidentRecord, int fileEntries);

    Map<String, AnalyticsEvent> loadSessionPayloads(List<String> sessionIds);
}
