package com.torrodex.coach.articles.sensor

/**
 * Only CONNECTED makes ResultState.isConnected true and lets results through.
 */
enum class Connection {
    /**
     * Connected to the source
     */
    CONNECTED,

    /**
     * Trying to connect to the source
     */
    CONNECTING,

    /**
     * Not connected to the source.
     */
    DISCONNECTED,

    /**
     * The source is not available because some authorization are missing
     */
    NO_PERMISSION
}
