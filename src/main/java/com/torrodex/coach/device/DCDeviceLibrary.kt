/*
 * Connects device-layer services to the app's Toothpick scope by assigning provider lambdas to
 * them. Each lambda looks up its instances from appScope only when it is invoked, not when init
 * runs, so later bindings in the scope are still picked up. init must run before any of these
 * services reads its provider. Push messaging is configured for at most one vendor, and for
 * neither when both environment flags are false.
 */
package com.torrodex.coach.device

import android.app.PendingIntent

import com.torrodex.coach.device.lifecycle.DeviceLifecycle
import com.torrodex.coach.device.notifications.DCNotificationManager
import com.torrodex.coach.device.service.DecathlonHmsMessageService
import com.torrodex.coach.device.service.DestroyServiceReceiver
import com.torrodex.coach.device.service.FirebaseNotificationService
import com.torrodex.coach.device.service.ForegroundNotificationService
import com.torrodex.coach.device.service.ServiceControllerImplementation
import com.torrodex.coach.domain.activity.processing.ActivityProcessor
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.gateways.DomainTextProvider
import com.torrodex.coach.domain.gateways.RemoteMessageGatewayApi
import com.torrodex.coach.xmsadapter.utils.XmsEnvSetting

import toothpick.Scope
import toothpick.Toothpick

internal object DCDeviceLibrary {

    fun init(appScope: Scope, envSetting: XmsEnvSetting, intentProvider: () -> PendingIntent) {
        DeviceLifecycle.setProvider { appScope.getInstance<DeviceLifecycle>() }
        // intentProvider is called inside the lambda, so a PendingIntent is obtained each time
        // Dependencies are built rather than once during init.
        ForegroundNotificationService.provider = {
            ForegroundNotificationService.Dependencies(
                appScope.getInstance<ActivityProcessor>(),
                appScope.getInstance<DomainTextProvider>(),
                appScope.getInstance<DCNotificationManager>(),
                intentProvider()
            )
        }
        DestroyServiceReceiver.provider = { appScope.getInstance<ServiceControllerImplementation>() }
        when {
            // Google is checked first, so when both flags hold, only Firebase is configured.
            envSetting.isGoogleAvailable -> {
                // These arguments are resolved immediately at init, unlike the Dependencies lambda
                // assigned just after.
                FirebaseNotificationService.init(
                    appScope.getInstance(BuildConfiguration::class.java),
                    appScope.getInstance(DCNotificationManager::class.java)
                )
                FirebaseNotificationService.provider = {
                    FirebaseNotificationService.Dependencies(appScope.getInstance<RemoteMessageGatewayApi>())
                }
            }
            // This branch is the same as the Google one, except that init here takes only the
            // notification manager.
            envSetting.isHuaweiStrategy -> {
                DecathlonHmsMessageService.init(appScope.getInstance(DCNotificationManager::class.java))
                DecathlonHmsMessageService.provider = {
                    DecathlonHmsMessageService.Dependencies(appScope.getInstance<RemoteMessageGatewayApi>())
                }
            }
        }
    }

    /**
     * Injects target's members using bindings from this scope.
     */
    internal fun Scope.inject(target: Any) = Toothpick.inject(target, this)

    /**
     * The reified type lets callers write getInstance<T>(), and the call passes T's Class to the
     * Scope overload.
     */
    internal inline fun <reified T : Any> Scope.getInstance(): T = this.getInstance(T::class.java)
}
