/*
 * Holds four boolean flags in a data class that compares by value.
 */
package com.torrodex.coach.articles.sessionsettings

data class SessionSettingsArguments(val globalMode: Boolean, val coaching: Boolean, val indoor: Boolean, val createdByUser: Boolean)
