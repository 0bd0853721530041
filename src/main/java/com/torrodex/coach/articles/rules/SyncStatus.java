/*
 * Sync state held by a Session, which starts as NOT_AVAILABLE.
 */
package com.torrodex.coach.articles.rules;

public enum  SyncStatus {
    READY_TO_SEND, NOT_AVAILABLE, SYNCED,
}
