/*
 * Lists the two entry points, ON_BOARDING and SETTINGS.
 */
package com.torrodex.coach.articles.flow

enum class EntryPoint {
    ON_BOARDING,
    SETTINGS
}
