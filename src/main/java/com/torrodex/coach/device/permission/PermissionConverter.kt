/*
 * Copies an RxPermissions result field by field into the domain DCPermission.
 */
package com.torrodex.coach.device.permission

import com.torrodex.coach.domain.entities.permission.DCPermission
import com.tbruyelle.rxpermissions2.Permission

object PermissionConverter {
    fun convert(permission: Permission): DCPermission {
        return DCPermission(
            permission.name,
            permission.granted,
            permission.shouldShowRequestPermissionRationale
        )
    }
}
