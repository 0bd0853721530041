/*
 * Immutable record of one permission type: whether it is granted, whether access can be upgraded,
 * and isAskedWithChroma.
 */
package com.torrodex.coach.articles.pagination

import com.torrodex.coach.articles.permissions.PermissionType

data class DCPermissionStatus(
    val type: PermissionType,
    
    val isGranted: Boolean,
    val accessCanBeUpgraded: Boolean,
    val isAskedWithChroma: Boolean
)
