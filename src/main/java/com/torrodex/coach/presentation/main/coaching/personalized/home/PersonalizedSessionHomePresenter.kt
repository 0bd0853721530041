/*
 * Loads stored personalized sessions from the gateway once the view model is attached, turns each
 * into a flat StoredSession row sorted newest first, and hands the list to the view model on the
 * main scheduler. Navigation to the editor, to one session or back goes through the tab host
 * router, and the more-info page goes through the articles router.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.home

import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSession
import com.torrodex.coach.domain.gateways.PersonalizedSessionGateway
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.MainTabPages
import javax.inject.Inject

class PersonalizedSessionHomePresenter
@Inject constructor(
    private val gateway: PersonalizedSessionGateway,
    private val viewModel: PersonalizedSessionHomeViewModel,
    private val schedulers: SchedulersWrapper,
    private val articlesRouter: ArticlesOpinionsRouter,
    private val l10n: L10n,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager)  {

    init {
        // Binds the error handler to this view model and logger during construction, before
        // onViewModelAttached starts the subscription whose errors it receives.
        errorHandler.init(viewModel, log)
    }

    private val tabHostRouter = tabRouterProvider.tabHostRouter

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // Sorting by dateTime descending puts a session modified later before one modified
        // earlier. Stream errors are reported with the tag onViewModelAttached, and the
        // subscription is released through unsubscribeOnDestroy.
        gateway.storedSessions
            .map { sessions ->
                sessions.map { it.toStoredSession() }.sortedByDescending { it.dateTime }
            }
            .observeOn(schedulers.main)
            .subscribe(
                viewModel::showStoredSessions,
                { errorHandler.handle(it, "onViewModelAttached") }
            )
            .unsubscribeOnDestroy()
    }

    override fun back() = tabHostRouter.exit()

    fun onCreateClicked() = tabHostRouter.navigateTo(MainTabPages.PersonalizedSessionEditor())

    fun onItemClick(id: String) = tabHostRouter.navigateTo(MainTabPages.PersonalizedSession(id))

    // A session with a null repetition gets 0 for exerciseRepetitions rather than null. The
    // exercise's own repetition value goes to the repetitions field.
    private fun PersonalizedSession.toStoredSession() = StoredSession(
        id,
        modificationDate,
        type,
        exercise.action,
        exercise.rest,
        exercise.repetition,
        repetition?.repetitionsCount ?: 0,
        exercise.metric,
        brand.sportId
    )

    override val isToolbarVisible = false

    // Passes the resolved text of the localized string resource, not its resource id, to the
    // advice details screen.
    fun openMore() = articlesRouter.openAdviceDetails(
        l10n.resolveString(
        R.string.Personalised_Exercises_Personalized_sessions_more
    ).toString()
    )
}
