/*
 * Feeds the heart-rate part of the dashboard from the tracking source: the current reading or a
 * status text, an availability flag, a percentage item, a 0..100 seek position and a zone. Nothing
 * is subscribed until observeSessions() completes successfully in onPresenterCreated. Then three
 * independent pipelines start, and each one collapses sensor events into three display states
 * through reduced(). Each pushes its results to the view model on the main scheduler and sends
 * failures to errorHandler tagged with its own name. Each is also registered for disposal when the
 * presenter is destroyed.
 */
package com.torrodex.coach.articles.dashboard2

import android.text.SpannableString
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.articles.dashboard.DashboardValueItem
import com.torrodex.coach.articles.dashboard.MetricFormatter
import com.torrodex.coach.articles.dashboard9.MetricEntry
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dialogs2.HeartRateInfoScreen
import com.torrodex.coach.articles.glide.HeartRateZone
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.articles.interactors.ActivityFeedSource
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.dashboard11.SessionStateHolder
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.tracking.ProNotifications
import com.torrodex.coach.presentation.model.pages.TrainingPages
import com.geonaute.geonaute.R
import java.util.Locale

class HeartRatePresenter(
    private val l10n: TextFormatter,
    private val metaInteractor: SessionStateHolder,
    private val tracking: ActivityFeedSource,
    private val viewModel: DashboardPresenter,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
): ActivityPresenter(errorHandler, navigationManager, stateManager) {

    private var active = false

    // Maps the 50..100 % range onto 0..100, clamping values outside it.
    private fun scalePercent(percent: Int) = when {
        // For example, 80 becomes (80 - 50) * 2 = 60. The values 50 and 100 fall into the clamping
        // branches and give 0 and 100.
        percent <= 50 -> 0
        percent >= 100 -> 100
        else -> (percent - 50) * 2
    }

    private enum class HeartRateState {
        PRESENTED,
        SEARCHING,
        ABSENT
    }

    init {
        // This runs at construction, so the handler is bound to the view model before any pipeline
        // can report an error through it.
        errorHandler.initialize(viewModel, logger)
    }

    /**
     * Availability is true only in the PRESENTED state. Because of distinctUntilChanged, VALUE_OK
     * followed by NO_VALUES (both PRESENTED) produces a single setAvailability call.
     */
    private fun observeHeartRateAvailability() = tracking.observeHeartRate()
        .map { (_, state) -> state.reduced() == HeartRateState.PRESENTED }
        .distinctUntilChanged()
        .observeOn(schedulers.main)
        .subscribe(viewModel::setAvailability) { errorHandler.reportUnexpected(it, "observeHeartRateAvailability") }
        .unsubscribeOnDestroy()

    /**
     * A null or negative percentage becomes 0. The zone is looked up from the unscaled percentage,
     * while the seek bar gets the scaled one. For example, 80.7 truncates to 80, which gives a
     * seek position of 60 and a zone based on 80.
     */
    private fun observeHeartRatePercents() = tracking.observeHeartRatePercent()
        .observeOn(schedulers.computation)
        .map { (measure, state) ->
            val span = measure?.percentage?.toInt()?.let { value -> maxOf(0, value) } ?: 0
            val progress = valueItemOf(measure, Metric.HEART_RATE_PERCENTAGE)
            // Outside the PRESENTED state the zone is null, so setCurrentZone receives null.
            val zone = ProNotifications.heartRateZone(span).takeIf { state.reduced() == HeartRateState.PRESENTED }
            Triple(progress, span, zone)
        }
        .map { (item, percent, zone) ->
            Triple(item, scalePercent(percent), zone?.let { HeartRateZone.fromValue(it) })
        }
        .observeOn(schedulers.main)
        .subscribe({ (item, progress, zone) ->
            viewModel.setCurrentRatioValue(item)
            viewModel.setCurrentValueSeek(progress)
            viewModel.setCurrentZone(zone)
        }, { errorHandler.reportUnexpected(it, "observeHeartRatePercents()") })
        .unsubscribeOnDestroy()

    private fun observeHeartRateTexts() = tracking.observeHeartRate()
        .map { (measure, state) -> when (state.reduced()) {
            // In the ABSENT and SEARCHING states a status string replaces the reading, and the
            // searching text is lowercased.
            HeartRateState.ABSENT -> R.string.Dashboard_No_hr.createValueItem()
            HeartRateState.SEARCHING -> R.string.Dashboard_Bluetooth_searching.createValueItem(true)
            HeartRateState.PRESENTED -> valueItemOf(measure, Metric.HEART_RATE_CURRENT)
        } }
        .observeOn(schedulers.main)
        .subscribe(viewModel::setCurrentValue) { errorHandler.reportUnexpected(it, "observeHeartRateTexts()") }
        .unsubscribeOnDestroy()

    private fun observeAll() {
        observeHeartRateTexts()
        observeHeartRateAvailability()
        observeHeartRatePercents()
    }

    companion object {
        /**
         * Both the current value and the percentage are formatted through this helper, and the
         * measure may be null.
         */
        private fun valueItemOf(measure: DCMeasure?, metric: Metric) =
            MetricFormatter.format(MetricEntry(false, metric, measure))

        // Collapses the sensor events into the three states shown on the dashboard.
        private fun HrSensorEvent?.reduced() = when (this) {
            // A null event counts as no heart rate, the same as every settings or permission
            // problem.
            null,
            HrSensorEvent.CHECK_SETTINGS_BLUETOOTH,
            HrSensorEvent.CHECK_SETTINGS_LOCATION,
            HrSensorEvent.CHECK_PERMISSION,
            HrSensorEvent.TRY_RECONNECT,
            HrSensorEvent.DISABLED_BY_USER_SETTINGS -> HeartRateState.ABSENT
            HrSensorEvent.SENSOR_SEARCHING -> HeartRateState.SEARCHING
            // Over-max readings and readings with no values still count as present, so they get
            // formatted values and a zone.
            HrSensorEvent.VALUE_OK,
            HrSensorEvent.VALUE_OVER_MAX,
            HrSensorEvent.NO_VALUES -> HeartRateState.PRESENTED
        }
    }

    /**
     * The receiver is a string resource id. Its text is lowercased with the default locale only on
     * request, then wrapped in a SpannableString.
     */
    private fun Int.createValueItem(lowerCased: Boolean = false): DashboardValueItem {
        var text: CharSequence = l10n.getText(this)
        if (lowerCased) {
            text = text.toString().lowercase(Locale.getDefault())
        }
        val str = SpannableString(text)
        return DashboardValueItem(str)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // ignoreElement drops the session value, so observeAll runs once, only after success. An
        // error goes to errorHandler and starts no pipelines.
        metaInteractor.observeSessions().ignoreElement().observeOn(schedulers.main)
            .subscribe({ observeAll() }, { errorHandler.reportUnexpected(it, "onPresenterCreated") }).unsubscribeOnDestroy()
    }

    fun openHelpPage() {
        // Opens the heart-rate info screen modally on the TrainingPages navigation stack.
        navigationManager(TrainingPages).modalPush(HeartRateInfoScreen)
    }

    override fun isActive(): Boolean = active
}
