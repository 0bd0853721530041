/*
 * Drives a paged catalog screen. Each loadItems call requests the next page of session snapshots,
 * appends it to an accumulated list, and pushes the whole list, the total count and the
 * end-of-list flag to CatalogViewModel. Every page also requests reviews for its model ids,
 * together with any ids whose earlier request was cancelled or failed, and merges the results into
 * one map for the view model. Item clicks log an analytics event and open the session details
 * page.
 */
package com.torrodex.coach.articles.fragment12

import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.analytics4.HomeViewEvent
import com.torrodex.coach.presentation.model.wrapper.CoachingCatalogItemWrapper
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.articles.content.ContentType
import com.torrodex.coach.articles.contracts.CoachingInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.errorreport.ApiException
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.articles.screens.withProgress
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.geonaute.geonaute.R
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicInteger

class CatalogPresenter(
    private val catalogSnapshotsArguments: CatalogSnapshotsArguments,
    private val coachingInteractor: CoachingInteractor,
    private val viewModel: CatalogViewModel,
    private val analyticsInteractor: ProfileListener,
    private val schedulers: SchedulersWrapper,
    coachingNavigationDelegate: CatalogNavigator,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    private val navigator = coachingNavigationDelegate.navigator
    /**
     * Page number sent with the next request: getAndIncrement gives 1 on the first call, then 2,
     * 3, and so on, even when a request fails.
     */
    private val requestCounter = AtomicInteger(1)
    /**
     * Every item loaded so far across all pages; each new page is appended and the full list is
     * posted again.
     */
    private val items = mutableListOf<CoachingCatalogItemWrapper>()
    /**
     * Reviews merged from every finished request, keyed by model id; a later result for the same
     * id replaces the earlier one.
     */
    private val reviews = mutableMapOf<String, DCReviewStats>()
    /**
     * Model ids whose reviews have not arrived yet. They are requested again with the next page.
     */
    private val pendingReviewIds = linkedSetOf<String>()
    private var itemsDisposable: Disposable? = null
    private var reviewsDisposable: Disposable? = null

    init {
        errorHandler.initialize(viewModel, logger)
    }

    override val titleResId = R.string.Simple_Session_Select_sport_title

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        loadItems()
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.SimpleSessionEvents.getCatalogList())
    }

    override fun navigateBack() {
        runOnce { navigator.goBack() }
    }

    fun onModelClicked(modelId: String) {
        openModel(modelId)
    }

    private fun openModel(modelId: String) {
        analyticsInteractor.onProfileUpdated(
            AnalyticsEvents.SimpleSessionEvents.simpleSessionDetails(
                modelId,
                HomeViewEvent.SessionCatalogSource.CATALOG,
            ),
        )
        navigator.navigateTo(CoachingCatalogPages.SimpleSessionDetails(modelId))
    }

    fun loadItems() {
        // A page request is still running
        if (itemsDisposable?.isDisposed == false) return

        itemsDisposable = coachingInteractor.getSimpleSessionSnapshots(
            catalogSnapshotsArguments.brand,
            catalogSnapshotsArguments.goalId,
            requestCounter.getAndIncrement(),
        ).withProgress(viewModel::toggleProgress)
            .observeOn(schedulers.main)
            .Z({ snapshotContainer ->
                viewModel.setTotalCount(snapshotContainer.paging.total)
                // For example, loaded 40 and size 40 gives true, loaded 20 and size 40 gives
                // false, and size 0 gives true whatever loaded is.
                viewModel.hasLoadedAllItems =
                    snapshotContainer.paging.loaded == snapshotContainer.paging.size ||
                        snapshotContainer.paging.size == 0
                val loadedItems =
                    snapshotContainer.programSnapshots.map { CoachingCatalogItemWrapper(it, null) }
                items.addAll(loadedItems)
                viewModel.setItems(items)
                // Only this page's items are passed; loadReviews itself adds the ids still pending
                // from earlier requests.
                loadReviews(loadedItems)

                if (loadedItems.isEmpty()) {
                    viewModel.setNotFound()
                }
            }, { error ->
                when {
                    // An ApiException with RESOURCE_NOT_FOUND shows the not-found state, other
                    // ApiExceptions go to the error handler, and any other error leaves the screen
                    // through navigateBack.
                    error is ApiException -> when (error.errorCode) {
                        ErrorInfoSource.RESOURCE_NOT_FOUND -> viewModel.setNotFound()
                        else -> errorHandler.handle(error, "loadItems()")
                    }
                    else -> navigateBack()
                }
            })
            .subscribeOnDestroy()
    }

    private fun fetchReviews(ids: List<String>) =
        coachingInteractor.requestSimpleSessionSnapshots(ContentType.SIMPLE_SESSION, ids)
            .f(
                coachingInteractor.requestSimpleSessionReviews(
                    ContentType.SIMPLE_SESSION,
                    ids,
                ),
            )

    private fun loadReviews(list: List<CoachingCatalogItemWrapper>) {
        // An unfinished reviews request for an earlier page is cancelled, and its ids are
        // requested again with this page. Reviews it already merged stay in the map.
        reviewsDisposable?.dispose()
        // The linked set keeps request order and drops ids that are already pending, so no id is
        // sent twice in one request.
        pendingReviewIds.addAll(list.map { it.catalogSnapshot.modelId })
        // The copy is taken now so that success removes only the ids this request carried.
        // Example: page 1 sends a and b and is cancelled by page 2 with c and d, which then sends
        // a, b, c and d.
        val ids = pendingReviewIds.toList()
        reviewsDisposable = Single.fromCallable { ids }
            .G(::fetchReviews)
            .subscribeOn(schedulers.computation)
            .observeOn(schedulers.main)
            .e1({ reviewsMap ->
                pendingReviewIds.removeAll(ids)
                reviews.putAll(reviewsMap)
                viewModel.setReviews(reviews)
            }, {
                // On failure the ids stay in pendingReviewIds and are requested again with the
                // next page.
                errorHandler.handle(it, "loadReviews()")
            })
            .subscribeOnDestroy()
    }
}
