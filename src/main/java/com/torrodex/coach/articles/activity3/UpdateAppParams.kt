/*
 * Update-check settings: an on/off switch and the latest build number.
 */
package com.torrodex.coach.articles.activity3

data class UpdateAppParams (
    val enabled: Boolean,
    val latestVersionBuildNumber: Int
)
