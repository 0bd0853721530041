/*
 * Immutable snapshot of one permission type: granted, banned, rationale-needed, and which of two
 * ways it was already requested.
 */
package com.torrodex.coach.domain.common

import com.torrodex.coach.domain.boundaries.PermissionsProvider

data class DCPermissionStatus(
        val type: PermissionsProvider.DCPermissionType,
        val isGranted: Boolean,
        val isBanned: Boolean,
        val isShouldShowRationale: Boolean,
        val isAskedWithChroma: Boolean,
        val isAskedWithNative: Boolean
)
