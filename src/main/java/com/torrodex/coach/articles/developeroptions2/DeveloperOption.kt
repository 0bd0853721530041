/*
 * Lists the entries a developer options screen can show, each carrying debug-only and
 * developer-only flags; only LOG sets either flag.
 */
package com.torrodex.coach.articles.developeroptions2

enum class DeveloperOption(val isDebugOnly: Boolean = false, val isDeveloperOnly: Boolean = false) {
    GPX,
    BLE,
    PUSH,
    PRIVACY,
    CLEAR_24_CACHE,
    CLEAR_IMAGES_CACHE,
    POWER_MANAGER,
    BATTERY_OPTIMIZATION,
    LOG(isDebugOnly = true),
    HOME_VIEW_LOG,
    USER_STORAGE
}
