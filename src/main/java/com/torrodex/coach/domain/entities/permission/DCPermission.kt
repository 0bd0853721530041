package com.torrodex.coach.domain.entities.permission

/**
 * The result of a permission request: its name, whether it was granted and whether a rationale
 * should be shown before asking again.
 */
data class DCPermission(
    val name: String,
    val granted: Boolean,
    val shouldShowRequestPermissionRationale: Boolean
)
