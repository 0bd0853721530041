package com.torrodex.coach.domain.entities.permission

/**
 * The answer for one runtime permission (or for several combined, under their joined names).
 */
data class DCPermission(val name: String, val granted: Boolean, val shouldShowRequestPermissionRationale: Boolean)
