/*
 * Connection state of a source; only CONNECTED makes ResultState.isOk true.
 */
package com.torrodex.coach.domain.tracking.source;

public enum Connection {
    CONNECTED,
    CONNECTING,
    DISCONNECTED
}
