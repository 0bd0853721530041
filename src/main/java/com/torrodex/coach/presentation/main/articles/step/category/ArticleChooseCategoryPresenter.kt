/*
 * Presents the category step of article selection for one brand, showing its categories and
 * sending a chosen category's id to the router. Category data reaches the view only through the
 * stream that observeCategories subscribes to when the presenter is created. requestCategories
 * merely asks the interactor to load a page, and those results arrive on that same stream. The
 * sport title is computed once in init. The hasData, requestSubscription and errorStateEnabled
 * fields, shared with the base presenter, control when a reload is started and when the error
 * state is shown.
 */
package com.torrodex.coach.presentation.main.articles.step.category

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.common.DCPaginationResponse
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.ArticlesInteractor
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.articles.step.ArticleChoosePresenter
import com.torrodex.coach.presentation.main.articles.step.ArticleChooseViewModel
import com.torrodex.coach.presentation.main.articles.step.adapter.item.ArticleCategoryCardConverter
import com.torrodex.coach.presentation.main.articles.step.adapter.item.ArticleCategoryItem
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import io.reactivex.functions.Function

import javax.inject.Inject

class ArticleChooseCategoryPresenter
@Inject constructor(
        private val brand: DCBrand,
        private val router: ArticlesOpinionsRouter,
        private val viewModel: ArticleChooseViewModel,
        private val articlesInteractor: ArticlesInteractor,
        private val articlesConverter: ArticleCategoryCardConverter,
        schedulers: SchedulersWrapper,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager
) : ArticleChoosePresenter(viewModel, router, schedulers, errorHandler, navigationManager, stateManager) {

    // Read only by steps, log and error tags, so computing it once in init is enough for the
    // presenter's lifetime.
    private val sportName: String

    init {
        errorHandler.init(viewModel, log)
        sportName = articlesConverter.convertSport(brand).title
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        observeCategories()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()

        viewModel.provideSteps(sportName)

        // hasData becomes true only inside the observe callback, so each attach refreshes until
        // the first page has arrived.
        if (!hasData) {
            refresh()
        }
    }

    // A Brand card throws an Error, and a Theme card opens the article list for that category's
    // id.
    override fun openNext(card: ArticleCategoryItem.Card) {
        // Used as an expression so that every card type has to be handled
        @Suppress("UNUSED_VARIABLE")
        val handled: Unit = when (card) {
            is ArticleCategoryItem.Card.Brand -> throw Error("Sport shouldn't be clicked at Step 2")
            is ArticleCategoryItem.Card.Theme -> router.openChooseArticle(card.id)
        }

        log.debug("openNext theme: {}", card)
    }

    override fun loadMore() {
        requestCategories(false)
    }

    override fun refresh() {
        requestCategories(true)
    }

    // Converts every emitted page to cards on the source thread and switches to the main thread
    // only to update the view model.
    private fun observeCategories() {
        articlesInteractor.observeCategories(brand)
                .map { response -> DCPaginationResponse.convert(response, Function(articlesConverter::convertCategory)) }
                .observeOn(schedulers.main)
                .subscribe(
                        { response ->
                            viewModel.provideThemes(response.data)
                            // When a page reports isFinished, infinite scroll is switched off, so
                            // loadMore stops being triggered.
                            viewModel.provideInfiniteScrollState(!response.isFinished)
                            applyState()
                            hasData = true
                        },
                        { e -> errorHandler.unexpected(e, "observeCategories($sportName)") }
                )
                .unsubscribeOnDestroy()
    }

    private fun requestCategories(refresh: Boolean) {
        // Only one request can run at a time, so a refresh that arrives while a loadMore is
        // running is dropped, not queued.
        if (requestSubscription != null)
            return

        log.debug("requestCategories(${brand.sportId}) started")
        // Completion carries no data, because new categories reach the view through the
        // observeCategories stream.
        requestSubscription = articlesInteractor.requestNextArticlesCategoryPage(brand, refresh)
                .observeOn(schedulers.main)
                .subscribe(
                        {
                            log.debug("requestCategories($brand) finished")
                            // Clearing the handle on both success and failure lets the next
                            // loadMore or refresh start.
                            requestSubscription = null
                            errorStateEnabled = false
                        },
                        { e ->
                            errorHandler.handle(e, "requestCategories($sportName) failed")
                            requestSubscription = null
                            // Switches on the error state after a failed request, and the next
                            // successful request switches it off again.
                            errorStateEnabled = true
                        }
                ).unsubscribeOnDestroy()
    }
}
