/*
 * Holds one immutable incident entry: its session, optional incident id, type, integer validation
 * status and numeric id. Equality compares all five fields, and hashCode combines them in the same
 * order, multiplying by 31 between steps.
 */
package com.torrodex.coach.articles.incidents;

import com.torrodex.coach.articles.records.IncidentRecord.IncidentType;

import java.util.Objects;

/**
 * Incident associated with a session.
 */
public final class SessionIncident {

    private final String sessionId;
    // May be null; incidents without an id are left out of payloads
    private final String incidentId;
    private final IncidentType incidentType;
    /**
     * Only the sign of this value matters to isValidated.
     */
    private final int validationStatus;
    private final long id;

    public SessionIncident(String sessionId, String incidentId, IncidentType incidentType, int validationStatus, long id) {
        this.sessionId = sessionId;
        this.incidentId = incidentId;
        this.incidentType = incidentType;
        this.validationStatus = validationStatus;
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getIncidentId() {
        return incidentId;
    }

    public IncidentType getIncidentType() {
        return incidentType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getValidationStatus() {
        return validationStatus;
    }

    /**
     * Any positive status counts as validated; zero and negative values do not.
     */
    public boolean isValidated() {
        return validationStatus > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SessionIncident)) {
            return false;
        }
        SessionIncident other = (SessionIncident) o;
        if (!Objects.equals(sessionId, other.sessionId)) {
            return false;
        }
        if (!Objects.equals(incidentId, other.incidentId)) {
            return false;
        }
        // Enum constants are singletons, so comparing by identity is enough.
        if (incidentType != other.incidentType) {
            return false;
        }
        if (validationStatus != other.validationStatus) {
            return false;
        }
        return id == other.id;
    }

    @Override
    public int hashCode() {
        // Both sessionId and incidentType are dereferenced, so they must be non-null here. Only
        // incidentId may be null, and then it contributes 0.
        int result = sessionId.hashCode() * 31;
        return (((result + (incidentId == null ? 0 : incidentId.hashCode())) * 31 + incidentType.hashCode()) * 31
                + validationStatus) * 31 + Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "SessionIncident(sessionId=" + sessionId + ", incidentId=" + incidentId + ", incidentType=" + incidentType
                + ", validationStatus=" + validationStatus + ", id=" + id + ")";
    }
}
