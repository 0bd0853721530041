/*
 * Runs the debug log screen. On creation it loads the dates that have LOG exports and pushes them
 * to DebugLogPresenter on the main thread. When a day is picked, it requests that day's archive,
 * locks the screen while the request runs, and opens a share page with the result attached. Errors
 * from the date list go to the error handler, while archive errors are logged and shown as a
 * message. The view gets state only through the DebugLogPresenter setters.
 */
package com.torrodex.coach.articles.debuglog

import com.torrodex.coach.presentation.debug.log.DebugLogPresenter

import com.torrodex.coach.articles.contract.ExportService
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.ProgramDataStore
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import kotlin.collections.CollectionsKt
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.sharing.LogAttachment
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.RouterPages
import com.torrodex.coach.presentation.model.pages.SettingsPages
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import org.joda.time.LocalDate

class ArchivePresenter @Inject constructor(
    private val viewModel: DebugLogPresenter,
    private val debugLoggingInteractor: ProgramDataStore,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * The error handler is bound to the view model and logger in the constructor, before
     * onPresenterCreated starts any stream that can report through it.
     */
    init {
        errorHandler.initialize(viewModel, logger)
    }

    /**
     * Holds only the current archive request, so clearing it cancels an unfinished earlier pick.
     */
    private val subscriptions = CompositeDisposable()
    private val autoSubscribe = true
    private var resumeAllowed = false

    override fun isDispatchEnabled() = autoSubscribe
    override fun isToolbarVisible() = resumeAllowed

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // LOG dates pass through CollectionsKt.h0 and then CollectionsKt.V0, then switch to the main thread before
        // reaching the view state.
        val logsObservable = debugLoggingInteractor.getProgramDates(ExportService.ExportType.LOG)
            .map { dates -> CollectionsKt.h0(dates) }
            .map { dates -> CollectionsKt.V0(dates) }
            .observeOn(schedulers.main)

        // The date stream's failures are passed to the error handler under the label
        // observeFolder(LOG) instead of reaching the view.
        logsObservable.subscribe(
            { viewModel.setAvailableDays(it) },
            { errorHandler.handle(it, "observeFolder(LOG)") }
        ).subscribeOnDestroy()
    }

    override fun navigateBack() {
        navigatorByTag(SettingsPages).exit()
    }

    fun onDaySelected(day: LocalDate) {
        // Clearing disposes any pending request first, and that request's doFinally posts unlocked
        // before the new doOnSubscribe posts locked, so the lock ends in the new request's state.
        subscriptions.clear()
        // On failure the message names the day and only the exception's simple class name, and on
        // success the archive file is wrapped with a fixed subject and handed to the share page.
        subscriptions += debugLoggingInteractor.getProgramForDate(day)
            .observeOn(schedulers.main)
            .doOnSubscribe { viewModel.setLocked(true) }
            .doFinally { viewModel.setLocked(false) }
            .subscribeBy(
                onError = { error ->
                    logger.warn("can't archive logs", error)
                    viewModel.showMessage("error during post $day: ${error.javaClass.simpleName}")
                },
                onSuccess = { result ->
                    logger.warn("created zip archive ${result.name}")
                    val message = "Please find logs of $day in attached file"
                    val attachment = LogAttachment(result, subject = "TrainingApp V2 Android - LOG", message = message)
                    navigator.navigate(RouterPages.ShareLogPage(attachment))
                }
            ).subscribeOnDestroy()
    }
}
