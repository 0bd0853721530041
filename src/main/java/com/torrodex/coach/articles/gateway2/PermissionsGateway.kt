/*
 * Requests Android runtime permissions through RxPermissions and records the outcomes as manifest
 * names in a TextStore. A lifecycle subscription started in init swaps in a new RxPermissions for
 * each FragmentActivity. Request methods wrap their work in Single.defer, take the first result,
 * and add granted names to the store or remove refused ones. Status queries combine RxPermissions
 * checks with the store's indexOfText.
 */
package com.torrodex.coach.articles.gateway2

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.contract.PermissionChecker
import com.torrodex.coach.articles.contract.TextStore
import com.torrodex.coach.articles.lifecycle3.LifecycleProvider
import com.torrodex.coach.articles.lifecycle3.PermissionActivityException
import com.torrodex.coach.articles.pagination.PermissionStatus
import com.torrodex.coach.articles.permissions.Permission
import com.torrodex.coach.articles.permissions.PermissionType
import io.reactivex.Single
import io.reactivex.SingleSource
import com.torrodex.coach.articles.support.lazyLogger

@SuppressLint("CheckResult")
class PermissionsGateway(
    private val crashReport: CrashReportGatewayApi,
    private val appPermissionsSaver: TextStore,
    private val lifecycle: LifecycleProvider
) : PermissionChecker {


    companion object {

        private val LOGGER by lazyLogger("PermissionsGateway")

        /**
         * Maps each PermissionType to the manifest name used both for system checks and as the
         * store key; on Android 12 (S) and later, Bluetooth maps to BLUETOOTH_CONNECT.
         */
        fun PermissionType.androidName(): String = when (this) {
            PermissionType.LOCATION -> Manifest.permission.ACCESS_FINE_LOCATION
            PermissionType.BLUETOOTH -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                Manifest.permission.BLUETOOTH_CONNECT else Manifest.permission.BLUETOOTH
            PermissionType.NOTIFICATION -> Manifest.permission.POST_NOTIFICATIONS
        }
    }

    /**
     * Rebuilt for each emitted activity; stays null when the current activity is not a
     * FragmentActivity, which makes requests fail and checks return false.
     */
    private var rxPermissions: RxPermissions? = null

    init {
        // Listener to watch on the current running Activity
        // to re-create a new RxPermissions(Activity) instance
        lifecycle
            .observeActivities()
            .subscribe({ activity ->
                rxPermissions = (activity.get() as? FragmentActivity)?.let { RxPermissions(it) }
            }, {
                crashReport.logError("PermissionsGateway lifecycle observation failed", it)
            })
    }

    private fun getRxPermissions(): RxPermissions? {
        if (rxPermissions == null) {
            LOGGER.warn("rxPermissions asked, but was null!")
        }
        return rxPermissions
    }

    /**
     * Both error helpers drop the names from the store before failing, so a request made without
     * an activity leaves those permissions unrecorded.
     */
    private fun <T> errorForPermissions(permissions: Array<out String>, message: String): Single<T> {
        LOGGER.warn(message)
        permissions.forEach { permission -> appPermissionsSaver.removeText(permission) }
        return Single.error(PermissionActivityException())
    }

    private fun <T> errorForPermission(permission: String, message: String): Single<T> {
        LOGGER.warn(message)
        appPermissionsSaver.removeText(permission)
        return Single.error(PermissionActivityException())
    }

    /**
     * Takes only the first emission of the request and mirrors its result into the store: added
     * when granted, removed when not.
     */
    private fun requestDeferred(permission: String): SingleSource<Boolean> {
        return getRxPermissions()?.run {
            request(permission)
                .firstOrError()
                .doOnSuccess { granted ->
                    if (granted) appPermissionsSaver.addText(permission)
                    else appPermissionsSaver.removeText(permission)
                }
        } ?: errorForPermission(permission, "request($permission) asked")
    }

    /**
     * requestEachCombined emits one merged result for all names, so every name in the array is
     * added or removed together according to that single granted flag.
     */
    private fun requestEachDeferred(permissions: Array<out String>): SingleSource<Permission> {
        return getRxPermissions()?.run {
            requestEachCombined(*permissions)
                .firstOrError()
                .map { permission ->
                    permissions.forEach {
                        if (permission.granted) appPermissionsSaver.addText(it)
                        else appPermissionsSaver.removeText(it)

                    }
                    PermissionMapper.toPermission(permission)
                }
        } ?: errorForPermissions(permissions, "requestEachCombined(${permissions.joinToString()}) asked")
    }

    /**
     * The last field is true only when the store's indexOfText for the manifest name is exactly 1,
     * the same test hasPermission uses.
     */
    private fun createPermissionState(type: PermissionType): PermissionStatus {
        return PermissionStatus(
            type,
            isPermissionDenied(type.androidName()),
            isBlocked(type),
            appPermissionsSaver.indexOfText(type.androidName()) == 1
        )
    }

    override fun hasPermission(permission: String): Boolean =
        appPermissionsSaver.indexOfText(permission) == 1

    override fun isGranted(permission: PermissionType): Boolean =
        isPermissionDenied(permission.androidName())

    /**
     * Returns what RxPermissions.isGranted reports for the name, or false with a warning when no
     * RxPermissions instance is held.
     */
    override fun isPermissionDenied(permission: String): Boolean =
        getRxPermissions()?.isGranted(permission)
            ?: run {
                LOGGER.warn("isGranted")
                false
            }

    override fun requestPermissions(vararg permissions: String): Single<Permission> =
        Single.defer { requestEachDeferred(permissions) }

    override fun requestPermission(permission: PermissionType) =
        requestSingle(permission.androidName())

    override fun observePermissionState(permission: PermissionType): Single<PermissionStatus> =
        Single.fromCallable { createPermissionState(permission) }

    /**
     * True only when indexOfText for the manifest name is above 1.
     */
    override fun shouldShowRationale(permission: PermissionType): Boolean =
        appPermissionsSaver.indexOfText(permission.androidName()) > 1

    override fun isBlocked(type: PermissionType): Boolean {
        return when (type) {
            // True when coarse location is granted while fine location is not, judged through
            // isPermissionDenied.
            PermissionType.LOCATION ->
                isPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION) && !isPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
            PermissionType.NOTIFICATION -> false
            PermissionType.BLUETOOTH -> false
        }
    }

    override fun isRevoked(permission: PermissionType): Boolean {
        // Below Android 6 (M) this throws; otherwise it returns the current activity's rationale
        // flag, or false when there is no activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) throw IllegalArgumentException("We shouldn't need to ask any permission for Lollipop devices")
        return lifecycle
            .getCurrentActivity()
            ?.shouldShowRequestPermissionRationale(permission.androidName())
            ?: false
    }

    /**
     * Deferral postpones the RxPermissions lookup until subscription, so the activity that is
     * current at that moment is used.
     */
    fun requestSingle(permission: String): Single<Boolean> = Single.defer { requestDeferred(permission) }
}
