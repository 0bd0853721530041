/*
 * Feeds the debug log screen. On creation it observes the days that have LOG files, drops
 * duplicates, sorts them newest first and posts them to the view model on the main scheduler. When
 * a day is picked, it asks the interactor to prepare that day's logs and locks the view while the
 * work runs. On success it opens the global email page with the produced file. On failure it logs
 * the error and shows a system message naming the exception class. Both subscriptions are
 * registered with unsubscribeOnDestroy.
 */
package com.torrodex.coach.presentation.debug.log

import com.torrodex.coach.domain.gateways.FileSystemGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.DebugLoggingInteractor
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.navigator.arguments.EmailLogFileArguments
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.DeveloperDebugScreenPages
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import org.joda.time.LocalDate
import ru.terrakok.cicerone.Router
import javax.inject.Inject

class DebugLogPresenter @Inject constructor(
    private val viewModel: DebugLogViewModel,
    private val debugLoggingInteractor: DebugLoggingInteractor,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager,
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    private val debugRouter: Router get() = getRouter(DeveloperDebugScreenPages)

    override val hasImpactOnAppearance = true

    override var isToolbarVisible = false

    /**
     * Holds only the archive job currently in flight, separate from the day list subscription.
     */
    private val work = CompositeDisposable()

    /**
     * Connects the error handler to this view model and logger at construction, before any
     * subscription can report through it.
     */
    init {
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // For example, [day2, day1, day2] becomes [day2, day1] after distinct and then [day2,
        // day1] after the descending sort. Errors go to errorHandler, which ends the stream.
        debugLoggingInteractor.observeAvailableDays(FileSystemGatewayApi.Type.LOG)
            .map { it.distinct() }
            .map { it.sortedDescending() }
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.showAvailableDays(it) },
                { errorHandler.handle(it, "observeFolder(LOG)") }
            )
            .also { unsubscribeOnDestroy(it) }
    }

    override fun back() {
        getRouter(DeveloperDebugScreenPages).exit()
    }

    fun onDaySelected(day: LocalDate) {
        // Disposes any earlier archive, so a second tap cancels the first before a new one starts.
        work.clear()

        // doFinally runs on success, error and disposal, so a cancelled archive also calls
        // lock(false). The disposable is kept in work for cancellation and also in
        // unsubscribeOnDestroy.
        work += debugLoggingInteractor.prepareLogs(day)
            .observeOn(schedulers.main)
            .doOnSubscribe { viewModel.lock(true) }
            .doFinally { viewModel.lock(false) }
            .subscribeBy(
                onError = {
                    log.warn("can't archive logs", it)
                    viewModel.showSystemMessage("error during post $day: ${it::class.java.simpleName}")
                },
                onSuccess = {
                    log.warn("created zip archive ${it.name}")

                    val args = EmailLogFileArguments(
                        descriptor = it,
                        subject = "DecatCoach V2 Android - LOG",
                        message = "Please find logs of $day in attached file"
                    )
                    globalRouter.navigateTo(GlobalRouterPages.EmailDebugFile(args))
                }
            ).also { unsubscribeOnDestroy(it) }

    }

}
