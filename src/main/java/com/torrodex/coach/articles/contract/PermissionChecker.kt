package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.permissions.PermissionStatus
import com.torrodex.coach.articles.permissions.Permission
import com.torrodex.coach.articles.permissions.PermissionType
import io.reactivex.Single

/**
 * 权限检查接口，用于检查和请求应用程序的权限状态。
 */
interface PermissionChecker {
    /**
     * 检查是否拥有指定权限。
     *
     * @param permission 要检查的权限。
     * @return 如果拥有权限则返回 true，否则返回 false。
     */
    fun hasPermission(permission: String): Boolean

    /**
     * 检查是否已授予指定权限。
     *
     * @param permission 要检查的权限。
     * @return 如果已授予则返回 true，否则返回 false。
     */
    fun isGranted(permission: PermissionType): Boolean

    /**
     * 检查是否阻塞了某项权限。
     *
     * @param permission 要检查的权限。
     * @return 如果阻塞则返回 true，否则返回 false。
     */
    fun isBlocked(permission: PermissionType): Boolean

    /**
     * 检查是否拒绝了某项权限。
     *
     * @param permission 要检查的权限。
     * @return 如果拒绝则返回 true，否则返回 false。
     */
    fun isPermissionDenied(permission: String): Boolean

    /**
     * 判断是否需要显示权限请求的解释信息。
     *
     * @param permission 要请求的权限。
     * @return 如果需要显示解释信息则返回 true，否则返回 false。
     */
    fun shouldShowRationale(permission: PermissionType): Boolean

    /**
     * 检查是否已撤销某项权限。
     *
     * @param permission 要检查的权限。
     * @return 如果已撤销则返回 true，否则返回 false。
     */
    fun isRevoked(permission: PermissionType): Boolean

    /**
     * 请求指定权限。
     *
     * @param permission 要请求的权限。
     * @return 包含权限请求结果的 Single 对象。
     */
    fun requestPermission(permission: PermissionType): Single<Boolean>

    /**
     * 获取指定权限的状态。
     *
     * @param type 权限类型。
     * @return 包含权限状态的 Single 对象。
     */
    fun observePermissionState(type: PermissionType): Single<PermissionStatus>

    /**
     * 请求多个权限。
     *
     * @param permissions 所有要请求的权限。
     * @return 包含权限请求结果的 Single 对象。
     */
    fun requestPermissions(vararg permissions: String): Single<Permission>
}
