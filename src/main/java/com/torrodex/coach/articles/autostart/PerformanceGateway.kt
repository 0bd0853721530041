package com.torrodex.coach.articles.autostart

import android.content.Context
import android.os.Build
import android.os.PowerManager
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.exemptions.ExemptionType
import com.torrodex.coach.domain.performance.status.BatteryOptimizationStatus
import com.torrodex.coach.articles.status.PowerManagerStatus
import com.torrodex.coach.articles.status.PromptState
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.contract.FeatureFlags
import com.torrodex.coach.articles.contract.PromptRepository
import com.torrodex.coach.articles.contract.PromptRepository.Prompt
import org.slf4j.Logger

/**
 * Checks app settings that affect background performance and persists the user's prompt choices.
 *
 * Supports the Battery Optimization and the vendor-specific Power Manager settings.
 * Checks their current status and lets you save the user's choice to stop showing the prompt again.
 *
 * Available checks and their types:
 * - Battery Optimization: [FeatureCheck]<[BatteryOptimizationStatus]>
 * - Power Manager: [FeatureCheck]<[PowerManagerStatus]>
 */
class PerformanceGateway(
    private val context: Context,
    private val powerManagerChecker: PowerSettingsResolver,
    private val powerSaveModeChecker: PowerSaveModeChecker,
    private val performanceSaver: FeatureFlags,  // Stores user choices
    private val schedulers: SchedulersWrapper,   // Manages threading
) : PromptRepository {

    // Lazy-loaded: only resolve package name when first needed
    private val packageName: String by lazy { context.packageName }

    /**
     * Check for Battery Optimization restrictions.
     */
    private val batteryOptimizationGate by lazy {
        // Created once on first access and returned by every later primaryPrompt read. The lambda
        // ignores the ExemptionType it is given, and the status is recomputed on each observeValue
        // subscription.
        FeatureCheck(
            ExemptionType.BATTERY_OPTIMIZATION,
            schedulers,
            performanceSaver
        ) { computeBatteryOptimizationState() }
    }

    /**
     * Check for Power Manager (vendor-specific) settings.
     */
    private val powerManagerGate by lazy {
        // Created once on first access, like batteryOptimizationGate. The status lambda ignores
        // its ExemptionType argument.
        FeatureCheck(
            ExemptionType.POWER_MANAGER,
            schedulers,
            performanceSaver
        ) { computePowerManagerState() }
    }

    /**
     * Looked up from the Context on every access rather than cached. Each status check fetches the
     * service again.
     */
    private val powerManager: PowerManager
        get() = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    /**
     * Checks if battery optimization is disabled for this app.
     */
    private fun computeBatteryOptimizationState(): BatteryOptimizationStatus {
        // The version branch must come first. isIgnoringBatteryOptimizations needs API 23, so
        // older devices must stop at VERSION_OLD before it is reached.
        return when {
            !isMarshmallowOrLater() ->
                BatteryOptimizationStatus.VERSION_OLD
            isIgnoringBatteryOptimizations() ->
                BatteryOptimizationStatus.DISABLED
            else ->
                BatteryOptimizationStatus.ENABLED
        }
    }

    /**
     * Checks if Power Manager is on Manual or Automatic mode.
     */
    private fun computePowerManagerState(): PowerManagerStatus {
        return when {
            // Unsupported devices stop here, so MANUAL or AUTO is reported only when the vendor
            // settings screen exists.
            !powerManagerChecker.isSettingsSupported() ->
                PowerManagerStatus.NOT_SUPPORTED
            isManualPowerManagerMode() ->
                PowerManagerStatus.MANUAL
            else ->
                PowerManagerStatus.AUTO
        }
    }

    private fun isMarshmallowOrLater(): Boolean {
        return VersionCheck.isAtLeast(Build.VERSION_CODES.M)
    }

    /**
     * Repeats the API 23 guard so that callers other than computeBatteryOptimizationState never
     * reach the platform call below M. Older devices get false.
     */
    private fun isIgnoringBatteryOptimizations(): Boolean {
        return if (isMarshmallowOrLater()) {
            powerManager.isIgnoringBatteryOptimizations(packageName)
        } else {
            false
        }
    }

    private fun isManualPowerManagerMode(): Boolean {
        // Manual mode is never detected
        return powerManagerChecker.isSettingsSupported() && false
    }

    /**
     * The Battery Optimization prompt.
     */
    override val primaryPrompt: FeatureCheck<BatteryOptimizationStatus>
        get() = batteryOptimizationGate

    /**
     * The Power Manager prompt.
     */
    override val secondaryPrompt: FeatureCheck<PowerManagerStatus>
        get() = powerManagerGate

    /**
     * Returns true if power save mode is on.
     */
    override val isDismissed
        get() = powerSaveModeChecker.isPowerSaveEnabled()

    /**
     * Named companion, so VersionCheck.isAtLeast and a bare isAtLeast refer to the same function.
     */
    companion object VersionCheck {
        private val logger: Logger by lazyLogger("PerformanceGateway")

        /**
         * Verify if current device is at least sdkVersion
         * @param targetSdkVersion The sdkVersion to be checked
         */
        @JvmStatic
        fun isAtLeast(targetSdkVersion: Int): Boolean {
            // Inclusive comparison. A device on SDK 23 checked against M (23) returns true.
            return Build.VERSION.SDK_INT >= targetSdkVersion
        }
    }

    /**
     * Generic handler for a specific performance feature (Battery Optimization, Power Manager, etc.)
     * - Knows how to check status and read or save the stored preferences of the feature.
     */
    class FeatureCheck<T : PromptState>(
        private val feature: ExemptionType,
        private val schedulers: SchedulersWrapper,
        private val performanceSaver: FeatureFlags,
        private val checkStatus: (ExemptionType) -> T,
    ) : Prompt<T> {

        /**
         * Reads the stored "supported" flag of the feature.
         * - Runs on the IO thread.
         */
        override fun observeDismissed(): Single<Boolean> {
            // The read is deferred until subscription, so every subscriber re-reads the current
            // stored value.
            return Single.fromCallable { performanceSaver.isFeatureSupported(feature) }
                .subscribeOn(schedulers.io)
        }

        /**
         * Records the user's choice for the feature.
         * - Marks the feature enabled and active and stores [neverAgain] as its visibility flag.
         * - Always runs on IO thread.
         */
        override fun setNeverAgain(neverAgain: Boolean): Completable {
            // The three writes run in this order on one IO call. If one throws, the later ones are
            // skipped and the Completable fails.
            return Single.fromCallable {
                performanceSaver.setFeatureEnabled(feature, true)
                performanceSaver.setFeatureActive(feature, true)
                performanceSaver.setFeatureVisible(feature, neverAgain)
            }
                .subscribeOn(schedulers.io)
                // We only want to know when the save is complete, not the returned value
                .ignoreElement()
        }

        /**
         * Reads the stored "locked" flag of the feature.
         * - Runs on the IO thread.
         */
        override fun observeEnabled(): Single<Boolean> {
            // Deferred to subscription, so each subscriber gets the stored value at that moment.
            return Single.fromCallable { performanceSaver.isFeatureLocked(feature) }
                .subscribeOn(schedulers.io)
        }

        /**
         * Gets the current state of the feature (e.g. enabled/ignoring, OEM mode).
         * - Runs the check on an IO thread.
         * - If the check fails, error is forwarded to the subscriber.
         */
        override fun observeValue(): Single<T> {
            // The check runs anew for every subscriber and the result is not cached. A status
            // change between subscriptions is seen by the next one.
            return Single.fromCallable {
                checkStatus(feature)
            }.subscribeOn(schedulers.io)
        }

        /**
         * Reads the stored "active" flag of the feature.
         * - Runs on the IO thread.
         * - Errors are forwarded to the observer.
         */
        override fun observeVisible(): Single<Boolean> {
            // Re-read on each subscription, as with the other stored flags.
            return Single.fromCallable { performanceSaver.isFeatureActive(feature) }
                .subscribeOn(schedulers.io)
        }
    }
}
