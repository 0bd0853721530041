/*
 * Drives an advice list screen for one theme, `themeId`. It subscribes to the interactor's stream
 * of paginated advices and copies each emission into the view model. Separately, it fires page
 * requests whose success or failure only toggles the loading and error flags; the pages themselves
 * arrive through the observed stream. `requestSubscription` serves both as the loading flag and as
 * the guard against overlapping requests. Every setter that changes state recomputes the screen
 * state. On creation, the stream is subscribed before the first refresh request is issued.
 */
package com.torrodex.coach.presentation.main.articles.advice.list

import android.annotation.SuppressLint
import com.torrodex.coach.domain.common.DCPaginationResponse
import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.ArticlesInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.di.qualifier.ThemeId
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AdviceListPresenter @Inject constructor(
        @ThemeId private val themeId: String,
        private val viewModel: AdviceListViewModel,
        private val router: ArticlesOpinionsRouter,
        private val articlesInteractor: ArticlesInteractor,
        private val schedulers: SchedulersWrapper,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val isToolbarVisible: Boolean = true
    override val title = R.string.Articles_Section_title

    init {
        // Hands the view model and logger to the error handler before any request or stream can
        // fail and call into it.
        errorHandler.init(viewModel, log)
    }

    /**
     * Set after a failed page request and cleared after a successful one; the setter republishes
     * the screen state so the error view follows the flag.
     */
    private var errorStateEnabled: Boolean = false
        set(value) {
            field = value
            updateStateStatus()
        }

    /**
     * Non-null exactly while a page request is in flight, which is what the screen shows as
     * loading; the setter republishes the screen state on every change.
     */
    private var requestSubscription: Disposable? = null
        set(value) {
            field = value
            updateStateStatus()
        }

    private var observeSubscription: Disposable? = null

    /**
     * Each new page snapshot pushes three things: infinite scroll stays enabled only while
     * `isFinished` is false, then the total and the items. For example, a response with
     * `isFinished` true disables further `loadMore` triggers from the list.
     */
    private var advices: DCPaginationResponse<DCAdvice> = DCPaginationResponse()
        set(value) {
            field = value

            viewModel.provideInfiniteScrollState(!value.isFinished)
            viewModel.provideAdviceTotal(value.totalSize)
            viewModel.provideAdvices(value.data)

            updateStateStatus()
        }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        observeAdvices()
        refresh()
    }

    override fun back() {
        router.exit()
    }

    fun refresh() {
        requestNextPage(refresh = true)
    }

    fun loadMore() {
        requestNextPage()
    }

    fun onAdviceSelected(advice: DCAdvice) {
        router.openAdviceDetails(advice.uid)
    }

    /**
     * Request next page of advices for current [themeId].
     *
     * @param refresh - if true - cancels a running request and asks the interactor for a refresh
     */
    @SuppressLint("CheckResult")
    private fun requestNextPage(refresh: Boolean = false) {
        // A `loadMore` while a request is running is dropped, whereas a refresh goes on to cancel
        // the running request and start a new one.
        if (requestSubscription != null && !refresh) {
            return
        }
        // Cancels the running request on refresh so its callbacks cannot clear the flags set up
        // for the new request.
        requestSubscription?.dispose()
        val subscription = articlesInteractor.requestNextThemedAdvicesPage(themeId, refresh)
                .observeOn(schedulers.main)
                .subscribe(
                        {
                            errorStateEnabled = false
                            // Clearing the reference ends the loading state; the loaded advices
                            // are not handled here because they arrive through `observeAdvices`.
                            requestSubscription = null
                        },
                        { e ->
                            errorHandler.handle(e, "requestAdvices(theme: $themeId)")
                            errorStateEnabled = true
                            requestSubscription = null
                        }
                )

        // Tying the subscription to the presenter lifetime and storing it switches the screen into
        // loading until one of the callbacks clears it.
        requestSubscription = unsubscribeOnDestroy(subscription)
    }

    private fun updateStateStatus() {
        // Loading is derived solely from whether a request subscription is held, and error solely
        // from the flag.
        viewModel.provideScreenState(isLoading = requestSubscription != null, isError = errorStateEnabled)
    }

    @SuppressLint("CheckResult")
    private fun observeAdvices() {
        // Drops any earlier stream subscription so that only one subscriber writes into `advices`.
        observeSubscription?.dispose()
        observeSubscription = unsubscribeOnDestroy(
                articlesInteractor.observeThemedAdvices(themeId)
                        .observeOn(schedulers.main)
                        .subscribe(
                                { advices = it },
                                { e -> errorHandler.unexpected(e, "observeAdvices()") }
                        )
        )
    }
}
