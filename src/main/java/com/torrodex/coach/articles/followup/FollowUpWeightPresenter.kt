/*
 * Drives the weight follow-up screen. It loads the latest weight entries, turns the newest one and
 * its change from the one before into kilogram strings, and pushes them to viewModel. History,
 * carousel and statistics are delegated to historyController: it is started once the history cache
 * emits, and refreshed on main refresh events and on explicit calls. Each of the three click
 * handlers checks login state and routes through onlineActionDelegate.runDelayed, either to a tab
 * page or to the authentication welcome. On destroy, the controllers and the activity repository
 * are released.
 */
package com.torrodex.coach.articles.followup

import com.torrodex.coach.presentation.main.report.followup.FollowUpPresenter

import android.annotation.SuppressLint
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.format.DecimalSpanFormatter
import com.torrodex.coach.articles.mappers.WeightMapper
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.followup2.FollowUpStatisticsPresenter
import com.torrodex.coach.articles.main.MainEvents
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.sessions.SessionOrigin
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.articles.usercache.ActivityHistoryCacheSource
import com.torrodex.coach.articles.setup.RDates
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.entities.weight.model.WeightEntry
import com.torrodex.coach.articles.weight3.WeightScreen
import com.torrodex.coach.articles.weights.LatestWeightsSource
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.Pages2
import com.geonaute.geonaute.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Only the constructor parameters declared as private val are kept as fields; the last five are
 * passed to the base presenter or used once during construction.
 */
class FollowUpWeightPresenter(
    private val l10n: TextFormatter,
    private val schedulers: SchedulersWrapper,
    private val mainStateProvider: MainEvents,
    private val activityProvider: ActivityRepository,
    private val activityDetailsRouter: SessionNavigator,
    private val viewModel: FollowUpPresenter,
    private val historyCache: ActivityHistoryCacheSource,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val historyController: FollowUpStatisticsPresenter,
    private val followUpWeightInteractor: LatestWeightsSource,
    private val onlineActionDelegate: DelayedRetryController,
    private val analyticsInteractor: ProfileListener,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
    chromaController: ChromaController
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    private val tabRouter: TaggedNavigator = tabRouterProvider.router
    private val firstLoad = AtomicBoolean(true)
    /**
     * Weights are formatted as kilograms with TENTHS precision, so a gram value is divided by 1000
     * before it reaches this formatter.
     */
    private val decimalFormatter = DecimalSpanFormatter(DecimalSpanFormatter.Precision.TENTHS)

    /**
     * This runs at construction, so the error handler and the delayed-action delegate are wired
     * before any lifecycle hook or click handler can use them.
     */
    init {
        errorHandler.initialize(viewModel, logger)
        onlineActionDelegate.init(
            errorHandlerController = errorHandler,
            toolbarController = chromaController
        )
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        listenLogoutEvents()
        // A separate observer forwards carousel and statistics updates to viewModel; these two
        // forwarders are registered right after the deferred start is scheduled.
        runWhenHistoryLoaded { historyController.start() }
        historyController.observeCarousel { viewModel.setCarouselState(it) }
        historyController.observeStatistics { viewModel.setStatistics(it) }
    }

    override fun onViewModelAttached2() {
        super.onViewModelAttached2()
        // Weights are reloaded whenever the view model is attached, independently of the history
        // start in onPresenterCreated2.
        loadWeights()
    }

    fun loadWeights() {
        followUpWeightInteractor
            .loadLatestWeights2()
            .Z({ weightEntries ->
                logger.debug("Successfully loaded latest weights: {}", weightEntries)
                // The first lambda receives the loaded entries: viewModel gets the mapped list for
                // its own use, and the raw list is formatted for the header fields.
                viewModel.setWeightEntries(weightMapper.map(weightEntries))
                showWeights(weightEntries)
            }, { error ->
                errorHandler.handle(error, "loadWeights()") {
                    // The error case is inspected. A missing network is only logged at debug
                    // level, so the screen keeps whatever it showed before.
                    it.onError = { errorCase ->
                        if (errorCase == ErrorCheckSource.NETWORK) {
                            logger.debug("Can't load weights, but it's OK(No network)", error)
                        } else {
                            errorHandler.handle(error, "loadWeights()")
                        }
                    }
                }
            })
            .subscribeOnDestroy()
    }

    private fun showWeights(weights: List<WeightEntry>) {
        // An empty list changes nothing, so the weight, date and delta fields keep their previous
        // values.
        if (weights.isNotEmpty()) {
            // The last element is treated as the current weight and the one before it as the
            // previous weight.
            val current = weights[weights.lastIndex]
            val value = formatWeight(current.value)
            val date = current.date.F(RDates.commonDateFormat)
            viewModel.setWeightAndDate(value, date)

            if (weights.size > 1) {
                val previousWeight = weights[weights.lastIndex - 1]
                // This is the difference in grams, current minus previous. For example, 72300
                // followed by 71800 gives -500.
                val text = current.value.minus(previousWeight.value)
                viewModel.setDeltaAndDescription(
                    diff = formatWeightDifference(text),
                    description = l10n.getStringHtml(R.string.Follow_up_Weight_difference)
                )
            } else {
                // With a single entry there is nothing to compare, so the delta slot shows
                // placeholder text with the kilogram unit and a matching description.
                viewModel.setDeltaAndDescription(
                    diff = formatWeightText(l10n.getStringHtml(R.string.Follow_up_Weight_empty_value)),
                    description = l10n.getStringHtml(R.string.Follow_up_Weight_empty_value_description)
                )
            }
        }
    }

    fun openFollowUpHelp() = activityDetailsRouter.openAddSession(SessionOrigin.FOLLOW_UP)
    fun selectMetric(metricType: StatisticsMetric) = historyController.trackMetric(metricType)
    /**
     * The time argument is forwarded unchanged as the slide position.
     */
    fun selectEntry(time: Int) = historyController.trackSlide(position = time)

    /**
     * The gram value is converted to kilograms before formatting. For example, 72300 becomes 72.3
     * and -500 becomes -0.5, and the kilogram unit is then attached.
     */
    private fun formatWeight(weightGrams: Int): String {
        return TextFormatterImpl
            .formatWithUnit(decimalFormatter.format2(weightGrams / 1000.0), R.string.Common_Unit_kilogram_short)
            .toString()
    }

    private fun formatWeightText(text: String): String {
        return TextFormatterImpl
            .formatWithUnit(text, R.string.Common_Unit_kilogram_short)
            .toString()
    }

    /**
     * Only a positive difference gets the explicit plus prefix, so +500 shows the plus sign before
     * 0.5 kg. A negative value goes straight to formatWeight as a negative number, and zero shows
     * the no-difference string.
     */
    private fun formatWeightDifference(diff: Int) = when {
        diff > 0 -> "${l10n.plus}${formatWeight(diff)}"
        diff < 0 -> formatWeight(diff)
        else -> l10n.getStringHtml(R.string.Follow_up_Weight_no_difference)
    }

    override fun navigateBack() = tabRouter.exit()

    private fun listenLogoutEvents() {
        mainStateProvider
            .observeRefresh()
            .D0(schedulers.main)
            .e1({ historyController.refresh(forceRefresh = true) }, { errorHandler.reportUnexpected(it, "listenLogoutEvents()") })
            .subscribeOnDestroy()
    }

    fun openAddWeight() {
        tabRouter.navigateTo(Pages2.HistoryPage())
    }

    private fun openLogin() {
        onlineActionDelegate.runDelayed {
            tabRouter.navigateTo(Pages2.NutritionPage)
        }
    }

    /**
     * A null id means there is no activity to open, so the user is sent to the add-weight history
     * page instead.
     */
    fun openActivityDetails(activityId: String?) {
        if (activityId == null) {
            openAddWeight()
        } else {
            activityDetailsRouter.openActivityData(ActivityData(activityId = activityId))
        }
    }

    private fun openWeightEntry() {
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.WeightEvents.weightDisplay())
        tabRouter.navigateTo(Pages2.MessagePage)
    }

    fun refreshHistory() {
        historyController.refresh(forceRefresh = true)
    }

    fun onFollowUpOpenClick() {
        // Logged-in users reach the follow-up date page. Anyone else is sent to authentication,
        // and both paths go through the delayed-action delegate.
        if (globalUserStateDelegate.userState.isLoggedIn()) {
            onlineActionDelegate.runDelayed { openFollowUp() }
        } else {
            onlineActionDelegate.runDelayed { navigateToAuthenticationWelcome() }
        }
    }

    fun onSyncClick() {
        if (globalUserStateDelegate.userState.isLoggedIn()) {
            // openLogin already wraps its navigation in runDelayed, so it is not wrapped again
            // here.
            openLogin()
        } else {
            onlineActionDelegate.runDelayed { navigateToAuthenticationWelcome() }
        }
    }

    fun onAddWeightClick() {
        if (globalUserStateDelegate.userState.isLoggedIn()) {
            onlineActionDelegate.runDelayed { openWeightEntry() }
        } else {
            onlineActionDelegate.runDelayed { navigateToAuthenticationWelcome() }
        }
    }

    /**
     * Each call adds a new subscription on the history cache, and body runs from the chain's final
     * callback on schedulers.main. It is used both to start history at creation and to refresh it
     * later.
     */
    private fun runWhenHistoryLoaded(body: () -> Unit) {
        historyCache.observe()
            .J()
            .L()
            .K(schedulers.main)
            .R { body() }
            .subscribeOnDestroy()
    }

    @SuppressLint("CheckResult")
    override fun onPresenterDestroy2() {
        historyController.dispose()
        // Both lambdas passed for the release result are empty, so its outcome and any error are
        // ignored; the lint annotation silences the unused-result warning.
        activityProvider.release().S({}, {})
        onlineActionDelegate.dispose()
        super.onPresenterDestroy2()
    }

    fun refreshWeights() {
        // Only the first refresh is forced.
        runWhenHistoryLoaded {
            // getAndSet reads and clears the flag in one atomic step, so only one call can see
            // true even if several refreshes run close together.
            historyController.refresh(forceRefresh = firstLoad.getAndSet(false))
        }
    }

    /**
     * Used to navigate to the [Pages2.DatePage] of FOLLOW_UP weight.
     */
    private fun openFollowUp() {
        tabRouter.navigateTo(Pages2.DatePage(WeightScreen.FOLLOW_UP))
    }

    companion object

    /**
     * The mapper is created on first use, in the success path of loadWeights.
     */
    private val weightMapper by lazy(::WeightMapper)
    private var backHandled = false

    /**
     * The toolbar visibility follows backHandled, which starts out false.
     */
    override fun isToolbarVisible() = backHandled
}
