/*
 * Loads a paged list of sport brands and article themes and lets the user pick one. On creation it
 * subscribes to a repository stream of page pairs, converts them to catalog items and posts them
 * to the view model on the main scheduler. Load requests only tell the repository to fetch, and
 * their completion carries no data. The selection field blocks a second load while one is running,
 * and isLoaded decides whether attaching a view forces a reload.
 */
package com.torrodex.coach.articles.chooser

import com.torrodex.coach.articles.advice3.AdviceRepository
import com.torrodex.coach.articles.advice6.AdviceRouter
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.catalog4.CatalogItem
import com.torrodex.coach.articles.catalog4.CatalogItemFactory
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.pagination.PaginationResponse
import com.torrodex.coach.articles.sportchoice2.SportChoicePresenter
import com.torrodex.coach.articles.sportchoice2.SportChoiceViewModel
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

class ArticleChooseSportPresenter(
    private val router: AdviceRouter,
    private val viewModel: SportChoiceViewModel,

    private val articlesInteractor: AdviceRepository,
    private val articlesConverter: CatalogItemFactory,

    private val analyticsInteractor: ProfileListener,

    schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : SportChoicePresenter(viewModel, router, schedulers, errorHandler, navigationManager, stateManager) {

    init {
        // Links the error handler to this view model and the inherited logger before any
        // subscription can report errors.
        errorHandler.initialize(viewModel, logger)
    }

    /**
     * Begins observing sports and categories content.
     */
    private fun observeArticles() {
        // In each emission, first holds the brand page and second the theme page, and each is
        // converted item by item.
        articlesInteractor.observeBrands()
            .map { brands -> PaginationResponse.map(brands.first) { articlesConverter.toBrandItem(it) } to PaginationResponse.map(brands.second) { articlesConverter.toThemeItem(it) } }
            .observeOn(schedulers.getMain())
            .subscribe(
                { deliverArticles(it.first, it.second) },
                { e -> errorHandler.reportUnexpected(e, "observeArticles()") }
            )
            .subscribeOnDestroy()
    }

    /**
     * Starts propagating of list of loaded sports and categories.
     */
    private fun deliverArticles(sport: PaginationResponse<CatalogItem.ContentItem.BrandItem>, category: PaginationResponse<CatalogItem.ContentItem.ThemeItem>) {
        viewModel.postSports(sport.data)
        // Scrolling stays infinite while either list has more pages; for example, brands not on
        // their last page and themes on theirs gives true.
        viewModel.setInfiniteScroll(!sport.isLastPage || !category.isLastPage)

        // Themes are posted only after brands reach their last page, so theme data in earlier
        // emissions is ignored.
        if (sport.isLastPage) {
            viewModel.postThemes(category.data)
        }

        notifyViewModel()
        // onViewModelAttached checks this flag to skip the forced reload.
        isLoaded = true
    }

    /**
     * Requests sports and categories from data source.
     */
    private fun requestSportAndCategories(forceRefresh: Boolean = false) {
        // A non-null selection means a request is still running, so duplicate loadMore or retry
        // calls are dropped.
        if (selection != null) return

        logger.debug("requestSportAndCategories() started")
        selection = articlesInteractor.loadSports(forceRefresh)
            .observeOn(schedulers.getMain())
            .subscribe(
                { onSportsRequestFinished() },
                { e ->
                    errorHandler.handle(e, "requestSportAndCategories()")
                    // Cleared so that a later loadMore or retry can start again.
                    selection = null
                    onSelected(true)
                }
            )
            .subscribeOnDestroy()
    }

    private fun onSportsRequestFinished() {
        logger.debug("requestSportAndCategories() finished")
        onSelected(false)
        selection = null
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Subscribes once per presenter, separately from any view being attached.
        observeArticles()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()

        // The analytics event is sent on every attach, including re-attaches after the data has
        // loaded.
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.AdviceEvents.AdviceList.advicesEnteringList)

        if (!isLoaded) {
            onRetry()
        }
    }

    override fun loadMore() {
        // Paging requests do not force a refresh.
        requestSportAndCategories()
    }

    override fun onCardSelected(card: CatalogItem.ContentItem) {
        when (card) {
            is CatalogItem.ContentItem.BrandItem -> router.openBrand(card.brand)
            is CatalogItem.ContentItem.ThemeItem -> router.openCategory(card.id)
        }
    }

    override fun onRetry() {
        // A retry always forces a refresh, but it is still ignored while a request is running.
        requestSportAndCategories(true)
    }

}
