/*
 * Loads a coaching program catalog page by page for a brand and goal, appends each page to one
 * accumulated list that is handed to the view model, then fetches review statistics for only the
 * programs of the page just received. Alongside, it observes the user's underway programs and
 * passes their ids to the view model, falling back to an empty list on error. A program click
 * records an analytics event before navigating to that program's details. A shared page counter
 * advances on every load, and a stored subscription keeps a new page request from starting while
 * the previous one has not been disposed.
 */
package com.torrodex.coach.articles.catalog3

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.analytics4.HomeViewEvent
import com.torrodex.coach.articles.cache2.ArticleFeedSource
import com.torrodex.coach.articles.catalog.CatalogItemWrapper
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.articles.contracts.CoachingInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.extensions.styleLoadingAndErrors
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import io.reactivex.Single
import com.torrodex.coach.articles.errorreport.ApiException
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import io.reactivex.disposables.Disposable
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.content.ContentType
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.geonaute.geonaute.R
import java.util.concurrent.atomic.AtomicInteger

class CoachingCatalogPresenter(
    private val arguments: CatalogSnapshotsArguments,
    private val coachingInteractor: CoachingInteractor,
    private val viewModel: SessionsPresenter,
    private val analyticsInteractor: ProfileListener,
    private val personalizedDataInteractor: ArticleFeedSource,
    private val schedulers: SchedulersWrapper,
    coachingNavigationDelegate: CatalogNavigator,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    override val titleResId: Int = R.string.Program_Catalog_Title

    init {
        errorHandler.initialize(viewModel, logger)
    }

    private val navigationDelegate = coachingNavigationDelegate.flowNavigator
    /**
     * Grows across pages and is never cleared, so each setItems call receives every item loaded so
     * far, not just the latest page.
     */
    private val loadedItems: MutableList<CatalogItemWrapper> = mutableListOf()
    /**
     * getAndIncrement returns the current value before adding one, so the first load asks for page
     * 1, the next for page 2, and so on.
     */
    private val requestPage = AtomicInteger(1)

    private var reviewsDisposable: Disposable? = null
    private var programsDisposable: Disposable? = null

    /**
     * Starts the first page load and the underway-program observation, then records that the
     * catalog list was shown.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()
        loadPrograms()
        observeProgramIds()
        analyticsInteractor.trackEvent(AnalyticsEvents.ProgramEvents.catalogList)
    }

    fun onProgramClicked(id: String) = openProgram(id)

    private fun loadReviews(items: List<CatalogItemWrapper>) {
        // Disposing the earlier review request keeps a slower response for an older page from
        // overwriting reviews set for a newer one.
        reviewsDisposable?.dispose()
        // The id mapping runs on the computation scheduler given by subscribeOn, and the result is
        // delivered on the main scheduler.
        Single.fromCallable { items.map { it.catalogSnapshot.modelId } }
            .G { fetchReviews(it) }
            .subscribeOn(schedulers.computation)
            .observeOn(schedulers.main)
            .e1({ map ->
                viewModel.setReviews(map)
            },{error->
                errorHandler.handle(error, "loadReviews()")
            })
            .addToDisposables()
            .also { reviewsDisposable=it }
    }

    /**
     * Both interactor calls receive the same PROGRAM content type and the same list of model ids.
     */
    private fun fetchReviews(it: List<String>) =
        coachingInteractor.requestReviews(ContentType.PROGRAM, it)
            .f(coachingInteractor.getReviews(ContentType.PROGRAM, it))

    /**
     * The observed programs are reduced to their ids; an error clears the underway list instead of
     * reporting it.
     */
    private fun observeProgramIds() {
        personalizedDataInteractor.observeUnderwayPrograms()
            .A0 { it.map { it.id } }
            .observeOn(schedulers.main)
            .e1({ viewModel.setUnderwayPrograms(it) },
                       { viewModel.setUnderwayPrograms(listOf()) }
            )
            .addToDisposables()
    }

    private fun openProgram(id: String) {
        runUnlessBlocked {
            analyticsInteractor.trackEvent(
                AnalyticsEvents.ProgramEvents
                    .programDetails(id, HomeViewEvent.ProgramCatalogSource.catalog)
            )
            navigationDelegate.navigateTo(CoachingCatalogPages.ProgramDetails(id))
        }
    }

    fun loadPrograms() {
        // Returns early while the previous page's subscription is still undisposed, so repeated
        // calls cannot request two pages at once or skip a page number.
        if (programsDisposable?.isDisposed == false) return

        coachingInteractor.getPrograms(arguments.brand, arguments.goalId, requestPage.getAndIncrement())
            .styleLoadingAndErrors(viewModel::toggleProgress)
            .observeOn(schedulers.main)
            .Z({
                           // totalCount is the size of the whole catalog, not of this page; for
                           // example, page 2 with pageCount 5 keeps loadedAllItems false.
                           viewModel.setSessionCount(it.paging.totalCount)
                           // everything is loaded on the last page or when there are no pages
                           viewModel.setLoadedAllItems(
                               it.paging.page == it.paging.pageCount || it.paging.pageCount == 0
                           )
                           val items = it.programSnapshots
                               .map { CatalogItemWrapper(it, null) }
                           // apply appends the new page and returns the same list instance.
                           viewModel.setItems(loadedItems.apply { addAll(items) })
                           // Only the new page's items are sent, so reviews are fetched once per
                           // page.
                           loadReviews(items)
                           // The empty state depends only on this page being empty, even if
                           // earlier pages returned items.
                           if (items.isEmpty()) viewModel.showEmptyState()
                       },
                       {
                           // RESOURCE_NOT_FOUND shows the empty state, other API errors go to the
                           // error handler, and any non-API error leaves the screen.
                           if (it is ApiException) {
                               if (it.errorCode == ErrorInfoSource.RESOURCE_NOT_FOUND) viewModel.showEmptyState()
                               else errorHandler.handle(it, "loadPrograms()")
                           }
                           else navigateBack()
                       })
            .addToDisposables()
            .also { programsDisposable=it }
    }

    override fun navigateBack() {
        // Exiting is wrapped in runOnce, so a repeated back request does not call exit twice.
        runOnce { navigationDelegate.exit() }
    }
}
