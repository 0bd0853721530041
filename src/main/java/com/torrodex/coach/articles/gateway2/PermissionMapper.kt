package com.torrodex.coach.articles.gateway2

import com.torrodex.coach.articles.c11.a
import com.torrodex.coach.articles.permissions.Permission

object PermissionMapper {
    /**
     * Copies the three fields by position, so their order must match the Permission constructor.
     */
    fun toPermission(permission: a): Permission {
        return Permission(
            permission.a,
            permission.b,
            permission.c
        )
    }
}
