/*
 * Implements PermissionChecker by delegating each call to a ContractPermissionChecker gateway.
 * Synchronous checks go straight to the gateway, and isTypeGranted and checkGranted turn any
 * thrown exception into false. Both request methods attach a handler that reports errors through
 * an ErrorHandlingHelper, tagged with the class name and the call's arguments. getPermissionStatus
 * and isRequestAllowed combine several gateway queries into one answer.
 */
package com.torrodex.coach.articles.permissions

import com.torrodex.coach.articles.contract.ContractPermissionChecker
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import io.reactivex.Single
import com.torrodex.coach.articles.state.PermissionState

class PermissionsInteractor(
    permissionsGateway: ContractPermissionChecker,
    errorClassifier: ErrorClassifierApi
) : PermissionChecker {
    private val logger = ErrorHandlingHelper("PermissionsInteractor", errorClassifier)

    private val gateway = permissionsGateway

    /**
     * Unlike checkGranted, this lets exceptions from the gateway reach the caller.
     */
    override fun isGranted(permission: String): Boolean {
        return gateway.hasPermission(permission)
    }

    override fun isTypeGranted(permission: PermissionType): Boolean {
        return kotlin.runCatching { gateway.isGranted(permission) }
            .getOrDefault(false)
    }

    override fun checkGranted(permission: String): Boolean {
        return kotlin.runCatching { gateway.hasPermission(permission) }
            .getOrDefault(false)
    }

    override fun requestEachCombined(vararg permissionName: String): Single<Permission> {
        return gateway.requestPermissions(*permissionName)
            .T {
                // contentToString renders the vararg array as, for example, [a, b], so the log
                // names each requested permission.
                logger.handleError(it, "requestEachCombined(${permissionName.contentToString()})")
            }
    }

    override fun request(type: PermissionType): Single<Boolean> {
        return gateway.requestPermission(type)
            .T {
                logger.handleError(it, "request($type)")
            }
    }

    override fun observe(type: PermissionType): Single<PermissionState> {
        return gateway.observePermissionState(type)
    }

    override fun getPermissionStatus(permission: PermissionType): PermissionStatus {
        return when {
            // Blocked is tested before granted, so a permission the gateway reports as both
            // blocked and granted yields UPGRADE_AVAILABLE.
            gateway.isBlocked(permission) -> PermissionStatus.UPGRADE_AVAILABLE
            gateway.isGranted(permission) -> PermissionStatus.OK
            else -> PermissionStatus.DENIED
        }
    }

    override fun isRequestAllowed(permission: PermissionType): Boolean {
        // A request is allowed unless a rationale should be shown, and a revoked permission is
        // allowed even then; rationale true with revoked false gives false.
        return !gateway.shouldShowRationale(permission) || gateway.isRevoked(permission)
    }

    companion object
}
