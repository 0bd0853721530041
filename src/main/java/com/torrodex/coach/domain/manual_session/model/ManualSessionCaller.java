/*
 * Enumerates the three callers a manual session config can record.
 */
package com.torrodex.coach.domain.manual_session.model;

public enum ManualSessionCaller {
    FOLLOW_UP,
    HISTORY,
    SUM_UP
}
