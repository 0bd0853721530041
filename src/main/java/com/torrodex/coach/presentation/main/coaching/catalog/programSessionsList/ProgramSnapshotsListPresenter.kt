/*
 * Drives a paged list of coaching program snapshots. Each load reads the brand and id from the
 * bundle interactor's programs catalog, asks the provider for the current page, appends the
 * results to a local cache and pushes the whole list to the view model. After each page, review
 * stats for that page's programs are requested and then observed on a separate subscription. A
 * third stream reports which programs are underway. Loading starts in onPresenterCreated and
 * continues through later loadPrograms calls, while back and item clicks go through the coaching
 * flow router.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSessionsList

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.CoachingProvider
import com.torrodex.coach.domain.coaching.CoachingBundleInteractor
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.domain.error.strategy.DCException
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.personalized.PersonalizedDataInteractor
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
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

class ProgramSnapshotsListPresenter @Inject constructor(
    private val provider: CoachingProvider,
    private val viewModel: ProgramSnapshotsListViewModel,
    private val analytics: AnalyticsInteractor,
    private val personalizedDataInteractor: PersonalizedDataInteractor,
    private val schedulers: SchedulersWrapper,
    coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
    coachingBundleProvider: CoachingBundleProvider,
    coachingBundleParameters: CoachingBundleParameters,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val title = R.string.Program_Catalog_Title

    private var loadItemsSubscription: Disposable? = null
    /**
     * The interactor is chosen by the bundle parameters' key, and program ids are set on and
     * released from this one instance.
     */
    private val coachingBundleInteractor: CoachingBundleInteractor = coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)
    private val coachingFlowRouter = coachingNavigationDelegate.coachingRouter

    private var reviewStatsUpdateDisposable: Disposable? = null

    /**
     * Grows with every page and is not cleared here, so each showItems call receives every page
     * loaded so far.
     */
    private val snapshots = mutableListOf<CoachingCatalogItemWrapper>() // cache of loaded programs
    /**
     * Pages are numbered from 1; the counter advances to 2, 3… only after a page arrives.
     */
    private val pageCounter = AtomicInteger(1)

    init {
        errorHandler.init(viewModel, log)
    }

    /* lifecycle callbacks */

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        loadPrograms()
        observeUnderwayPrograms()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        analytics.triggerEvent(AnalyticsEventFactory.Program.catalogList)
    }

    /**
     * Releases the child program id before leaving the flow; a load that fails with a
     * non-DCException also ends up here.
     */
    override fun back() = safeExit {
        coachingBundleInteractor.releaseChildProgramId()
        coachingFlowRouter.exit()
    }

    /* internal logic */

    fun handleItemClick(modelId: String) = openDetails(modelId)

    fun loadPrograms() {
        // A new load starts only when there is no previous subscription or it reports disposed;
        // otherwise the call does nothing, so the same page is not requested twice at once.
        if (loadItemsSubscription?.isDisposed != false) {
            // each load requests the next page
            loadItemsSubscription = unsubscribeOnDestroy(coachingBundleInteractor.programsCatalog
                .flatMap { (brand, id) -> provider.getProgramSnapshots(brand, id, pageCounter.get()) }
                .applyStatusUpdates(viewModel::toggleProgress)
                .observeOn(schedulers.main)
                .subscribe(
                    { response ->
                        pageCounter.incrementAndGet()
                        viewModel.showFoundSessions(response.paging.total)

                        // The counter was just advanced, so page 1 arriving makes the next call
                        // ask for page 2. The last page is reached when page equals pages, for
                        // example page 3 of 3, and pages of 0 also counts as complete.
                        viewModel.hasLoadedAllItems = response.paging.page == response.paging.pages ||
                                response.paging.pages == 0 // total 0 programs in catalog

                        val wrappers = response.programSnapshots.map { CoachingCatalogItemWrapper(it, null) }

                        // The view model gets the accumulated list, for example page 1 plus page
                        // 2, rather than the new page alone.
                        viewModel.showItems(snapshots.apply { addAll(wrappers) })

                        // Only the new page's wrappers are passed, so review stats are fetched for
                        // their model ids alone.
                        loadReviews(wrappers)

                        // not found message on empty programs
                        if (wrappers.isEmpty()) viewModel.showNotFound()
                    },
                    { error ->
                        when (error) {
                            is DCException -> {
                                // A not-found error shows the empty state instead of an error, and
                                // other DCExceptions go to the handler.
                                if (error.data == ErrorInfoSource.RESOURCE_NOT_FOUND)
                                    viewModel.showNotFound()
                                else
                                    errorHandler.handle(error, "loadPrograms()")
                            }
                            else -> back()
                        }
                    }
                ))
        }
    }

    private fun loadReviews(items: List<CoachingCatalogItemWrapper>) {
        // Any earlier review stream is disposed before one starts for the new items.
        reviewStatsUpdateDisposable?.dispose()
        // Ids are mapped on the computation scheduler, and results are delivered on main.
        reviewStatsUpdateDisposable = unsubscribeOnDestroy(Single
            .fromCallable { items.map { it.snapshot.modelId } }
            .flatMapPublisher { fetchReviews(it) }
            .subscribeOn(schedulers.computation)
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.showReviews(it) },
                { errorHandler.handle(it, "loadReviews()") }
            ))
    }

    /* helpers */

    private fun openDetails(id: String) = checkBlockAnd {
        // The program id is stored before navigation, so the selection is in place when the
        // Program page opens.
        coachingBundleInteractor.setProgramId(id)
        coachingFlowRouter.navigateTo(CoachingCatalogPages.Program)
    }

    /**
     * Sends the review stats request first, then switches to observing stats for the same ids;
     * observation starts only after the request completes, and a failed request errors the stream.
     */
    private fun fetchReviews(ids: List<String>): Flowable<Map<String, DCReviewStats>> =
        provider.requestReviewStats(DCResourceType.PROGRAM, ids)
            .andThen(provider.observeReviewStats(DCResourceType.PROGRAM, ids))

    /**
     * Maps each underway program to its preview id; on error the view model gets an empty list and
     * the stream ends.
     */
    private fun observeUnderwayPrograms() {
        unsubscribeOnDestroy(personalizedDataInteractor.observeProgramsUnderway()
            .map { it.map { it.preview.id } }
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.showUnderway(it) },
                { viewModel.showUnderway(emptyList()) }
            ))
    }

}
