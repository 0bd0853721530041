/*
 * Settings for a forced-update prompt, all defaulted, with the target version set to 2.0.0.
 */
package com.torrodex.coach.articles.activity3

data class ForceUpdateParams (
    val targetVersionName: String = "2.0.0",
    val description: String = "",
    val updateButtonTitle: String = "",
    val storeUrl: String = "",
)
