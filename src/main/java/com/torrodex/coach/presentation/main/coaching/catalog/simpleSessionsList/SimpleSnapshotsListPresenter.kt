/*
 * Loads simple-session snapshots page by page for the coaching catalog and fetches review stats
 * for them. loadItems asks the provider for a page using the bundle interactor's brand and page
 * plus pageCounter, appends the results to snapshots, sends the whole list to the view model and
 * sets whether the last page has arrived. Each page then calls loadReviews, which restarts one
 * review-stats stream for the new and still-pending ids and merges what arrives into reviewsMap.
 * Clicking an item stores its id on the shared bundle interactor before navigating, and back
 * releases the child program id before exiting.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionsList

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.CoachingProvider
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.domain.error.strategy.DCException
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.coaching.catalog.applyStatusUpdates
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.torrodex.coach.presentation.model.wrapper.CoachingCatalogItemWrapper
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

class SimpleSnapshotsListPresenter @Inject constructor(
    private val provider: CoachingProvider,
    private val viewModel: SimpleSnapshotsListViewModel,
    private val analytics: AnalyticsInteractor,
    private val schedulers: SchedulersWrapper,
    coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
    coachingBundleProvider: CoachingBundleProvider,
    coachingBundleParameters: CoachingBundleParameters,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager,
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Held so a new load starts only when this is null or disposed, so a second call during a load
     * does nothing.
     */
    private var loadItemsSubscription: Disposable? = null
    /**
     * Kept so each new page can dispose the previous review stream before starting its own.
     */
    private var reviewStatsUpdateDisposable: Disposable? = null

    private val coachingFlowRouter = coachingNavigationDelegate.coachingRouter
    /**
     * Starts at 1 and advances only after a page arrives, so successive loads request pages 1, 2, 3
     * and so on, each page until it arrives.
     */
    private val pageCounter = AtomicInteger(1)

    /**
     * Grows across pages and is never cleared; the whole list goes to showItems each time.
     */
    private val snapshots = ArrayList<CoachingCatalogItemWrapper>()
    /**
     * Keyed by model id; entries only accumulate, so earlier stats survive when the stream is
     * replaced.
     */
    private val reviewsMap = HashMap<String, DCReviewStats>()
    /**
     * Model ids whose stats have not arrived yet; they are requested again with the next page.
     */
    private val pendingReviewIds = LinkedHashSet<String>()

    init {
        errorHandler.init(viewModel, log)
    }

    override val title = R.string.Simple_Session_Select_sport_title

    /**
     * Chosen by the bundle key and shared by this screen's steps: it supplies the catalog,
     * receives the chosen session id and releases the child program id on exit.
     */
    private val coachingBundleInteractor = coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        loadItems()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        analytics.triggerEvent(AnalyticsEventFactory.SimpleSession.catalogList)
    }

    override fun back() = safeExit {
        coachingBundleInteractor.releaseChildProgramId()
        coachingFlowRouter.exit()
    }

    fun handleItemClick(modelId: String) {
        openSessionDetails(modelId)
    }

    fun loadItems() {
        // Skip while a previous load is still running
        if (loadItemsSubscription.let { it == null || it.isDisposed }) {
            // pageCounter is read inside flatMap, when the catalog emits, and is only advanced
            // after a successful page on the main thread.
            loadItemsSubscription = coachingBundleInteractor.programsCatalog
                .flatMap { (brand, page) ->
                    provider.getSimpleSessionSnapshots(brand, page, pageCounter.get())
                }
                .applyStatusUpdates(viewModel::toggleProgress)
                .observeOn(schedulers.main)
                .subscribe({ container ->
                    pageCounter.incrementAndGet()
                    viewModel.showFoundSessions(container.paging.total)

                    val pageNumber = container.paging.page
                    val pagesCount = container.paging.pages
                    // Example: page 3 of 3 gives true, page 2 of 3 gives false, and pages 0
                    // (nothing found) also gives true.
                    val hasLoadedAll = pageNumber == pagesCount || pagesCount == 0

                    viewModel.hasLoadedAllItems = hasLoadedAll

                    // Wrapped with null in the second argument; review stats are kept apart in
                    // reviewsMap.
                    val result = container.programSnapshots.map { CoachingCatalogItemWrapper(it, null) }
                    snapshots.addAll(result)
                    viewModel.showItems(snapshots)
                    // Reviews are requested for the newly loaded page and for earlier ids still
                    // waiting for theirs; stats already received stay in reviewsMap.
                    loadReviews(result)

                    // Checks only this page, so an empty later page shows not-found even after
                    // earlier pages have filled the list.
                    if (result.isEmpty()) {
                        viewModel.showNotFound()
                    }
                }, { e ->
                    if (e is DCException) {
                        // A missing resource shows the empty state; other domain errors go to the
                        // shared error handler.
                        when (e.data) {
                            ErrorInfoSource.RESOURCE_NOT_FOUND -> viewModel.showNotFound()
                            else -> errorHandler.handle(e, "loadItems()")
                        }
                    } else {
                        // Any non-DCException error leaves the screen, which also releases the
                        // child program id.
                        back()
                    }
                })
                .unsubscribeOnDestroy()
        }
    }

    /**
     * Navigates to the selected session details
     */
    private fun openSessionDetails(modelId: String) {
        // Must run before navigating, since the session page is opened without arguments.
        coachingBundleInteractor.setSimpleSessionId(modelId)
        coachingFlowRouter.navigateTo(CoachingCatalogPages.SimpleSession)
    }

    private fun loadReviews(items: List<CoachingCatalogItemWrapper>) {
        // Replaces the previous review stream; stats already received stay in reviewsMap, and ids
        // it had not answered yet are requested again with this page.
        reviewStatsUpdateDisposable?.dispose()
        pendingReviewIds.addAll(items.map { it.snapshot.modelId })
        // Copied so that removeAll later drops only the ids sent here, not ids added by a later
        // page.
        val ids = pendingReviewIds.toList()
        reviewStatsUpdateDisposable = Single.fromCallable { ids }
            .flatMapPublisher { fetchReviews(it) }
            .subscribeOn(schedulers.computation)
            .observeOn(schedulers.main)
            .subscribe({
                // The first emission removes every id of this request from the pending set,
                // whether or not the map holds a key for it.
                pendingReviewIds.removeAll(ids)
                reviewsMap.putAll(it)
                viewModel.showReviews(reviewsMap)
            }, { errorHandler.handle(it, "loadReviews()") })
            .unsubscribeOnDestroy()
    }

    /**
     * The request must complete before observation of the same ids starts; a request error ends
     * the stream and reaches loadReviews' error handler.
     */
    private fun fetchReviews(ids: List<String>): Flowable<Map<String, DCReviewStats>> {
        return provider.requestReviewStats(DCResourceType.SESSION, ids)
            .andThen(provider.observeReviewStats(DCResourceType.SESSION, ids))
    }
}
