/*
 * Names a chosen activity by package and class, with an optional label.
 */
package com.torrodex.coach.presentation.common.share.model

data class ChosenAppInfo(
    val appLabel: String?,
    val activityPackageName: String,
    val activityName: String
)
