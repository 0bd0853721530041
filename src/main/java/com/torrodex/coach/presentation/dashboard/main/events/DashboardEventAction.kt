/*
 * Lists what a dashboard alert offers the user: open settings, reconnect or request permission.
 */
package com.torrodex.coach.presentation.dashboard.main.events

enum class DashboardEventAction {
    NO_ACTION,
    SETTINGS_LOCATION,
    SETTINGS_BLUETOOTH,
    SETTINGS_LOCATION_OR_BLUETOOTH,
    SETTINGS_PERMISSION,
    RECONNECT_BLUETOOTH,
    RECONNECT_LOCATION,
    REQUEST_LOCATION_PERMISSION
}
