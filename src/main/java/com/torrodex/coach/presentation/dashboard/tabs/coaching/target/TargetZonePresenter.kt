/*
 * Drives the target-zone coaching page: once dashboard metadata is ready, it subscribes to five
 * interactor streams and pushes each result to the view model on the main scheduler. These streams
 * carry the main metric, the secondary metric, the zone configuration, the zone value and page
 * requests. Metric pairs become display items through a per-metric formatter table, and metrics
 * the table does not list use a tenths decimal formatter. The last configuration is kept so values
 * are blanked only when the zone changes. All subscriptions are registered for disposal on
 * destroy, and the interactor is cleared afterwards.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.target

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.boundaries.TargetZoneInteractor
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.coaching.activity.DisplayTargetZoneConfiguration
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.utils.Pair
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.dashboard.common.DashboardValueItem
import com.torrodex.coach.presentation.dashboard.main.events.DashboardToolbarMainBus
import com.torrodex.coach.articles.coaching8.CoachingPage
import com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingStatusBus
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.DoubleValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.IntValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.ValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.ShortTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import javax.inject.Inject

class TargetZonePresenter @Inject constructor(
        private val interactor: TargetZoneInteractor,
        private val metaProvider: DashboardMetaInteractor,
        private val coachingStatusBus: CoachingStatusBus,
        private val dashboardToolbarMainBus: DashboardToolbarMainBus,
        private val viewModel: TargetZoneViewModel,
        private val schedulers: SchedulersWrapper,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val hasImpactOnAppearance: Boolean
        get() = false

    /**
     * Binds the error handler to the view model at construction, before any subscription can
     * report through it.
     */
    init {
        errorHandler.init(viewModel, log)
    }

    /**
     * Null until the first configuration arrives, so the first config always differs from it and
     * triggers a reset.
     */
    private var targetZoneConfig: DisplayTargetZoneConfiguration? = null

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // ignoreElement keeps only the completion or error of the wait, so streams start only
        // after initialization; on failure the handler gets the error and no stream is subscribed.
        val disposable = metaProvider.waitForInitialization()
                .ignoreElement()
                .observeOn(schedulers.main)
                .subscribe({
                    listenCoachingValues()
                }, { errorHandler.handle(it, "onPresenterCreated") }
                )
        unsubscribeOnDestroy(disposable)
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // Releases interactor state when the presenter is destroyed, the same lifecycle point the
        // registered subscriptions are tied to.
        interactor.clear()
    }

    private fun listenCoachingValues() {
        // Formatting in map runs before observeOn, so the text is built on the upstream scheduler
        // and only the finished item reaches the main thread.
        unsubscribeOnDestroy(
                interactor.listenMainMetric()
                        .map(::toValueItem)
                        .observeOn(schedulers.main)
                        .subscribe({ viewModel.updateMainMetric(it) },
                                { errorHandler.handle(it, "listenMainMetric()") }))
        unsubscribeOnDestroy(
                interactor.listenSecondaryMetric()
                        .map(::toValueItem)
                        .observeOn(schedulers.main)
                        .subscribe({ viewModel.updateSecondaryMetric(it) },
                                { errorHandler.handle(it, "listenSecondaryMetric()") }))
        // The zone is reconfigured on every emission, but values reset only when the config is
        // unequal by equals; a repeat of the same config keeps the shown numbers.
        unsubscribeOnDestroy(
                interactor.listenTargetZoneConfiguration()
                        .observeOn(schedulers.main)
                        .subscribe({ config ->
                            configureTargetZone(config)
                            /*
                             * Update view values only when config was changed
                             */
                            if (targetZoneConfig != config) {
                                resetValues()
                            }
                            targetZoneConfig = config
                        },
                                { errorHandler.handle(it, "listenTargetZoneConfiguration") }))
        unsubscribeOnDestroy(
                interactor.listenTargetZoneValue()
                        .observeOn(schedulers.main)
                        .subscribe({ viewModel.updateTargetValue(it) },
                                { errorHandler.handle(it, "listenTargetZoneValue()") }))
        // A page request switches the coaching status to the target-zone page and hides the
        // landscape button in the main toolbar.
        unsubscribeOnDestroy(
                interactor.listenTargetZonePageRequests()
                        .observeOn(schedulers.main)
                        .subscribe({
                            coachingStatusBus.setPage(CoachingPage.TARGET_ZONE)
                            dashboardToolbarMainBus.changeLandscapeButtonVisibility(false)
                        },
                                { errorHandler.handle(it, "listenTargetZonePageRequests") }))
    }

    private fun resetValues() {
        // EMPTY items clear the previous zone's numbers until the next metric emission arrives.
        viewModel.updateMainMetric(DashboardValueItem.EMPTY)
        viewModel.updateSecondaryMetric(DashboardValueItem.EMPTY)
    }

    /**
     * event.first is the slot the item is shown for, while the formatter is picked by the
     * measure's own metric; a null measure or a null format result shows NO_VALUE.
     */
    private fun toValueItem(event: Pair<Metric, DCMeasure>): DashboardValueItem {
        val measure = PrimitiveWrapper(event.second).value
        val spannable = if (measure != null) {
            // getValue on a withDefault map does not throw for unlisted keys: SPEED_CURRENT is not
            // listed, so it is formatted by floatFormatter to tenths.
            transformers.getValue(measure.metric).format(measure) ?: UiL10n.NO_VALUE
        } else {
            UiL10n.NO_VALUE
        }
        return DashboardValueItem(spannable, event.first)
    }

    private fun configureTargetZone(config: DisplayTargetZoneConfiguration) {
        viewModel.setupTargetZone(TargetZoneDashboardConfigurationFactory.createDashboardZoneConfiguration(config))
    }

    companion object {

        /**
         * Duration and pace share one timer formatter type but use different thresholds.
         */
        private val timeFormatter = ShortTimerValueFormatter(threshold = TimeFormatterThreshold.max())
        private val paceFormatter = ShortTimerValueFormatter(threshold = TimeFormatterThreshold.pace())
        internal val floatFormatter = DoubleValueFormatter(DoubleValueFormatter.Precision.TENTHS)
        private val intFormatter = IntValueFormatter()

        // Metrics without a dedicated formatter fall back to the decimal one
        private val transformers: Map<Metric, ValueFormatter> = mutableMapOf<Metric, ValueFormatter>(
                Metric.DURATION to timeFormatter,
                Metric.PACE to paceFormatter,
                Metric.CALORIES to intFormatter,
                Metric.HEART_RATE_CURRENT to intFormatter,
                Metric.HEART_RATE_PERCENTAGE to intFormatter
        ).withDefault { floatFormatter }
    }
}
