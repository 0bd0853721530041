/*
 * Loads a theme's advices from AdviceRepository and publishes each page to the shared
 * AdvicePresenter view model. Fetching and receiving are split: requestAdvices only triggers
 * loads, while observeAdvices receives every page through observeCategory. A non-null
 * requestSubscription marks a request in flight; a refresh replaces it, while load-more calls are
 * dropped until it clears. Each change of that field or of loading, and each received page, pushes
 * the combined state to the view model.
 */
package com.torrodex.coach.articles.advicelist

import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.advice3.AdviceRepository
import com.torrodex.coach.articles.advice6.AdviceRouter
import com.torrodex.coach.articles.analytics4.HomeViewEvent
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.pagination.PaginationResponse
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import io.reactivex.disposables.Disposable
import com.geonaute.geonaute.R

/**
 * Presenter that loads and pages the advices of a theme.
 */
class AdviceListPresenter(
    private val themeId: String,
    private val viewModel: AdvicePresenter,
    private val router: AdviceRouter,
    private val articlesInteractor: AdviceRepository,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(
    errorHandler,
    navigationManager,
    stateManager
) {

    //------------------
    // Setup
    //------------------

    private var loading: Boolean = false
        set(value) {
            field = value
            // Every write republishes the state, so callers never have to update the view
            // themselves after changing this flag or the request.
            updateLoadingState()
        }
    private var requestSubscription: Disposable? = null
        set(value) {
            field = value
            updateLoadingState()
        }
    private var advicesSubscription: Disposable? = null
    /**
     * Keeps the last page received; it starts as an empty default response until observeCategory
     * emits.
     */
    private var advicesState = PaginationResponse<Advice>()

    init {
        // Error handling is bound to the shared view model before any request can fail.
        errorHandler.initialize(viewModel, logger)
    }

    //------------------
    // Lifecycle
    //------------------

    override val hasTitle: Boolean = true
    override val titleRes: Int = R.string.Articles_Section_title

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        // Observation starts before the first request, so pages produced by that refresh are
        // received.
        observeAdvices()
        refresh()
    }

    //------------------
    // Callbacks from click events in views
    //------------------

    fun openAdvice(advice: Advice) {
        // The advice is opened by its uid, and the advice catalog is passed as the source of the
        // navigation.
        router.openAdvice(advice.adviceUid, HomeViewEvent.AdviceCatalogSource)
    }

    override fun navigateBack() {
        router.navigateBack()
    }

    fun refresh() {
        // Passing true forces a new load and replaces any request still running.
        requestAdvices(true)
    }

    //------------------
    // Requests
    //------------------

    private fun requestAdvices(isRefresh: Boolean) {
        // If the presenter is already requesting and this operation is not a refresh we should ignore it.
        if (requestSubscription != null && !isRefresh) return

        // Cancel the running request
        requestSubscription?.dispose()

        // Load the theme's advices
        requestSubscription = articlesInteractor.loadCategory(themeId, isRefresh, false)
            .observeOn(schedulers.main)
            .subscribe(
                {
                    // On success only the request bookkeeping changes; the page itself arrives
                    // through observeAdvices, not this callback.
                    loading = false
                    // Clearing the field lets the next loadMore start a request.
                    requestSubscription = null
                },
                { error ->
                    errorHandler.handle(error, "requestAdvices(theme: $themeId)")
                    loading = true
                    // Cleared on failure as well, so a later loadMore or refresh can try again.
                    requestSubscription = null
                }
            )
            .subscribeOnDestroy()
    }

    fun loadMore() {
        // Ignored while any request is in flight, because isRefresh is false; for example
        // scrolling during a refresh loads nothing extra.
        requestAdvices(false)
    }

    //------------------
    // Observers
    //------------------

    private fun observeAdvices() {
        // Disposing the earlier observer means repeated calls never leave two streams updating the
        // view.
        advicesSubscription?.dispose()
        advicesSubscription = articlesInteractor.observeCategory(themeId)
            .observeOn(schedulers.main)
            .subscribe(
                { values ->
                    applyAdvicePage(values)
                },
                { error ->
                    errorHandler.reportUnexpected(error, "observeAdvices()")
                }
            )
            .subscribeOnDestroy()
    }

    //------------------
    // States management
    //------------------

    private fun applyAdvicePage(value: PaginationResponse<Advice>) {
        advicesState = value
        // Infinite scroll stays on only while more pages exist; for example a page with isLastPage
        // true disables it.
        viewModel.setInfiniteScroll(!value.isLastPage)
        viewModel.setTotal(value.totalSize)
        viewModel.setAdvices(value.items)
        // Recomputed after the new items are set, so the state reflects the current page.
        updateLoadingState()
    }

    private fun updateLoadingState() {
        // The first argument is true while a request is in flight; the second is the loading
        // field.
        viewModel.setState(requestSubscription != null, loading)
    }
}
