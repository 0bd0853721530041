/*
 * Drives the heart-rate dashboard tab by turning heart-rate tracking streams into view-model
 * updates. Once the dashboard meta interactor finishes initializing, three Rx subscriptions start:
 * one for the current value text, one for availability, and one for percentage, bar position and
 * zone. Each subscription collapses the sensor event into one of three reduced states, maps values
 * off the main thread where needed, and delivers results on the main scheduler. Every subscription
 * is registered for disposal when the presenter is destroyed, and errors go to the shared error
 * handler.
 */
package com.torrodex.coach.presentation.dashboard.tabs.heartrate

import android.text.SpannableString

import androidx.annotation.StringRes

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent.*
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.DashboardTrackingValuesInteractor
import com.torrodex.coach.domain.realEntities.dashboard.DashboardMeasure
import com.torrodex.coach.domain.utils.DCMeasureUtils
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.HeartRateZone
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.dashboard.common.DashboardValueItem
import com.torrodex.coach.presentation.dashboard.common.PrimaryValueTransformer
import com.torrodex.coach.presentation.dashboard.tabs.heartrate.HeartRatePresenter.ReducedHrState.*
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.Locale

import javax.inject.Inject

class HeartRatePresenter @Inject constructor(
    private val l10n: L10n,
    private val metaProvider: DashboardMetaInteractor,
    private val tracking: DashboardTrackingValuesInteractor,
    private val viewModel: HeartRateViewModel,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    companion object {
        /**
         * The bar spans this percentage range: 50 or below puts it at the empty end, and 100 or
         * above puts it at the full end.
         */
        private const val ZONE_MIN_PERCENT = 50
        private const val ZONE_MAX_PERCENT = 100

        // The raw measures are empty (null) until the belt's first value: the transformer shows no value for them.
        private fun transformMeasure(dcMeasure: DCMeasure?, metric: Metric): DashboardValueItem {
            val dashboardMeasure = DashboardMeasure(false, metric, dcMeasure)
            return PrimaryValueTransformer.transformDashboardMeasure(dashboardMeasure)
        }

        /**
         * Null and every enum value are listed, so the when is exhaustive. A new HrSensorEvent
         * value will not compile until it is mapped here. NO_VALUES and VALUE_OVER_MAX still count
         * as PRESENTED, so a possibly null measure is shown through the transformer.
         */
        internal fun getReduced(event: HrSensorEvent?) = when (event) {
            SENSOR_SEARCHING -> SEARCHING
            VALUE_OK, NO_VALUES, VALUE_OVER_MAX -> PRESENTED
            null,
            CHECK_SETTINGS_BLUETOOTH,
            CHECK_SETTINGS_LOCATION,
            CHECK_PERMISSION,
            TRY_RECONNECT,
            DISABLED_BY_USER_SETTINGS -> ABSENT
        }
    }

    override val hasImpactOnAppearance: Boolean = false

    init {
        // This runs at construction, so the handler is ready before any subscription created later
        // can call errorHandler.unexpected.
        errorHandler.init(viewModel, log)
    }

    private fun transform(@StringRes stringRes: Int, lowerCased: Boolean = false): DashboardValueItem {
        val string = l10n.resolveString(stringRes)
        // Only the searching label asks for lower case. It is lowered with the device's default
        // locale.
        val string2 = if (lowerCased) string.toString().lowercase(Locale.getDefault()) else string
        val text = SpannableString(string2)
        return DashboardValueItem(text)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // ignoreElement keeps only completion or failure. The subscriptions start only after
        // initialization completes. If initialization fails, none of them start and the error is
        // reported instead.
        metaProvider.waitForInitialization()
            .ignoreElement()
            .observeOn(schedulers.main)
            .subscribe(Action { setupSubscriptions() }, Consumer { errorHandler.unexpected(it, "onPresenterCreated") })
            .also(::unsubscribeOnDestroy)
    }

    private fun setupSubscriptions() {
        observeHeartRateTexts()
        observeHeartRateAvailability()
        observeHeartRatePercents()
    }

    /**
     * distinctUntilChanged means the view hears only when availability flips. For example,
     * VALUE_OK followed by NO_VALUES maps to true twice, which gives a single showAvailability
     * call.
     */
    private fun observeHeartRateAvailability(): Disposable = tracking.observeHeartRate()
        .map { (_, event) -> getReduced(event) == PRESENTED }
        .distinctUntilChanged()
        .observeOn(schedulers.main)
        .subscribe(Consumer(viewModel::showAvailability), Consumer { errorHandler.unexpected(it, "observeHeartRateAvailability") })
        .unsubscribeOnDestroy()

    /**
     * Unlike availability, this stream is not deduplicated, so every emission produces a fresh
     * text item.
     */
    private fun observeHeartRateTexts(): Disposable = tracking.observeHeartRate()
        .map { (measure, event) ->
            when (getReduced(event)) {
                PRESENTED -> transformMeasure(measure, Metric.HEART_RATE_CURRENT)
                SEARCHING -> transform(R.string.Dashboard_Bluetooth_searching, true)
                ABSENT -> transform(R.string.Dashboard_No_hr)
            }
        }
        .observeOn(schedulers.main)
        .subscribe(Consumer(viewModel::showCurrentValue), Consumer { errorHandler.unexpected(it, "observeHeartRateTexts()") })
        .unsubscribeOnDestroy()

    private fun observeHeartRatePercents(): Disposable =
        tracking.observeHeartRatePercent()
            .observeOn(schedulers.computation)
            .map { (measure, event) ->
                val intPercentage = transformMeasure(measure, Metric.HEART_RATE_PERCENTAGE)
                // A missing or non-positive value becomes 0, and toInt truncates. For example,
                // 72.9 becomes 72, and -5 or null becomes 0.
                val percent = measure?.value?.toInt()
                    .takeIf { it ?: 0 > 0 }
                    ?: 0
                val zoneNumber = DCMeasureUtils.getHeartRateZoneNumber(percent)
                // The zone number is always computed, but it is kept only while the reduced state
                // is PRESENTED. Otherwise it is null, and showCurrentZone receives null.
                val resumedZone = if (getReduced(event) == PRESENTED) zoneNumber else null

                Triple(intPercentage, percent, resumedZone)
            }
            .map { (intPercentage, percent, zone) ->
                val resumedZone: HeartRateZone? = zone?.let { HeartRateZone.byNumber(it) }
                // HeartRateZone.byNumber runs only for a non-null zone, and the raw percent is
                // converted to a 0..100 bar position here.
                Triple(intPercentage, percent.mapToZoneSeek(), resumedZone)
            }
            .observeOn(schedulers.main)
            .subscribe(
                {
                    val (intPercentage, zoneSeek, resumedZone) = it
                    // All three view updates for one emission run together on the main thread, so
                    // ratio, bar and zone stay consistent.
                    viewModel.showCurrentRatio(intPercentage)
                    viewModel.showCurrentValueSeek(zoneSeek)
                    viewModel.showCurrentZone(resumedZone)
                },
                Consumer { errorHandler.unexpected(it, "observeHeartRatePercents()") }
            )
            .unsubscribeOnDestroy()

    /**
     * @return target percentage: defines distribution of the bar
     */
    private fun Int.mapToZoneSeek(): Int = when {
        // Worked values: 75 gives (75 - 50) * 2 = 50, 99 gives 98, 40 gives 0, and 120 gives 100.
        this <= ZONE_MIN_PERCENT -> 0
        this < ZONE_MAX_PERCENT -> (this - ZONE_MIN_PERCENT) * 2
        else -> 100
    }

    /**
     * The reduced states used by every subscription to choose between showing the measure, a
     * searching label or a no-heart-rate label.
     */
    enum class ReducedHrState {
        PRESENTED, SEARCHING, ABSENT
    }
}
