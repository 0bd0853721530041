/*
 * Drives the category step for one brand. A long-lived subscription to the brand's category stream
 * converts each page into theme items and writes them to the shared view model. Load and retry
 * only trigger repository loads, and their results arrive through that stream. The loaded flag
 * gates the first load. The selection field keeps a single load in flight and is cleared on
 * success or failure.
 */
package com.torrodex.coach.articles.cu

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.catalog4.CatalogItem
import com.torrodex.coach.articles.catalog4.CatalogItemFactory
import com.torrodex.coach.articles.advice3.AdviceRepository
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.articles.pagination.DataPage
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.advice6.AdviceRouter
import com.torrodex.coach.articles.y00.StateManager
import com.torrodex.coach.articles.sportchoice2.SportChoicePresenter
import com.torrodex.coach.articles.sportchoice2.SportChoiceViewModel

/**
 * Second chooser step: shows the article categories of [brand] and opens the clicked one.
 */
class CategoryChooserPresenter(
        private val brand: DCBrand,
        private val router: AdviceRouter, private val viewModel: SportChoiceViewModel,
        private val articlesInteractor: AdviceRepository, private val articlesConverter: CatalogItemFactory,
        schedulers: SchedulersWrapper, errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationHub, stateManager: StateManager
) : SportChoicePresenter(viewModel, router, schedulers, errorHandler, navigationManager, stateManager) {

    /**
     * Declaration order makes this run before categoryName is computed, so the error handler is
     * bound before onPresenterCreated opens any subscription.
     */
    init {
        errorHandler.initialize(viewModel, logger)
    }

    /**
     * Computed once at construction. It serves as the view title and as the label in log and error
     * messages.
     */
    private val categoryName = articlesConverter.toBrandItem(brand).title

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // The subscription is added to the disposables, so it ends together with the presenter's
        // other subscriptions.
        observeCategories()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        viewModel.sportName = categoryName
        // The title is set on every attach. A reset load is requested only while no page has
        // arrived from the stream.
        if (!loaded) onRetry()
    }

    /**
     * Continues paging without a reset, unlike onRetry.
     */
    override fun loadMore() = requestCategories()

    override fun onRetry() = requestCategories(true)

    override fun openNext(card: CatalogItem.ContentItem) {
        // A BrandItem belongs to the first step, so it throws Error, which is not an Exception
        // subclass.
        when (card) {
            is CatalogItem.ContentItem.BrandItem -> throw Error("Sport shouldn't be clicked at Step 2")
            is CatalogItem.ContentItem.ThemeItem -> router.openCategory(card.id)
        }
        logger.debug("openNext theme: {}", card)
    }

    private fun observeCategories() {
        articlesInteractor.observeBrandCategories(brand)
                .map { response -> DataPage.map(response) { articlesConverter.toThemeItem(it) } }
                .observeOn(schedulers.main)
                .subscribe(
                        {
                            viewModel.items = it.data
                            // An isLast of false means more pages exist, so load more stays
                            // enabled.
                            viewModel.loadMoreAvailable = !it.isLast
                            onItemsLoaded()
                            // This is set only after a page is shown, so a failed first load
                            // leaves later attaches retrying.
                            loaded = true
                        },
                        { errorHandler.reportUnexpected(it, "observeCategories($categoryName)") }
                )
                .also { addToDisposables(it) }
    }

    // Only one request runs at a time; the pending one is kept in [selection].
    private fun requestCategories(reset: Boolean = false) {
        if (selection != null) return
        logger.debug("requestCategories(${brand.code}) started")
        // The loaded data is not read here. It reaches the view model only through
        // observeBrandCategories.
        articlesInteractor.loadBrand(brand, reset)
                .observeOn(schedulers.main)
                .subscribe(
                        {
                            logger.debug("requestCategories($brand) finished")
                            // This is cleared before onSelected, so a request started from that
                            // callback gets past the guard.
                            selection = null
                            onSelected(false)
                        },
                        {
                            errorHandler.handle(it, "requestCategories($categoryName) failed")
                            selection = null
                            // The flag is true only on failure, after the error handler has run.
                            onSelected(true)
                        }
                )
                .also { selection = addToDisposables(it) }
    }
}
