/*
 * Immutable snapshot of a session's sport id, local id and optional remote id; getRelevantId
 * prefers the remote id once it is set.
 */
package com.torrodex.coach.domain.dashboard;

import java.io.Serializable;

public class DashboardSessionSyncData implements Serializable {

    public final int sportId;
    public final String localId;
    public final String distantId;

    public DashboardSessionSyncData(int sportId, String localId, String distantId) {
        this.sportId = sportId;
        this.localId = localId;
        this.distantId = distantId;
    }

    public int getSportId() {
        return sportId;
    }

    /**
     * Falls back to the local id while distantId is null; for example, the interactor's starting
     * snapshot has no remote id until saveRemoteId runs.
     */
    public String getRelevantId() {
        return distantId != null ? distantId : localId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DashboardSessionSyncData that = (DashboardSessionSyncData) o;

        // localId is dereferenced here and in hashCode, so it must be non-null; distantId is
        // compared null-safely.
        if (!localId.equals(that.localId)) return false;
        return distantId != null ? distantId.equals(that.distantId) : that.distantId == null;

    }

    @Override
    public int hashCode() {
        int result = localId.hashCode();
        result = 31 * result + (distantId != null ? distantId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DashboardSessionSyncData{" + "localId='" + localId + '\'' + ", distantId='" + distantId + '\'' + '}';
    }

}
