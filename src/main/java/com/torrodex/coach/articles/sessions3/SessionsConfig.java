/*
 * Immutable holder for session sync settings: a sync interval in minutes, a cap on sessions per
 * request, and a mode code.
 */
package com.torrodex.coach.articles.sessions3;

public class SessionsConfig {

    private final int syncIntervalsInMinutes;
    private final int maxSessionsPerRequest;
    private final int syncMode;

    /**
     * Package-private and unvalidated: zero or negative values are stored as given.
     */
    SessionsConfig(int syncIntervalsInMinutes, int maxSessionsPerRequest, int syncMode) {
        this.syncIntervalsInMinutes = syncIntervalsInMinutes;
        this.maxSessionsPerRequest = maxSessionsPerRequest;
        this.syncMode = syncMode;
    }

    static SessionsConfig createDefault() {
        // 12 * 60 is 720 minutes. These values equal the optInt fallbacks in SessionsConfigMapper,
        // so a missing key yields the same setting as the default instance.
        return new SessionsConfig(12 * 60, 10, 2);
    }

    public int getMaxSessionsPerRequest() {
        return maxSessionsPerRequest;
    }

    public int getSyncIntervalsInMinutes() {
        return syncIntervalsInMinutes;
    }

    public int getSyncMode() {
        return syncMode;
    }

    @Override
    public String toString() {
        return "{" +
                "syncIntervalsInMinutes = " + syncIntervalsInMinutes +
                ", maxSessionsPerRequest = " + maxSessionsPerRequest +
                ", syncMode = " + syncMode +
                '}';
    }
}
