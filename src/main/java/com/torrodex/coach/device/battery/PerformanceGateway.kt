/*
 * Wraps two device checks, the system battery optimisation and the maker's power manager, as
 * PerformanceGatewayApi features. Each is a StoredFeature pairing a PerformanceFeature key with a
 * status lambda. checkStatus runs the lambda, and the same key indexes the saver's
 * asked-at-install, asked-this-run and never-again flags. Every method returns a Single or
 * Completable subscribed on the io scheduler, so no system or saver call happens until
 * subscription, and then it runs on an io thread.
 */
package com.torrodex.coach.device.battery

import android.content.Context
import android.os.Build
import android.os.PowerManager
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.AppPerformanceSaver
import com.torrodex.coach.domain.gateways.PerformanceGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.performance.PerformanceFeature
import com.torrodex.coach.domain.performance.status.BatteryOptimizationStatus
import com.torrodex.coach.domain.performance.status.PowerManagerStatus
import io.reactivex.Completable
import io.reactivex.Single
import toothpick.InjectConstructor

/**
 * Reads the settings that slow the tracking down in the background (the system's battery
 * optimisation, the maker's power manager) and keeps what the user answered when asked about them.
 */
class PerformanceGateway(
    private val context: Context,
    private val powerManagerChecker: PowerManagerChecker,
    private val saver: AppPerformanceSaver,
    private val schedulers: SchedulersWrapper
) : PerformanceGatewayApi {

    @InjectConstructor
    class Provider(it: PerformanceGateway) : DIProvider<PerformanceGateway>(it)

    private val batteryOptimization = StoredFeature(PerformanceFeature.BATTERY_OPTIMIZATION) {
        when {
            // isIgnoringBatteryOptimizations needs API 23 (M), so older systems stop at
            // VERSION_OLD before the PowerManager is touched. Newer ones give WHITE_LISTED when
            // the app is exempt and NOT_OPTIMIZED otherwise.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> BatteryOptimizationStatus.VERSION_OLD
            (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
                .isIgnoringBatteryOptimizations(context.packageName) -> BatteryOptimizationStatus.WHITE_LISTED
            else -> BatteryOptimizationStatus.NOT_OPTIMIZED
        }
    }

    private val powerManager = StoredFeature(PerformanceFeature.POWER_MANAGER) {
        // No maker reports how its power manager is set, so a supported one counts as automatic.
        if (powerManagerChecker.hasPowerManagerFeature()) PowerManagerStatus.AUTO else PowerManagerStatus.NOT_SUPPORTED
    }

    override fun batteryOptimization(): PerformanceGatewayApi.Feature<BatteryOptimizationStatus> = batteryOptimization

    override fun powerManager(): PerformanceGatewayApi.Feature<PowerManagerStatus> = powerManager

    /**
     * Declared inner so that each feature can use the gateway's saver and schedulers.
     */
    private inner class StoredFeature<T>(
        private val feature: PerformanceFeature,
        private val status: () -> T
    ) : PerformanceGatewayApi.Feature<T> {

        override fun kind() = feature

        /**
         * fromCallable defers the lambda, so each subscription rereads the live state and nothing
         * is cached.
         */
        override fun checkStatus(): Single<T> = Single.fromCallable { status() }.subscribeOn(schedulers.io)

        override fun isRequestedDuringInstallation(): Single<Boolean> =
            Single.fromCallable { saver.isAlreadyRequestedDuringInstallation(feature) }.subscribeOn(schedulers.io)

        override fun isRequestedDuringCurrentSession(): Single<Boolean> =
            Single.fromCallable { saver.isAlreadyRequestedDuringRun(feature) }.subscribeOn(schedulers.io)

        override fun isNeverAgain(): Single<Boolean> =
            Single.fromCallable { saver.isNeverAgain(feature) }.subscribeOn(schedulers.io)

        /**
         * Any answer marks the feature as asked for both the run and the installation, and only
         * neverAgain follows the user. For example, setRequestResult(false) leaves isNeverAgain
         * false yet isRequestedDuringInstallation true.
         */
        override fun setRequestResult(neverAgain: Boolean): Completable = Completable.fromAction {
            saver.setRequestedDuringRun(feature, true)
            saver.setRequestedDuringInstallation(feature, true)
            saver.setNeverAgain(feature, neverAgain)
        }.subscribeOn(schedulers.io)
    }
}
