/*
 * Answers permission questions and launches permission requests through RxPermissions bound to the
 * current activity. A lifecycle subscription keeps the activity and its RxPermissions up to date.
 * AppPermissionsSaver records which permissions were asked, and those flags feed isBanned and
 * statusOf. When no FragmentActivity is available, checks fall back to fixed defaults and requests
 * fail with PermissionActivityException.
 */
package com.torrodex.coach.device.permission

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.torrodex.coach.device.lifecycle.DeviceLifecycle
import com.torrodex.coach.device.lifecycle.PermissionActivityException
import com.torrodex.coach.domain.boundaries.PermissionsProvider
import com.torrodex.coach.domain.common.DCPermissionStatus
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.permission.DCPermission
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.AppPermissionsSaver
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.gateways.PermissionsGatewayApi
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Single
import toothpick.InjectConstructor
import java.lang.ref.WeakReference

@InjectConstructor
class PermissionsGateway(
    lifecycle: DeviceLifecycle,
    private val crashReport: CrashReportGatewayApi,
    private val history: AppPermissionsSaver
) : PermissionsGatewayApi {

    /**
     * Null until the lifecycle emits a FragmentActivity.
     */
    private var rxPermissions: RxPermissions? = null
    /**
     * A weak reference, so the gateway does not keep a finished activity reachable.
     */
    private var activity: WeakReference<Activity> = WeakReference(null)

    init {
        lifecycle.observeActivity()
            .subscribe(
                { wrapper ->
                    activity = WeakReference(wrapper.value)
                    // Each emission replaces both fields, and an activity that is not a
                    // FragmentActivity sets rxPermissions back to null.
                    rxPermissions = (wrapper.value as? FragmentActivity)?.run { RxPermissions(this) }
                },
                { crashReport.log("PermissionsGateway lifecycle observation failed", it) }
            )
    }

    /**
     * Logs a warning on every read that finds no RxPermissions.
     */
    private val rxPermissionsVal get() = rxPermissions.also { if (it == null) log.warn("rxPermissions asked, but was null!") }

    override fun isGranted(permission: String) = rxPermissionsVal?.isGranted(permission) ?: false.also { log.warn("isGranted") }

    /**
     * blockingFirst blocks the caller until the rationale observable emits. With no activity or
     * RxPermissions, the answer is true.
     */
    override fun shouldShowRationale(permission: String) = activity.get()?.let {
        val rationale = rxPermissionsVal?.shouldShowRequestPermissionRationale(it, permission)
        rationale?.blockingFirst() ?: true
    } ?: true

    override fun isBanned(permission: String) = activity.get()?.let {
        // A permission that was never requested natively is not banned. Once it has been
        // requested, it counts as banned when the rationale is false. With no activity, the result
        // is true.
        rxPermissionsVal?.run { if (isNeverAsked(permission)) false else !shouldShowRequestPermissionRationale(it, permission).blockingFirst() }
    } ?: true

    override fun rememberAsked(permission: String) {
        // Sets the app-level asked flag, which is separate from the native flag set by
        // registerRequest.
        history.setAskedOnce(permission, true)
    }

    override fun statusOf(type: PermissionsProvider.DCPermissionType): Single<DCPermissionStatus> {
        // The checks run only on subscription and on the subscribing thread, including the
        // blocking rationale calls.
        return Single.fromCallable {
            DCPermissionStatus(
                type,
                isGranted(type.androidName),
                isBanned(type.androidName),
                shouldShowRationale(type.androidName),
                history.isAskedOnce(type.androidName),
                history.isAskedOnceNative(type.androidName)
            )
        }
    }

    /**
     * defer reads rxPermissions at subscription, not when request is called. The native asked flag
     * is written before the system request starts.
     */
    override fun request(permission: String): Single<Boolean> = Single.defer {
        rxPermissionsVal?.run {
            registerRequest(permission)
            request(permission).firstOrError()
        } ?: permissionError("request($permission) asked")
    }

    override fun requestEachCombined(vararg permissions: String): Single<DCPermission> = Single.defer {
        rxPermissionsVal?.run {
            permissions.forEach(this@PermissionsGateway::registerRequest)
            // Only the first combined emission is taken and converted.
            requestEachCombined(*permissions).firstOrError().map(PermissionConverter::convert)
        } ?: permissionError("requestEachCombined(${permissions.joinToString()}) asked")
    }

    private fun registerRequest(permission: String) = history.setAskedOnceNative(permission, true)
    private fun isNeverAsked(permission: String) = !history.isAskedOnceNative(permission)
    /**
     * The message only goes to the log; the exception itself carries no text.
     */
    private fun <T> permissionError(message: String): Single<T> = message.apply { log.warn(message) }.let {
        Single.error(PermissionActivityException())
    }

    @InjectConstructor class Provider(it: PermissionsGateway) : DIProvider<PermissionsGateway>(it)
    companion object {
        private const val TAG = "PermissionsGateway"
        private val log by lazyLogger(TAG)

        /**
         * The when has no else branch, so a new permission type needs a mapping here before the
         * code compiles.
         */
        val PermissionsProvider.DCPermissionType.androidName: String
            @SuppressLint("InlinedApi")
            get() = when (this) {
                PermissionsProvider.DCPermissionType.LOCATION -> Manifest.permission.ACCESS_FINE_LOCATION
            }
    }
}
