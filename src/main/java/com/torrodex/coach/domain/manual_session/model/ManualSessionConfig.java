/*
 * Identifies which manual session is being worked on and how, and compares by value: the activity
 * id, whether the session is being added or edited, and which caller it came from.
 */
package com.torrodex.coach.domain.manual_session.model;

import java.util.Objects;

public class ManualSessionConfig {

    private final String activityId;
    private final ManualSessionMode mode;
    private final ManualSessionCaller caller;


    /**
     * All three values are stored as given, with no null checks.
     */
    public ManualSessionConfig(String activityId, ManualSessionMode mode, ManualSessionCaller caller) {
        this.activityId = activityId;
        this.mode = mode;
        this.caller = caller;
    }

    public String getActivityId() {
        return activityId;
    }

    public ManualSessionMode getMode() {
        return mode;
    }

    public ManualSessionCaller getCaller() {
        return caller;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ManualSessionConfig that = (ManualSessionConfig) o;
        // activityId may be null when adding a session, so it is compared null-safely; mode and caller are
        // enums and compared by identity.
        return Objects.equals(activityId, that.activityId) &&
                mode == that.mode && caller == that.caller;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal configs also hash alike and
        // work as map or set keys.
        return Objects.hash(activityId, mode, caller);
    }

    @Override
    public String toString() {
        return "ManualSessionConfig{" +
                "activityId='" + activityId + '\'' +
                ", mode=" + mode +
                ", caller=" + caller +
                '}';
    }
}
