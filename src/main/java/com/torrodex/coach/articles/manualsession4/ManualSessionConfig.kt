/*
 * Serializable settings naming the activity, mode and caller for a manual session.
 */
package com.torrodex.coach.articles.manualsession4

import java.io.Serializable

data class ManualSessionConfig(
    val activityId: String,
    val mode: ManualSessionMode,
    val caller: ManualSessionCaller
) : Serializable
