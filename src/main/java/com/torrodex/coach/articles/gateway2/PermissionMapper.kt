/*
 * Copies an RxPermissions result's name, granted flag and rationale flag into the app's own
 * Permission type.
 */
package com.torrodex.coach.articles.gateway2

import com.tbruyelle.rxpermissions2.Permission as RxPermission
import com.torrodex.coach.articles.permissions.Permission

object PermissionMapper {
    fun toPermission(permission: RxPermission): Permission {
        return Permission(
            permission.name,
            permission.granted,
            permission.shouldShowRequestPermissionRationale
        )
    }
}
