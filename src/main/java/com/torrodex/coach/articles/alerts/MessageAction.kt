/*
 * Lists the follow-up actions a status message can offer, from none to opening specific settings
 * or reconnecting.
 */
package com.torrodex.coach.articles.alerts

enum class MessageAction {
    NO_ACTION,
    SETTINGS_LOCATION,
    SETTINGS_BLUETOOTH,
    SETTINGS_LOCATION_OR_BLUETOOTH,
    SETTINGS_PERMISSION,
    RECONNECT_BLUETOOTH,
    RECONNECT_LOCATION,
    REQUEST_LOCATION_PERMISSION,
    SETTINGS_BATTERY_SAVER,
    SETTINGS_BATTERY_OPTIMISATION
}
