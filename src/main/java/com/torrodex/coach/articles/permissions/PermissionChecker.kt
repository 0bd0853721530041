package com.torrodex.coach.articles.permissions

import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.state.PermissionState

/**
 * String overloads take raw permission names; PermissionType overloads take app categories.
 */
interface PermissionChecker {

    fun request(type: PermissionType): b0<Boolean>

    fun isGranted(permission: String): Boolean

    fun isTypeGranted(permission: PermissionType): Boolean

    fun checkGranted(permission: String): Boolean

    fun observe(type: PermissionType): b0<PermissionState>

    fun getPermissionStatus(permission: PermissionType): com.torrodex.coach.articles.permissions.PermissionStatus

    fun isRequestAllowed(permission: PermissionType): Boolean

    fun requestEachCombined(vararg permission: String): b0<Permission>
}
