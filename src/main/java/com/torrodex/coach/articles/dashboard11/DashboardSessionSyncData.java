/*
 * Immutable, serializable record of a session's row id, local id and optional distant id.
 * resolveId returns the distant id when it is set and the local id otherwise. equals, hashCode and
 * toString use only the two ids and ignore rowId. equals and hashCode call methods on localId
 * directly, so localId must not be null.
 */
package com.torrodex.coach.articles.dashboard11;

import java.io.Serializable;

public class DashboardSessionSyncData implements Serializable {

    public final int rowId;
    public final String localId;
    public final String distantId;

    public DashboardSessionSyncData(int rowId, String localId, String distantId) {
        this.rowId = rowId;
        this.localId = localId;
        this.distantId = distantId;
    }

    /**
     * Example: localId "L1" with a null distantId gives "L1"; once distantId is "D7" it gives
     * "D7".
     */
    public String resolveId() {
        // prefer distant id
        return distantId != null ? distantId : localId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DashboardSessionSyncData that = (DashboardSessionSyncData) o;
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
        return "DashboardSessionSyncData{" +
                "localId='" + localId + '\'' +
                ", distantId='" + distantId + '\'' +
                '}';
    }

}
