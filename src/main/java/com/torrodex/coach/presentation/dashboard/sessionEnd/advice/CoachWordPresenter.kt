/*
 * Runs the end-of-session coach message screen. On creation it reads the dashboard's general data
 * once and shows either the session's coach message or a greeting built from the username. It also
 * shows the coach, sets the next button from sync data, and then loads advice articles. Advice
 * flows from the articles interactor, is mapped to carousel states and observed on the main
 * scheduler. Clicks go to the router or the navigation delegate, and advice clicks may also send
 * an analytics event.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.advice

import androidx.annotation.StringRes
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import com.torrodex.coach.domain.entities.key.SportKey
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.ArticlesInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItemConverter
import com.torrodex.coach.presentation.dashboard.DashboardNavigationDelegate
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.state.BackIconType
import javax.inject.Inject

class CoachWordPresenter @Inject constructor(
    private val l10n: L10n,
    private val metaProvider: DashboardMetaInteractor,
    private val articlesOpinionsRouter: ArticlesOpinionsRouter,
    private val navigationDelegate: DashboardNavigationDelegate,
    private val articlesProvider: ArticlesInteractor,
    internal val viewModel: CoachWordViewModel,
    private val analytics: AnalyticsInteractor,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // Runs at construction, so the error handler is bound to this view model before any
        // subscription can report an error.
        errorHandler.init(viewModel, log)
    }

    override val hasImpactOnAppearance: Boolean = true

    @StringRes override val title = R.string.Dashboard_Sync_Coach_Word_Title
    override val isToolbarVisible = true
    override val backArrow = BackIconType.NONE

    override fun onPresenterCreated() {
        val data = metaProvider.generalData
        super.onPresenterCreated()

        // Falls back to the formatted greeting when trainingData is null or has no
        // afterSessionMessage.
        val displayString = data.trainingData?.afterSessionMessage
            ?: l10n.resolveString(R.string.Dashboard_Sync_Coach_Word_Text_Formatter, data.username)

        viewModel.showText(displayString.toString())
        // Enabled only when sync data exists and has a non-null distantId.
        viewModel.setupNextButton(metaProvider.syncData?.distantId != null)
        viewModel.showCoach(data.trainingData?.coach)
        reloadAdvices()
    }

    override fun back() {
    }

    fun reloadAdvices() {
        // Null article data returns without touching the view, whereas an empty list explicitly
        // hides the articles section.
        val articles = metaProvider.generalData.articlesData?.articles ?: return

        if (articles.isEmpty()) {
            viewModel.hideArticles()
            return
        }

        viewModel.showAdvice(CarouselState.Loading)
        articlesProvider.observeIrregularAdvices(articles)
            .map {
                // The cast widens each emitted Data value to CarouselState, so the subscriber's
                // type also covers the other states.
                CarouselState.Data(it.map { CarouselItemConverter.resourceOf(it) }) as CarouselState
            }
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.showAdvice(it) },
                {
                    // On failure the carousel is hidden first; the handler's retry action only
                    // sets the Error state and does not subscribe again.
                    viewModel.showAdvice(CarouselState.Hidden)
                    errorHandler.handle(it, "observeIrregularAdvices") {
                        it.setOnRetry { viewModel.showAdvice(CarouselState.Error()) }
                    }
                }
            )
            .unsubscribeOnDestroy()
    }

    fun onMoreAdvicesClicked() {
        articlesOpinionsRouter.openChooserSport()
    }

    fun onAdviceClicked(adviceUid: String) {
        articlesOpinionsRouter.openAdviceDetails(adviceUid = adviceUid)

        // The event needs both a program and a sync sportId; if either is null, only the
        // navigation above happens.
        metaProvider.generalData.trainingData?.program?.let { program ->
            metaProvider.syncData?.sportId?.let { sportId ->
                analytics.triggerEvent(AnalyticsEventFactory.Session.openAdviceAfterSession(SportKey.fromSportId(sportId) as SportBrandHolder, program.programId, adviceUid))
            }
        }
    }

    fun onNextClicked() {
        navigationDelegate.openNextDashboardScreen()
    }
}
