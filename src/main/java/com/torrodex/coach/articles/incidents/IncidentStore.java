/*
 * Declares persistence for session incidents: saving a whole incident, inserting or updating by
 * session and type with a validation status, finding by session ids, and deleting sessions.
 */
package com.torrodex.coach.articles.incidents;

import com.torrodex.coach.articles.records.IncidentRecord.IncidentType;

import java.util.List;

public interface IncidentStore {

    void saveIncident(SessionIncident incident);

    List<SessionIncident> findIncidents(List<String> sessionsIds);

    void insertIncident(String sessionId, String incidentId, IncidentType incidentType, int validationStatus);

    void updateStatus(String sessionId, IncidentType incidentType, int validationStatus);

    void deleteSessions(List<String> sessionsIds);

}
