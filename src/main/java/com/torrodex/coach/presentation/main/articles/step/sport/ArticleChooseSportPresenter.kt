/*
 * Drives the sport and category choice step of the articles flow by feeding a view model from the
 * interactor's sport and category stream. On creation it subscribes to that stream, converts each
 * emission into card items and hands them to the view model on the main scheduler. Page requests
 * only trigger loading: their own callbacks ignore the result, and new data reaches the view
 * through the observed stream. When the view attaches, an analytics event is sent and a first page
 * is requested unless data has already been provided.
 */
package com.torrodex.coach.presentation.main.articles.step.sport

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.common.DCPaginationResponse
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.ArticlesInteractor
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.articles.step.ArticleChoosePresenter
import com.torrodex.coach.presentation.main.articles.step.ArticleChooseViewModel
import com.torrodex.coach.presentation.main.articles.step.adapter.item.ArticleCategoryCardConverter
import com.torrodex.coach.presentation.main.articles.step.adapter.item.ArticleCategoryItem
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import javax.inject.Inject

class ArticleChooseSportPresenter @Inject constructor(
    private val router: ArticlesOpinionsRouter,
    private val viewModel: ArticleChooseViewModel,
    private val articlesInteractor: ArticlesInteractor,
    private val articlesConverter: ArticleCategoryCardConverter,
    private val analytics: AnalyticsInteractor,
    schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : ArticleChoosePresenter(viewModel, router, schedulers, errorHandler, navigationManager, stateManager) {

    init {
        // The handler is set up with this view model and logger before any subscription below can
        // report an error through it.
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        observeArticles()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        analytics.triggerEvent(AnalyticsEventFactory.Advices.enteringList)
        // hasData becomes true after the first emission, so reattaching the view later does not
        // issue another request.
        if (!hasData) {
            refresh()
        }
    }

    override fun openNext(card: ArticleCategoryItem.Card) {
        when (card) {
            is ArticleCategoryItem.Card.Brand -> router.openChooserCategory(card.brand)
            is ArticleCategoryItem.Card.Theme -> router.openChooseArticle(card.id)
        }
    }

    override fun loadMore() = requestSportAndCategories()

    override fun refresh() = requestSportAndCategories(refresh = true)

    private fun observeArticles() {
        articlesInteractor.observeSports()
            .map { (sports, categories) -> DCPaginationResponse.convert(sports, articlesConverter::convertSport) to DCPaginationResponse.convert(categories, articlesConverter::convertCategory) }
            .observeOn(schedulers.main)
            .subscribe({ (sports, categories) ->
                provideData(sports, categories)
            }, {
                errorHandler.unexpected(it, "observeArticles()")
            })
            .unsubscribeOnDestroy()
    }

    private fun requestSportAndCategories(refresh: Boolean = false) {
        // Only one request runs at a time, so a loadMore or refresh during a running request is
        // dropped, even a refresh. Both callbacks clear the field so that later calls can proceed.
        if (requestSubscription != null) {
            return
        }

        log.debug("requestSportAndCategories() started")

        requestSubscription = articlesInteractor.requestNextArticlesPage(refresh)
            .observeOn(schedulers.main)
            .subscribe({
                // The emitted value is ignored here because the loaded page reaches the view
                // through observeArticles.
                log.debug("requestSportAndCategories() finished")
                errorStateEnabled = false
                requestSubscription = null
            }, {
                errorHandler.handle(it, "requestSportAndCategories()")
                requestSubscription = null
                errorStateEnabled = true
            })
            .unsubscribeOnDestroy()
    }

    private fun provideData(
        sport: DCPaginationResponse<ArticleCategoryItem.Card.Brand>,
        category: DCPaginationResponse<ArticleCategoryItem.Card.Theme>
    ) {
        viewModel.provideSports(sport.data)
        // Scrolling stays enabled while either list has more pages. For example, if sports are
        // finished but categories are not, the value is true.
        viewModel.provideInfiniteScrollState(!sport.isFinished || !category.isFinished)
        // Themes are shown only once all sport pages have been loaded
        if (sport.isFinished) {
            viewModel.provideThemes(category.data)
        }
        applyState()
        // This is set even when both lists are empty.
        hasData = true
    }
}
