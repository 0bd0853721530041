/*
 * Names the six settings sections that are sent to the view as a list.
 */
package com.torrodex.coach.articles.discover2

enum class SettingsSection {
    COACHING,
    SESSIONS,
    PRIVACY,
    PRODUCTS,
    PROFILE,
    ACCOUNT
}
