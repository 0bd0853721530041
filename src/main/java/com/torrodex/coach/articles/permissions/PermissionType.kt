package com.torrodex.coach.articles.permissions

/**
 * Types of permissions used in the application
 */
enum class PermissionType {
    /**
     * Lets callers request and observe permissions by category instead of raw permission names.
     */
    LOCATION,
    BLUETOOTH,
    NOTIFICATION
}
