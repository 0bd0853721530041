/*
 * Lists the entries of the developer options menu; each may be flagged debug-only or
 * developer-only, and both flags default to false.
 */
package com.torrodex.coach.presentation.debug.developer

enum class DeveloperOption(
    val debugOnly: Boolean = false,
    val developerOnly: Boolean = false
) {
    GPX,
    BLE,
    PUSH,
    PRIVACY,
    CLEAR_24_CACHE,
    CLEAR_IMAGES_CACHE,
    POWER_MANAGER,
    BATTERY_OPTIMIZATION,
    LOG(debugOnly = true),
    SIDE_LOADING_SCREEN(developerOnly = true)
}
