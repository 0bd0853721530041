/*
 * Drives the stored-sessions screen. When the view model attaches, it loads sessions from the
 * NoteStore, sorts them newest first, formats each into a StoredSession and publishes the list to
 * the view model on the main scheduler; failures go to the error handler. Construction binds the
 * error handler and reports an entering analytics event. Clicks navigate through the tab router or
 * open an info link through the articles router.
 */
package com.torrodex.coach.articles.fragment6

import com.torrodex.coach.presentation.main.coaching.personalized.home.AdapterFormatter

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.training.TrainingSession
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.advice6.AdviceRouter
import com.torrodex.coach.articles.y00.StateManager
import com.torrodex.coach.articles.contract.NoteStore
import com.torrodex.coach.presentation.model.pages.Pages2
import com.geonaute.geonaute.R

class StoredSessionsPresenter(
    private val gateway: NoteStore,
    private val viewModel: StoredSessionsViewModel,
    private val schedulers: SchedulersWrapper,
    private val articlesRouter: AdviceRouter,
    private val l10n: TextFormatter,
    private val analyticsInteractor: ProfileListener,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: StateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Taken once at construction from the provider's router; every navigation method here uses it.
     */
    private val tabRouter: TaggedNavigator

    init {
        errorHandler.bind(viewModel, logger)
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.PersonalisedSessions.personalisedSessionEntering())
        this.tabRouter = tabRouterProvider.router
    }

    /**
     * Each field goes through AdapterFormatter; a session without repetition gives a null
     * exerciseRepetition.
     */
    private fun TrainingSession.toStoredSession() = StoredSession(
        id,
        AdapterFormatter.getTitleResource(type),
        AdapterFormatter.formatDate(modificationDate),
        AdapterFormatter.formatAction(exercise.action, exercise.metric),
        AdapterFormatter.formatRest(exercise.restAmount, exercise.metric),
        AdapterFormatter.formatRepetitionShortcut(exercise.repetitions),
        repetition?.let { AdapterFormatter.formatRepetitions(it.repetitions) }
    )

    override fun onViewModelAttached2() {
        super.onViewModelAttached2()

        // Sorting and mapping run before observeOn, so only publishing and error handling move to
        // the main scheduler; the subscription is kept in the presenter's disposables.
        addToDisposables(
            gateway.loadNotes()
                .map { sessions ->
                    sessions.sortedWith(SessionDateComparator())
                        .map { it.toStoredSession() }
                }
                .observeOn(schedulers.main)
                .subscribe(
                    { viewModel.publishSessions(it) },
                    { errorHandler.handle(it, "onViewModelAttached") }
                )
        )
    }

    override fun isToolbarVisible() = false

    fun onCreateSessionClicked() {
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.PersonalisedSessions.personalisedSessionCreated())
        tabRouter.navigateTo(Pages2.WorkoutPage())
    }

    /**
     * Back exits through the tab router.
     */
    override fun navigateBack() {
        tabRouter.exit()
    }

    fun onSessionClicked(id: String) {
        tabRouter.navigateTo(Pages2.SessionPage(id))
    }

    fun showPersonalisedSessionsInfo() {
        // The link text is a localized string resource, converted from CharSequence to String
        // before it is opened.
        articlesRouter.openLink(l10n.getText(R.string.Personalised_Exercises_Personalized_sessions_more).toString())
    }

    // newest sessions first
    private class SessionDateComparator : Comparator<TrainingSession> {

        /**
         * The arguments to compareValues are swapped, which gives descending dates; sortedWith is
         * stable, so sessions with equal dates keep their load order.
         */
        override fun compare(first: TrainingSession, second: TrainingSession) =
            compareValues(second.modificationDate, first.modificationDate)
    }

}
