/*
 * Shows a paged list of past activities, optionally limited to one day and one sport, and sends
 * list actions to detail, manual-entry and delete flows. On creation it first subscribes to the
 * connected state and the pending scroll action, then sets the day filter, then renders the
 * interactor's activity stream and listens for sport-filter changes. Paging runs through refresh
 * and fetchMore, guarded by the shared loading and hasInternet flags, and currentPage advances
 * only on success statuses. With no day set, items are grouped under month headers, and a pending
 * scroll-to-activity action is used once a non-empty list is shown.
 */
package com.torrodex.coach.presentation.main.report.followup.history

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.history.HistoryPaginationInteractor
import com.torrodex.coach.domain.history.model.HistoryPaginationStatus
import com.torrodex.coach.domain.manual_session.model.ManualSessionCaller
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.domain.user.UserStateInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.di.qualifier.DayOfMonth
import com.torrodex.coach.presentation.di.qualifier.SportId
import com.torrodex.coach.presentation.main.MainStateProvider
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.state.AppMenuItem
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import org.joda.time.LocalDate
import ru.terrakok.cicerone.Router

class HistoryPresenter @Inject constructor(
    @DayOfMonth private val day: PrimitiveWrapper<LocalDate>,
    @SportId private val presetSportId: PrimitiveWrapper<Int>,
    private val interactor: HistoryPaginationInteractor,
    private val singleActivityProvider: SingleActivityProvider,
    private val activityProvider: SingleActivityProvider,
    private val viewModel: HistoryViewModel,
    private val mainStateProvider: MainStateProvider,
    private val userProvider: UserStateInteractor,
    private val activityDetailsRouter: ActivityDetailsRouter,
    private val schedulers: SchedulersWrapper,
    private val delayedActionInteractor: DelayedActionInteractor,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager,
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Holds the latest page request so that a sport-filter change can dispose it; disposing it
     * also clears loading through its doOnDispose.
     */
    private var currentLoadingSubscription: Disposable? = null

    private val tabHostRouter: Router = tabRouterProvider.tabHostRouter

    /**
     * Set from the delayed-action stream and reset the first time a non-empty list is shown, so
     * each true emission leads to at most one scroll attempt.
     */
    private var hasIdToScrollTo: Boolean = false

    override val title = R.string.History_Title

    /**
     * Null when the day wrapper holds no value.
     */
    override val titleValue: String? = day.value?.toString(RDates.commonDateFormat)

    override val menuItems: Set<AppMenuItem>
        get() = setOf(AppMenuItem.SPORT_FILTER)

    init {
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        subscribeConnectedState()
        subscribeDelayedAction()

        // Runs only on a day-scoped screen; the sport comes from the preset id, where -1 means no
        // sport filter.
        day.value?.let { day ->
            interactor.setFilter(day, getSelectedSport())
        }

        watchHistory()
        watchSportFilter()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // Filter options are requested each time a view model attaches, not once per presenter.
        fetchMenuOptions()
    }

    override fun back() {
        tabHostRouter.exit()
    }

    fun addManualSession() {
        activityDetailsRouter.openManualSessionAdd(ManualSessionCaller.HISTORY)
    }

    fun handleActivitySelection(activity: DCActivity) {
        activityDetailsRouter.openSumUp(ActivityData(activity.id))
    }

    fun handleActivityDeleting(activity: DCActivity) {
        viewModel.showActivityDeleteDialog(activity.id)
    }

    /**
     * Only failures are reported here; a failure with no message falls back to a fixed text.
     */
    fun deleteActivity(activityId: String) {
        singleActivityProvider.remove(activityId)
            .observeOn(schedulers.main)
            .subscribeBy(onError = { viewModel.printError(it.message ?: "Error when removing activity.") })
    }

    /**
     * Does nothing beyond hiding the pull progress bar while a load runs or while offline.
     * Otherwise it restarts from page 1 and clears the shown list before fetching.
     */
    fun refresh() {
        if (!loading.get() && hasInternet.get()) {
            currentPage.set(1)
            interactor.resetPagination()
            showHistory(emptyList())
            fetchMore()
        } else {
            viewModel.hidePullProgressbar()
        }
    }

    /**
     * loading is set before the asynchronous user-state check, so calls made during that check are
     * dropped. Only an authorized, online user triggers a page request; any other state shows the
     * end of pagination and releases loading.
     */
    fun fetchMore() {
        if (!loading.get() && hasInternet.get()) {
            loading.set(true)
            userProvider.observeUserState()
                .firstOrError()
                .observeOn(schedulers.main)
                .doOnError { loading.set(false) }
                .subscribe(
                    { state ->
                        if (state.authState === AuthState.AUTHORIZED && state.online) {
                            requestNextPage()
                        } else {
                            viewModel.hidePullProgressbar()
                            viewModel.showPagination(HistoryPaginationStatus.SUCCESS_PAGINATION_END)
                            loading.set(false)
                        }
                    },
                    { e ->
                        loading.set(false)
                        errorHandler.unexpected(e, "requestNextPage()")
                    }
                )
                .unsubscribeOnDestroy()
        }
    }

    /**
     * Starts false, so no page is fetched until the connected state first reports true.
     */
    private var hasInternet: AtomicBoolean = AtomicBoolean(false)
    /**
     * Last page status, shown again when the connection comes back.
     */
    private var previousStatus: HistoryPaginationStatus = HistoryPaginationStatus.SUCCESS_NORMAL
    private val loading = AtomicBoolean(false)
    /**
     * Next page to request, starting at 1. For example, page 1 returning SUCCESS_NORMAL moves it
     * to 2, while ERROR keeps it at 1, so the next fetch asks for page 1 again.
     */
    private val currentPage = AtomicInteger(1)

    private fun subscribeDelayedAction() {
        delayedActionInteractor.hasDelayedActionOf(DelayedActionType.SCROLL_TO_ACTIVITY)
            .observeOn(schedulers.main)
            .subscribe(
                { r ->
                    hasIdToScrollTo = r
                }, { e ->
                    errorHandler.unexpected(e, "subscribeDelayedAction()")
                }
            )
            .unsubscribeOnDestroy()
    }

    private fun subscribeConnectedState() {
        userProvider.observeConnectedState()
            .observeOn(schedulers.main)
            .subscribe(
                { r ->
                    proceedConnectedState(r)
                }, { e ->
                    errorHandler.unexpected(e, "subscribeConnectedState()")
                }
            )
            .unsubscribeOnDestroy()
    }

    private fun watchSportFilter() {
        mainStateProvider.observeSportSelections()
            .distinctUntilChanged()
            .subscribe({
                // Disposing the running request triggers its doOnDispose, which clears loading so
                // the next fetch can start at page 1 with the new filter.
                currentLoadingSubscription?.dispose()
                currentPage.set(1)
                // -1234321 selects all sports, i.e. no filter
                interactor.setFilter(day.value, if (it == -1234321) null else it)
            }, {
                errorHandler.unexpected(it, "init mainStateProvider")
            })
            .unsubscribeOnDestroy()
    }

    /**
     * Each emitted list replaces the whole shown list; items are wrapped as Data before rendering.
     */
    private fun watchHistory() {
        interactor.observeActivities()
            .map { practices ->
                practices.map { practice -> SealedHistoryItem.Data(practice) }
            }
            .observeOn(schedulers.main)
            .subscribe({ list ->
                showHistory(list)
            }, { e ->
                errorHandler.unexpected(e, "watchHistory")
            })
            .unsubscribeOnDestroy()
    }

    private fun fetchMenuOptions() {
        activityProvider.findPracticedSportCounters()
            .map { it.keys }
            .observeOn(schedulers.main)
            .subscribe({
                mainStateProvider.notifyRequestSportFiltersSelected(it)
            }, { e ->
                errorHandler.handle(e, "can't fill filter menu")
            }).unsubscribeOnDestroy()
    }

    private fun requestNextPage() {
        // Each call replaces the stored subscription. Loading is released by processLoadStatus, by
        // an error, or by disposal.
        currentLoadingSubscription = interactor.requestPage(currentPage.get())
            .observeOn(schedulers.main)
            .doOnDispose { loading.set(false) }
            .subscribe(
                { status ->
                    processLoadStatus(status)
                }, { e ->
                    loading.set(false)
                    errorHandler.unexpected(e, "requestNextPage()")
                }
            ).unsubscribeOnDestroy()
    }

    /**
     * Both success statuses advance the page, and ERROR leaves it unchanged. The status is kept
     * for restoring the view after a reconnect, and loading is released only after the view is
     * updated.
     */
    private fun processLoadStatus(status: HistoryPaginationStatus) {
        log.info("processLoadStatus($status)")
        previousStatus = status
        when (status) {
            HistoryPaginationStatus.ERROR -> {
                // do nothing
            }
            HistoryPaginationStatus.SUCCESS_NORMAL -> {
                currentPage.incrementAndGet()
            }
            HistoryPaginationStatus.SUCCESS_PAGINATION_END -> {
                currentPage.incrementAndGet()
            }
        }
        viewModel.showPagination(status)
        loading.set(false)
    }

    /**
     * While offline the view shows the end-of-pagination status; on reconnect it shows the last
     * received status again.
     */
    private fun proceedConnectedState(isConnected: Boolean) {
        hasInternet.set(isConnected)
        if (isConnected) {
            viewModel.showPagination(previousStatus)
        } else {
            viewModel.showPagination(HistoryPaginationStatus.SUCCESS_PAGINATION_END)
        }
    }

    private fun showHistory(practices: List<SealedHistoryItem.Data>) {
        viewModel.hidePullProgressbar()
        // Without a day, the full history is grouped under month headers; a day-scoped list is
        // shown without headers.
        if (day.isEmpty) {
            val practicesWithHeaders = practices.withHeaders()
            viewModel.showHistory(practicesWithHeaders)
        } else {
            viewModel.showHistory(practices)
        }

        // The scroll waits for a non-empty list, so a pending action survives the empty list shown
        // by refresh.
        if (practices.isNotEmpty() && hasIdToScrollTo) {
            hasIdToScrollTo = false
            scrollToActivityIfPossible()
        }
    }

    private fun scrollToActivityIfPossible() {
        // Reading deletes the action. If its args are not a String, no scroll happens.
        val activityId = delayedActionInteractor.readAndDeleteActionOf(DelayedActionType.SCROLL_TO_ACTIVITY)?.args as? String
        activityId?.let {
            viewModel.scrollToActivity(activityId)
        }
    }

    /**
     * groupBy keeps the order in which each key first appears and the item order inside each
     * group. For example, items dated March, February, March become Header(March), first, third,
     * Header(February), second, so items that are not next to each other can share one header.
     */
    private fun Collection<SealedHistoryItem.Data>.withHeaders(): List<SealedHistoryItem> {
        // Group by month and year
        return groupBy { it.model.bestPracticeDay.toString(RDates.commonFullMonthAndYearFormat) }
            .map { (month, practices) ->
                listOf<SealedHistoryItem>(SealedHistoryItem.Header(month)) + practices
            }
            .flatten()
    }

    private fun getSelectedSport(): Int? {
        val preselected = presetSportId.value
        // -1 maps to null, meaning no sport filter; any other value, including null, is returned
        // as is.
        return if (preselected == -1) null else presetSportId.value
    }
}
