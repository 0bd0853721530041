/*
 * Drives a paginated, filterable history list of activities and pushes its state into one view
 * model. On creation it subscribes to online status, which decides whether more pages may load, to
 * a pending scroll-to-activity action, to the interactor's activity stream, and to the tab
 * selection that resets paging and updates the filter. The activity stream is turned into list
 * items and grouped under month headers when no day is fixed. fetchMore, refresh and the load
 * callbacks share isLoadingMore, hasMorePages and pageNumber, so a new page is requested only when
 * no load is running and the page number moves on only after a successful result. pendingActivity
 * works as a single slot that keeps details and delete from starting on a second activity while
 * one is in progress.
 */
package com.torrodex.coach.articles.history3

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.activitysync.ActivityData
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.actions.ActionDispatcher
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.dl.PageLoadResult
import com.torrodex.coach.articles.badge.Badge
import com.torrodex.coach.articles.export2.ActivityDeleter
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.articles.history.HistoryInteractor
import com.torrodex.coach.articles.rxextensions.subscribeWithError
import com.torrodex.coach.articles.main.MainEvents
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.session.SessionSource
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.setup.DateFormats
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import io.reactivex.disposables.Disposable
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.main.report.history.HistoryFilter
import com.geonaute.geonaute.R

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * A null filter or a null filter day means the full history, grouped by month; a set day gives a
 * flat list, and that day is the date bound passed with every filter update.
 */
class HistoryPresenter2(
        private val filter: HistoryFilter?,
        private val historyPaginationInteractor: HistoryInteractor,
        private val activityProvider: ActivityRepository,
        private val viewModel: HistoryViewModel,
        private val mainStateProvider: MainEvents,
        private val userStateInteractor: UserSessionFacade,
        private val activityDetailsRouter: SessionNavigator,
        private val schedulers: SchedulersWrapper,
        private val delayedActionInteractor: ActionDispatcher,
        private val deleteActivityWorflow: ActivityDeleter,
        tabRouterProvider: TabRouterSource,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationHub,
        stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Set from the delayed-action stream and cleared by the first non-empty list shown, so a
     * scroll happens at most once per pending flag.
     */
    private var scrollToActivityPending = false
    /**
     * Kept so a sport filter change can dispose an in-flight page request before the page number
     * is reset to 1.
     */
    private var nextPageSubscription: Disposable? = null
    /**
     * A non-null value means an activity action is already running, and further claims fail until
     * it is cleared.
     */
    private var pendingActivity: DCActivity? = null
    /**
     * The router is read from the tab provider only on the first navigation call.
     */
    private val navigator = lazy { tabRouterProvider.router }
    private val navigator2: TaggedNavigator get() = navigator.value
    override val titleResId: Int = R.string.History_Title
    /**
     * Null without a day filter, so a subtitle exists only for a single-day history.
     */
    override val subtitle: String? = filter?.day?.toString(DateFormats.dateFormat)
    /**
     * Mirrors the online status and starts false, so fetchMore does nothing until the first status
     * arrives.
     */
    private var hasMorePages = AtomicBoolean(false)
    /**
     * Remembers the last load result so setHasMorePages can repost it when the connection returns.
     */
    private var loadStatus = PageLoadResult.SUCCESS_NORMAL
    private val isLoadingMore = AtomicBoolean(false)
    /**
     * Holds the page number to request next; it starts at 1 and rises only after a successful
     * load.
     */
    private val pageNumber = AtomicInteger(1)
    override val features: Set<Badge>
        get() = setOf(Badge.SPORT_FILTER)

    init {
        errorHandler.initialize(viewModel, logger)
    }

    /**
     * Stores the activity and returns true only when the slot is empty; a second tap while the
     * delete dialog is open returns false and is ignored.
     */
    private fun claimPendingActivity(activity: DCActivity): Boolean {
        if (pendingActivity == null) {
            pendingActivity = activity
            return true
        }
        return false
    }

    private fun setHasMorePages(has: Boolean) {
        hasMorePages.set(has)
        // While offline the view sees the end of pagination whatever the last result was; back
        // online, the stored loadStatus is shown again.
        viewModel.postPaginationStatus(if (has) loadStatus else PageLoadResult.SUCCESS_PAGINATION_END)
    }

    private fun setLoadStatus(status: PageLoadResult) {
        logger.info("processLoadStatus($status)")
        loadStatus = status
        when (status) {
            // Both success results move on to the next page, while any other result leaves the
            // number unchanged so a retry asks for the same page.
            PageLoadResult.SUCCESS_NORMAL -> pageNumber.incrementAndGet()
            PageLoadResult.SUCCESS_PAGINATION_END -> pageNumber.incrementAndGet()
            else -> Unit
        }
        viewModel.postPaginationStatus(status)
        // Releases the loading guard so fetchMore can run again.
        isLoadingMore.set(false)
    }

    private fun requestNextPage() {
        // doFinally clears the guard on error and on disposal as well, for example when a filter
        // change disposes this request.
        val disposable = historyPaginationInteractor.requestNextPage(pageNumber.get())
                .observeOn(schedulers.main)
                .doFinally { isLoadingMore.set(false) }
                .subscribe({
                    setLoadStatus(it)
                }, {
                    errorHandler.reportUnexpected(it, "requestNextPage()")
                })
        // Stored so watchSportFilter can cancel this request.
        nextPageSubscription = addToDisposables(disposable)
    }

    private fun scrollToPendingActivity() {
        // takeAction consumes the stored action; its args are used only when they are a String,
        // otherwise nothing scrolls.
        val command = delayedActionInteractor.takeAction(DelayedActionType.SCROLL_TO_ACTIVITY)?.args as? String
        if (command != null) {
            viewModel.postScrollToActivity(command)
        }
    }

    private fun showActivities(list: List<HistoryItem.DataItem>) {
        viewModel.requestRefresh()
        if (filter?.day == null) {
            val withHeaders = groupByHeader(list)
            viewModel.postItems(withHeaders)
        } else {
            viewModel.postItems(list)
        }
        // The scroll waits until items exist so the target can be found, and the flag is cleared
        // first so later emissions don't scroll again.
        if (list.isNotEmpty() && scrollToActivityPending) {
            scrollToActivityPending = false
            scrollToPendingActivity()
        }
    }

    private fun subscribeConnectedState() {
        userStateInteractor
                .observeOnlineStatus()
                .observeOn(schedulers.main)
                .subscribe({
                    setHasMorePages(it)
                }, {
                    errorHandler.reportUnexpected(it, "subscribeConnectedState()")
                })
                .let { addToDisposables(it) }
    }

    private fun subscribeDelayedAction() {
        delayedActionInteractor.hasActionAsync(DelayedActionType.SCROLL_TO_ACTIVITY)
                .observeOn(schedulers.main)
                .subscribe({
                    scrollToActivityPending = it
                }, {
                    errorHandler.reportUnexpected(it, "subscribeDelayedAction()")
                })
                .let { addToDisposables(it) }
    }

    private fun watchHistory() {
        // Each emission is a full list that replaces what the view shows; the mapping runs before
        // the switch to the main scheduler.
        historyPaginationInteractor.observeActivities()
                .map { list -> list.map { HistoryItem.DataItem(it) } }
                .observeOn(schedulers.main)
                .subscribe({
                    showActivities(it)
                }, {
                    errorHandler.reportUnexpected(it, "watchHistory")
                })
                .let { addToDisposables(it) }
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        subscribeConnectedState()
        subscribeDelayedAction()
        // The day filter is applied before watchHistory subscribes, so the first list emitted is
        // already filtered.
        filter?.day?.let { start ->
            historyPaginationInteractor.updateDateFilter(start, sportFilterId)
        }
        watchHistory()
        watchSportFilter()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        fetchMenuOptions()
    }

    fun fetchMore() {
        // Returns early while a load runs or when no more pages may load, for example while
        // offline.
        if (isLoadingMore.get() || !hasMorePages.get()) {
            return
        }
        isLoadingMore.set(true)
        userStateInteractor.observeUserState()
                .firstOrError()
                .observeOn(schedulers.main)
                .doOnError { isLoadingMore.set(false) }
                .subscribe({
                    // For example, an authorized but offline user gets the pagination-end status
                    // and no request.
                    if (it.authState == AuthState.AUTHORIZED && it.isOnline) {
                        requestNextPage()
                    } else {
                        viewModel.requestRefresh()
                        viewModel.postPaginationStatus(PageLoadResult.SUCCESS_PAGINATION_END)
                        isLoadingMore.set(false)
                    }
                }, {
                    isLoadingMore.set(false)
                    errorHandler.reportUnexpected(it, "requestNextPage()")
                })
                .let { addToDisposables(it) }
    }

    fun refresh() {
        // When paging cannot proceed, the view only refreshes and page and ranges stay as they
        // are.
        if (isLoadingMore.get() || !hasMorePages.get()) {
            viewModel.requestRefresh()
            return
        }
        // The page number is reset to 1, downloaded ranges are cleared and an empty list is shown
        // before page 1 is fetched again.
        pageNumber.set(1)
        historyPaginationInteractor.clearDownloadedRanges()
        showActivities(emptyList())
        fetchMore()
    }

    fun setPendingActivity(value: DCActivity?) {
        pendingActivity = value
    }

    private fun deleteActivity(activity: DCActivity) {
        deleteActivityWorflow
                .deleteActivity(activity, ActivityDeleter.DeleteOrigin.HISTORY)
                .observeOn(schedulers.main)
                .subscribeWithError({
                    viewModel.postError(it.message ?: "Error when removing activity.")
                })
                .let { addToDisposables(it) }
    }

    fun openActivityDetails(activity: DCActivity) {
        if (!claimPendingActivity(activity)) {
            return
        }
        // The slot is released right after navigating, so the claim only blocks re-entry while a
        // dialog holds it.
        activityDetailsRouter.openActivityData(ActivityData(activity.id))
        pendingActivity = null
    }

    override fun navigateBack() {
        navigator2.goBack()
    }

    fun openHistory() {
        activityDetailsRouter.openAddSession(SessionSource.HISTORY)
    }

    private fun watchSportFilter() {
        mainStateProvider.observeTab()
                .distinctUntilChanged()
                .subscribe({
                    // Disposing fires the request's doFinally, which frees isLoadingMore for the
                    // next fetch.
                    nextPageSubscription?.dispose()
                    pageNumber.set(1)
                    // The day bound always comes from the constructor filter; only the sport part
                    // changes with the tab value.
                    historyPaginationInteractor.updateDateFilter(
                            filter?.day,
                            // -1234321 is the sentinel for "no sport filter"
                            if (it == -1234321) null else it
                    )
                }, {
                    errorHandler.reportUnexpected(it, "init mainStateProvider")
                })
                .let { addToDisposables(it) }
    }

    private fun fetchMenuOptions() {
        activityProvider.observeSportCounts()
                .map { it.keys }
                .observeOn(schedulers.main)
                .subscribe({
                    mainStateProvider.setSportSet(it)
                }, {
                    errorHandler.handle(it, "can't fill filter menu")
                })
                .let { addToDisposables(it) }
    }

    private val sportFilterId: Int?
        get() = filter?.sportId?.takeIf { it != -1 }

    private fun groupByHeader(items: Collection<HistoryItem.DataItem>): List<HistoryItem> {
        // A linked map keeps months in first-seen order; for items dated March, March, February
        // the list is a March header, two items, a February header, one item, and a later March
        // item would join the first March group.
        val map = linkedMapOf<String, MutableList<HistoryItem.DataItem>>()
        items.forEach {
            val date = it.model.date
            val month = date.toString(DateFormats.monthYearFormat)
            val group = map.getOrPut(month) { mutableListOf() }
            group += it
        }
        val list = mutableListOf<HistoryItem>()
        map.forEach {
            list += HistoryItem.HeaderItem(it.key)
            list += it.value
        }
        return list
    }

    fun confirmDeleteActivity(activity: DCActivity) {
        if (!claimPendingActivity(activity)) {
            return
        }
        // The claim lasts until the dialog returns a result, and the slot is released whether or
        // not the user confirmed.
        navigator2.pushForResult(
                screen = CommonDialogScreen(DialogType.DeleteConfirmation(activity.name)),
                result = { result ->
                    if (result as Boolean) {
                        deleteActivity(activity)
                    }
                    setPendingActivity(null)
                }
        )
    }
}
