/*
 * Presenter for a follow-up screen that shows session history, statistics and a weight preview,
 * and routes taps to other tabs and activity screens. On creation it listens for logout and
 * registers history and statistics observers. It waits for the history cache to answer before
 * initialising the history controller. Each view attach releases the coaching bundle interactor,
 * closes the statistics scope and reloads weights; the last two weight entries give the current
 * weight and its change. Subscriptions are handed to unsubscribeOnDestroy, and onPresenterDestroy
 * releases the controller and stops the online delegate before the base teardown.
 */
package com.torrodex.coach.presentation.main.report.followup

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.coaching.CoachingBundleInteractor
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.domain.entities.weight.WeightInteractor
import com.torrodex.coach.domain.entities.weight.model.WeightEntry
import com.torrodex.coach.domain.entities.weight.model.WeightSource
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.manual_session.model.ManualSessionCaller
import com.torrodex.coach.domain.personalized.entry.info.UserLastSessionsInfoEntry
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.DoubleValueFormatter
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.extensions.close
import com.torrodex.coach.presentation.main.MainStateProvider
import com.torrodex.coach.presentation.main.report.followup.controller.FollowUpHistoryController
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.MainTabPages
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * The unmarked constructor parameters are used only while the presenter is built: to resolve the
 * router and interactor and to initialise the base class and delegates.
 */
class FollowUpPresenter @Inject constructor(
    private val l10n: L10n,
    private val schedulers: SchedulersWrapper,
    private val mainStateProvider: MainStateProvider,
    private val activityProvider: SingleActivityProvider,
    private val activityDetailsRouter: ActivityDetailsRouter,
    private val viewModel: FollowUpViewModel,
    private val historyCache: UserLastSessionsInfoEntry,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val historyController: FollowUpHistoryController,
    private val weightInteractor: WeightInteractor,
    private val onlineActionDelegate: OnlineActionDelegate,
    private val analytics: AnalyticsInteractor,
    coachingBundleProvider: CoachingBundleProvider,
    coachingBundleParameters: CoachingBundleParameters,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager,
    chromaController: ChromaController
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    companion object {
        const val HISTORY_CAROUSEL_LENGTH = 5
        /**
         * Weight values are integers divided by this to get kilograms, e.g. 72350 / 1000.0 =
         * 72.35, which the formatter then renders at tenths precision.
         */
        private const val WEIGHT_KG_FACTOR = 1000.0
    }

    override var isToolbarVisible: Boolean = false

    private val weightHelper by lazy { WeightPreviewPrepareHelper() }
    private val formatter = DoubleValueFormatter(
        DoubleValueFormatter.Precision.TENTHS
    )

    private val tabHostRouter = tabRouterProvider.tabHostRouter

    /**
     * Resolved once per presenter from the bundle key, but released on every view attach.
     */
    private val coachingBundleInteractor: CoachingBundleInteractor =
        coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)

    /**
     * Connects the error handler to this view model and hands it to the online delegate, so later
     * handle and onlyWhenOnline calls report through them.
     */
    init {
        errorHandler.init(viewModel, log)
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    /**
     * Starts true; getAndSet lets only the first triggerHistoryUpdate pass true, and every later
     * call passes false.
     */
    private val firstAttach = AtomicBoolean(true)

    /**
     * A getter, so each access calls Scopes.nestedAppScope again rather than keeping one instance.
     */
    private val statisticsFeatureScope
        get() = Scopes.nestedAppScope("statistics feature scope")

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        listenLogoutEvents()
        // Controller init is deferred until the cache answers, while the two observers below are
        // registered at once.
        waitForHistoryCache {
            historyController.init()
        }
        historyController.observeHistoryState(viewModel::showHistory)
        historyController.observeStatisticsState(viewModel::showStatistics)
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // Runs on every attach, not only the first, together with the scope close and weight
        // reload.
        coachingBundleInteractor.release()
        statisticsFeatureScope.close()
        loadWeights()
    }

    fun triggerHistoryUpdate() {
        waitForHistoryCache {
            // Only this path varies the flag; reloadHistory and the logout listener always refresh
            // with true.
            val firstTime = firstAttach.getAndSet(false)
            historyController.refreshHistory(firstTime)
        }
    }

    override fun onPresenterDestroy() {
        historyController.release()
        // Both callbacks are empty, so the result and any error of clearing the cache are
        // discarded.
        activityProvider.clearCache().subscribe({}, {})
        onlineActionDelegate.stop()
        super.onPresenterDestroy()
    }

    override fun back() {
        tabHostRouter.exit()
    }

    /**
     * Authorisation is read at call time; the authorised branch has no online check here because
     * openStatistics applies its own.
     */
    fun requireStatistics() {
        if (globalUserStateDelegate.currentState.isAuthorizedUser) {
            openStatistics()
        } else {
            onlineActionDelegate.onlyWhenOnline {
                openWelcome()
            }
        }
    }

    /**
     * Both branches are gated on being online; only the target differs by authorisation.
     */
    fun requireWeight() {
        if (globalUserStateDelegate.currentState.isAuthorizedUser) {
            onlineActionDelegate.onlyWhenOnline {
                openWeight()
            }
        } else {
            onlineActionDelegate.onlyWhenOnline {
                openWelcome()
            }
        }
    }

    fun requireAddWeight() {
        if (globalUserStateDelegate.currentState.isAuthorizedUser) {
            onlineActionDelegate.onlyWhenOnline {
                addWeight()
            }
        } else {
            onlineActionDelegate.onlyWhenOnline {
                openWelcome()
            }
        }
    }

    fun openHistory() {
        tabHostRouter.navigateTo(MainTabPages.History())
    }

    fun addManualSession() {
        activityDetailsRouter.openManualSessionAdd(ManualSessionCaller.FOLLOW_UP)
    }

    /**
     * A null id falls back to the full history page instead of a summary.
     */
    fun openSumUp(activityId: String?) {
        if (activityId == null) {
            openHistory()
        } else {
            activityDetailsRouter.openSumUp(ActivityData(activityId))
        }
    }

    fun reloadHistory() {
        historyController.refreshHistory(true)
    }

    fun changeStatisticsMetricType(metricType: StatisticsMetric) {
        historyController.changeStatisticsMetricType(metricType)
    }

    fun changeStatisticsSport(sportId: Int) {
        historyController.changeStatisticsSport(sportId)
    }

    /**
     * Public and also called on each attach; each subscription is disposed on destroy.
     */
    fun loadWeights() {
        val loadDisposable = weightInteractor.loadLatestWeights()
            .observeOn(schedulers.main)
            .subscribe({ weightEntries ->
                log.debug("Successfully loaded latest weights: {}", weightEntries)
                viewModel.showWeight(weightHelper.prepareEntries(weightEntries))
                // Receives the raw entries and treats the last element as the current weight.
                extractBriefData(weightEntries)
            }) { error ->
                errorHandler.handle(error, "loadWeights()") {
                    // Customises the fallback case: network errors are only logged, while any
                    // other source is passed to handle again without the custom block.
                    it.onOther = { source ->
                        // Missing network is an expected condition here, only logged
                        if (source == ErrorCheckSource.NETWORK) {
                            log.debug("Can't load weights, but it's OK(No network)", error)
                        } else {
                            errorHandler.handle(error, "loadWeights()")
                        }
                    }
                }
            }
        unsubscribeOnDestroy(loadDisposable)
    }

    private fun addWeight() {
        tabHostRouter.navigateTo(
            MainTabPages.WeightEditor(
                WeightSource.FOLLOW_UP
            )
        )
    }

    private fun openStatistics() {
        onlineActionDelegate.onlyWhenOnline {
            // The scope is closed right before navigating, inside the online gate.
            statisticsFeatureScope.close()
            tabHostRouter.navigateTo(MainTabPages.Statistics)
        }
    }

    private fun openWeight() {
        // The analytics event fires before navigation, only on the authorised, online path.
        analytics.triggerEvent(AnalyticsEventFactory.WEIGHT.openWeightScreen())
        tabHostRouter.navigateTo(MainTabPages.WeightChart)
    }

    private fun listenLogoutEvents() {
        val logoutDisposable = mainStateProvider.observeLogout()
            .observeOn(schedulers.main)
            .subscribe({
                // Logout forces a full refresh with true, independent of the first-attach flag.
                historyController.refreshHistory(true)
            }) {
                errorHandler.unexpected(it, "listenLogoutEvents()")
            }
        unsubscribeOnDestroy(logoutDisposable)
    }

    private fun waitForHistoryCache(body: () -> Unit) {
        // ignoreElement keeps only termination, and onErrorComplete turns an error into
        // completion, so body runs after the first result or a failure alike.
        val disposable = historyCache.observeCurrent()
            .ignoreElement()
            .onErrorComplete()
            .observeOn(schedulers.main)
            .subscribe {
                body()
            }
        unsubscribeOnDestroy(disposable)
    }

    private fun extractBriefData(entries: List<WeightEntry>) {
        // For an empty list nothing is pushed, so the view keeps whatever it showed before.
        if (entries.isNotEmpty()) {
            val last = entries.last()
            viewModel.showCurrentWeight(
                weight = formatAsWeight(last.value),
                date = last.date.toString(RDates.commonDateFormat)
            )
            // With two or more entries the delta is last minus the one before, e.g. 72350 - 73000
            // = -650, shown as -0.65 kg before tenths formatting; a single entry shows the
            // placeholder texts.
            if (entries.size > 1) {
                val lastMinus1 = entries[entries.size - 2]
                viewModel.showWeightDelta(
                    delta = formatAsWeightDelta(last.value - lastMinus1.value),
                    description = l10n.resolveRawString(R.string.Follow_up_Weight_difference)
                )
            } else {
                // The String overload attaches the kilogram unit to the placeholder text instead
                // of formatting a number.
                viewModel.showWeightDelta(
                    delta = formatAsWeight(l10n.resolveRawString(R.string.Follow_up_Weight_empty_value)),
                    description = l10n.resolveRawString(R.string.Follow_up_Weight_empty_value_description)
                )
            }
        }

    }

    private fun formatAsWeight(weight: Int): String {
        return UiL10n.formatUnit(formatter.format(weight / WEIGHT_KG_FACTOR), R.string.Common_Unit_kilogram_short)
            .toString()
    }

    private fun formatAsWeight(value: String): String {
        return UiL10n.formatUnit(value, R.string.Common_Unit_kilogram_short).toString()
    }

    /**
     * Only positive deltas get the PLUS prefix, since negative ones are formatted with their own
     * sign; e.g. 500 gives PLUS plus the formatted 0.5 with the unit, and 0 gives the
     * no-difference text without a unit.
     */
    private fun formatAsWeightDelta(delta: Int): String {
        return when {
            delta > 0 -> l10n.PLUS + formatAsWeight(delta)
            delta < 0 -> formatAsWeight(delta)
            else -> l10n.resolveRawString(R.string.Follow_up_Weight_no_difference)
        }
    }

}
