package com.torrodex.coach.articles.permissions

/**
 * A wrapper class for system-permissions state
 */
enum class PermissionStatus {
    /**
     * All permissions granted
     */
    OK,

    /**
     * Required permissions are denied
     */
    DENIED,

    /**
     * Returned by getPermissionStatus when the gateway reports the type as blocked, even if it is
     * also granted.
     */
    UPGRADE_AVAILABLE
}
