/*
 * Holds force-update settings, and every field has a default, with the target version name
 * defaulting to "2.0.0".
 */
package com.torrodex.coach.domain.entities

data class ForceUpdateParams(
    val targetVersionName: String = "2.0.0",
    val description: String = "",
    val updateButtonTitle: String = "",
    val storeUrl: String = ""
)
