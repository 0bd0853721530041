/*
 * Holder for the outcome of BackgroundAnrMigrator.createDetector, with final fields and with
 * equality, hashing and text form all built from its two lists.
 */
package com.torrodex.coach.articles.bganr;

import java.util.List;

/**
 * Result of a background ANR migration: the created incidents and the names of the
 * session directories that were processed.
 */
public final class MigrationResult {
    /**
     * Incidents created from validated sessions; it is empty when no old session produced one.
     */
    private final List incidents;
    /**
     * Names of every old session directory scanned, whether or not it produced an incident.
     */
    private final List migratedSessions;

    public MigrationResult(List incidents, List migratedSessions) {
        com.torrodex.coach.articles.b51.v.h(incidents, "incidents");
        com.torrodex.coach.articles.b51.v.h(migratedSessions, "migratedSessions");
        this.incidents = incidents;
        this.migratedSessions = migratedSessions;
    }

    public final List getIncidents() {
        return incidents;
    }

    public final List getMigratedSessions() {
        return migratedSessions;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof MigrationResult)) {
            return false;
        }
        MigrationResult other = (MigrationResult)o;
        // Two results are equal only when their incident lists and their session-name lists both
        // compare equal.
        if(!com.torrodex.coach.articles.b51.v.c(incidents, other.incidents)) {
            return false;
        }
        if(!com.torrodex.coach.articles.b51.v.c(migratedSessions, other.migratedSessions)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two list hashes in the usual way; for example, hashes 2 and 5 give 2 * 31 +
        // 5 = 67.
        return incidents.hashCode() * 31 + migratedSessions.hashCode();
    }

    @Override
    public String toString() {
        return "MigrationResult(incidents=" + incidents + ", migratedSessions=" + migratedSessions + ")";
    }
}
