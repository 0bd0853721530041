/*
 * Contract for checking and requesting runtime permissions, either by raw permission name or by
 * PermissionType. Requests and state observation return RxJava Single values, while the checks
 * answer synchronously.
 */
package com.torrodex.coach.articles.permissions

import io.reactivex.Single
import com.torrodex.coach.articles.contract.PermissionState

interface PermissionChecker {

    fun request(type: PermissionType): Single<Boolean>

    fun isGranted(permission: String): Boolean

    fun isTypeGranted(permission: PermissionType): Boolean

    fun checkGranted(permission: String): Boolean

    fun observe(type: PermissionType): Single<PermissionState>

    /**
     * Fully qualified, this resolves to the PermissionStatus enum in this same package.
     */
    fun getPermissionStatus(permission: PermissionType): com.torrodex.coach.articles.permissions.PermissionStatus

    fun isRequestAllowed(permission: PermissionType): Boolean

    fun requestEachCombined(vararg permission: String): Single<Permission>
}
