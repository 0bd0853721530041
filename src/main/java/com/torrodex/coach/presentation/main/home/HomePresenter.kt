/*
 * Runs the home tab. On creation it subscribes to the welcome stream and the user state, shows two
 * button sections, and subscribes to every carousel listed in CAROUSELS. Each carousel stream is
 * turned into wrapped CarouselItem lists on the main scheduler. subscribeCarousel then turns each
 * emission into a HomeController call that shows content, shows an error or hides the section.
 * Clicks from the view go to HomeNavigationDelegate, most of them only when online. When the user
 * state's online flag changes to true, sections whose state makes sense to reload are refreshed
 * and observed again.
 */
package com.torrodex.coach.presentation.main.home

import com.torrodex.coach.device.lifecycle.DeviceLifecycle
import com.torrodex.coach.domain.action.model.SubGoalsActionArguments
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.DCPreferredSensor
import com.torrodex.coach.domain.coaching.CoachingBundleInteractor
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.base.DCGoal
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentPreview
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentType
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.LocalProgramInteractor
import com.torrodex.coach.domain.personalized.PersonalizedDataInteractor
import com.torrodex.coach.domain.user.UserStateInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItem
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItemConverter
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.GoalCarouselItem
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.ResourceCarouselItem
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.SeeAllItem
import com.torrodex.coach.presentation.main.home.adapter.item.HomeCarousel
import com.torrodex.coach.presentation.main.home.adapter.item.SectionButtonType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionCarouselType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionFreeSessionType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionHighlightsType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionNewsType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionPersonalizedSessionType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionProAdviceType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionProgramType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionProgramUnderwayType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionSimpleSessionType
import com.torrodex.coach.presentation.main.home.controller.DeeplinkController
import com.torrodex.coach.presentation.main.home.controller.HomeController
import com.torrodex.coach.presentation.main.home.controller.HomeNavigationDelegate
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.MainTabPages
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import ru.terrakok.cicerone.Router
import javax.inject.Inject

/**
 * Constructor parameters without val are used only in init or passed to the base presenter. Only
 * the fields derived from them are kept.
 */
class HomePresenter @Inject constructor(
    private val l10n: L10n,
    private val viewModel: HomeViewModel,
    private val deviceLifecycle: DeviceLifecycle,
    private val buildConfiguration: BuildConfiguration,
    private val personalizedDataInteractor: PersonalizedDataInteractor,
    private val localProgramInteractor: LocalProgramInteractor,
    private val schedulers: SchedulersWrapper,
    private val sensorSettings: DCPreferredSensor,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val userProvider: UserStateInteractor,
    //delegates
    private val onlineActionDelegate: OnlineActionDelegate,

    private val dataController: HomeController,
    private val navigation: HomeNavigationDelegate,
    private val deeplinks: DeeplinkController,

    private val analyticsInteractor: AnalyticsInteractor,

    coachingBundleProvider: CoachingBundleProvider,
    coachingBundleParameters: CoachingBundleParameters,

    tabRouterProvider: TabHostRouterProvider,

    chromaController: ChromaController,
    errorHandler: ErrorPresentationHandler,

    navigationManager: NavigationManager,
    stateManager: ActivityStateManager,
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Resolved once in init from the provider using the bundle parameters key. It is released on
     * every view attach, not only the first.
     */
    private val coachingBundleInteractor: CoachingBundleInteractor

    /**
     * Router of the enclosing tab host. Back navigation and the favorites tab go through it
     * instead of the base navigation manager.
     */
    private val tabHostRouter: Router

    override
    val isToolbarVisible = false
    //region lifecycle

    init {
        // The error handler is initialised first and is then handed to the online-action delegate
        // and the deeplink controller. dataController gets viewModel::provideContent as the sink
        // for section content.
        errorHandler.init(viewModel, log)
        onlineActionDelegate.init(errorHandler, chromaController)
        dataController.init(viewModel::provideContent)
        deeplinks.init(onlineActionDelegate, errorHandler, log)

        // The interactor is resolved here, not injected, so the key from coachingBundleParameters
        // selects which instance this presenter uses.
        coachingBundleInteractor = coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)
        tabHostRouter = tabRouterProvider.tabHostRouter
    }

    override
    /**
     * Order of work: welcome and user-state subscriptions, then the two fixed buttons, then each
     * carousel in CAROUSELS order. For a mandatory section, subscribing already shows its progress
     * state.
     */
    fun onPresenterCreated() {
        super.onPresenterCreated()

        observeWelcome()
        subscribeUserState()

        dataController.showButton(SectionFreeSessionType)
        dataController.showButton(SectionPersonalizedSessionType)

        CAROUSELS.forEach(this::observeSection)
    }

    override
    fun onViewModelAttached() {
        super.onViewModelAttached()

        // Runs on every attach, so auto-connect is switched back on each time the home view
        // returns.
        sensorSettings.setSessionAutoConnectEnabled(true)

        // These three release calls also run on every attach. Device release actions outside the
        // activity scope, the cached plan and the coaching bundle interactor are all reset
        // whenever the home view is attached again.
        deviceLifecycle.executeReleaseActionsExceptActivity("main activity scope")
        localProgramInteractor.invalidatePlanCache()
        coachingBundleInteractor.release()
        deeplinks.onAttached()
    }

    override
    fun onPresenterDestroy() {
        super.onPresenterDestroy()

        // The online-action delegate and the deeplink controller are stopped only when the
        // presenter is destroyed, not when the view detaches.
        onlineActionDelegate.stop()
        deeplinks.release()
    }

    override
    fun back() {
        // Back leaves through the tab host router rather than through the base presenter's
        // navigation.
        tabHostRouter.exit()
    }
    //endregion

    //region public actions (from view -> user)

    fun openButtonSection(type: SectionButtonType) = when (type) {

        is SectionFreeSessionType -> navigation.openFreeSession()

        is SectionPersonalizedSessionType -> if (globalUserStateDelegate.currentState.isAuthorizedUser) {
            // Authorised users open personalised sessions directly. Any other user goes through
            // openWelcome, which runs only while online.
            navigation.openPersonalizedSessions()
        } else {
            onlineActionDelegate.onlyWhenOnline(action = this::openWelcome)
        }
    }

    /**
     * Programs underway, news and highlights have no catalog, so they route to doNothing. The
     * other three sections open their catalog only while online.
     */
    fun openCarouselSection(type: SectionCarouselType) {
        when (type) {

            SectionProgramUnderwayType -> doNothing("Programs Underway")

            SectionNewsType -> doNothing("News")

            SectionHighlightsType -> doNothing("Highlights")

            SectionSimpleSessionType -> onlineActionDelegate.onlyWhenOnline(action = navigation::openSimpleSessionsCatalog)

            SectionProgramType -> onlineActionDelegate.onlyWhenOnline(action = navigation::openProgramCatalog)

            SectionProAdviceType -> onlineActionDelegate.onlyWhenOnline(action = navigation::openArticlesCatalog)
        }
    }

    /**
     * Opens the content behind a clicked carousel card
     */
    fun openCarouselItem(type: SectionCarouselType, item: CarouselItem) {

        // A "see all" card behaves exactly like tapping the section header.
        if (item is SeeAllItem) {
            openCarouselSection(type)
            return
        }

        // Programs underway open without an online check. The card source must be a
        // DCPersonalizedContentPreview, otherwise the cast throws ClassCastException.
        if (type is SectionProgramUnderwayType) {

            val id = (item.source as DCPersonalizedContentPreview).id
            navigation.openProgramUnderway(id)

            return
        }

        onlineActionDelegate.onlyWhenOnline {
            when (type) {

                SectionProgramUnderwayType -> Unit // opened above, with no online check

                SectionNewsType -> {
                    val id = (item.source as DCPersonalizedContentPreview).id
                    navigation.openArticle(id)
                }

                SectionHighlightsType -> when (item) {

                    is GoalCarouselItem -> {
                        // Goal routing. A simple-session goal opens its sub-goal. A goal with no
                        // children opens a program sub-goal. Any other goal is cast to
                        // ProgramGoal. checkNotNull throws IllegalStateException when the goal has
                        // no brand. Example: isSimpleSessionGoal false and children empty leads to
                        // openProgramSubGoal with the brand and id.
                        val goal = item.source as DCGoal

                        when {
                            goal.isSimpleSessionGoal ->
                                navigation.openSimpleSessionSubGoal(SubGoalsActionArguments(checkNotNull(goal.brand), goal.id))

                            goal.children.isEmpty() ->
                                navigation.openProgramSubGoal(SubGoalsActionArguments(checkNotNull(goal.brand), goal.id))

                            else ->
                                navigation.openProgramGoal(goal as ProgramGoal)
                        }
                    }

                    is ResourceCarouselItem -> {
                        val preview = item.source as DCPersonalizedContentPreview

                        // Only PROGRAM, ADVICE and SIMPLE_SESSION previews are valid in
                        // highlights. Any other type throws IllegalArgumentException inside the
                        // online action.
                        when (preview.type) {
                            DCPersonalizedContentType.PROGRAM ->
                                navigation.openProgram(preview.id)

                            DCPersonalizedContentType.ADVICE ->
                                navigation.openArticle(preview.id)

                            DCPersonalizedContentType.SIMPLE_SESSION ->
                                navigation.openSimpleSession(preview.id)

                            else -> throw IllegalArgumentException("ResourceCarouselItem(type=${preview.type}) not supported in Highlights Carousel")
                        }
                    }

                    else -> throw IllegalArgumentException("${item.javaClass.simpleName} not supported in Highlights Carousel")
                }

                // The three catalog sections all read the preview id from the card source and open
                // the matching detail screen.
                SectionSimpleSessionType -> {
                    val id = (item.source as DCPersonalizedContentPreview).id
                    navigation.openSimpleSession(id)
                }

                SectionProgramType -> {
                    val id = (item.source as DCPersonalizedContentPreview).id
                    navigation.openProgram(id)
                }

                SectionProAdviceType -> {
                    val id = (item.source as DCPersonalizedContentPreview).id
                    navigation.openArticle(id)
                }
            }
        }
    }

    /**
     * Refreshes the section's domain data, then subscribes to its stream again through
     * observeSection, which disposes the previous subscription. Progress and the retry error are
     * shown only for mandatory sections. When an optional section fails, its display stays as it
     * was and only the error handler is notified. The subscription is disposed when the presenter
     * is destroyed.
     */
    fun reloadSection(section: SectionCarouselType) {
        personalizedDataInteractor.refresh(section.domainType)
            .doOnSubscribe {
                if (section.mandatory)
                    dataController.showProgress(section)
            }
            .observeOn(schedulers.main)
            .subscribe(
                Action { observeSection(section) },
                Consumer {
                    errorHandler.handle(it, "refresh($section)")
                    if (section.mandatory)
                        dataController.showError(section, l10n.resolveString(R.string.Common_Retry))
                },
            ).unsubscribeOnDestroy()
    }

    /**
     * Switches to the favorites tab, then records the analytics event for it.
     */
    fun openFavorites() {
        tabHostRouter.navigateTo(MainTabPages.Favorites)
        analyticsInteractor.triggerEvent(AnalyticsEventFactory.Favorite.displayFavorites())
    }
    //endregion

    //region data subscription (from observe -> view)

    private fun subscribeUserState() {
        // Every user state is pushed to the controller. Only changes of the online flag reach
        // onNetworkStateChanged. Example: online values true, true, false, true arrive there as
        // true, false, true.
        userProvider.observeUserState()
            .observeOn(schedulers.main)
            .doOnNext { dataController.setUserState(it) }
            .map { it.online }
            .distinctUntilChanged()
            .subscribe(
                { onNetworkStateChanged(it) },
                { errorHandler.unexpected(it, "subscribeUserState()") },
            ).unsubscribeOnDestroy()
    }

    /**
     * Any earlier welcome subscription is disposed first. A welcome failure is only logged and
     * leaves the screen unchanged.
     */
    private fun observeWelcome() {
        welcomeDisposable?.dispose()
        welcomeDisposable = personalizedDataInteractor.observeWelcome()
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.showWelcome(it) },
                { log.warn("welcome failed!", it) },
            )
            .unsubscribeOnDestroy()
    }

    /**
     * The underway stream emits a plain list. Each entry is converted to a program card, and the
     * list is wrapped in PrimitiveWrapper to match the stream type subscribeCarousel needs.
     */
    private fun observeProgramsUnderway() {
        underwayDisposable?.dispose()
        underwayDisposable = personalizedDataInteractor.observeProgramsUnderway()
            .map { list -> list.map { CarouselItemConverter.programOf(it.preview, it.argument) } }
            .map(::PrimitiveWrapper)
            .observeOn(schedulers.main)
            .subscribeCarousel(SectionProgramUnderwayType)
            .unsubscribeOnDestroy()
    }

    /**
     * News cards are built with resourceOf and an explicit false third argument, while the catalog
     * sections use the default.
     */
    private fun observeNews() {
        newsDisposable?.dispose()
        newsDisposable = personalizedDataInteractor.observeNews()
            .map { list -> list.map { CarouselItemConverter.resourceOf(it.preview, it.argument, false) } }
            .map(::PrimitiveWrapper)
            .observeOn(schedulers.main)
            .subscribeCarousel(SectionNewsType)
            .unsubscribeOnDestroy()
    }

    private fun observeHighlights() {
        highlightsDisposable?.dispose()
        // The outer map runs on the wrapper emitted upstream and the inner map converts each
        // contained item to a highlight card. The result stays wrapped for subscribeCarousel.
        highlightsDisposable = personalizedDataInteractor.observeHighlights()
            .map { list -> list.map { items -> items.map { item -> CarouselItemConverter.highlightOf(item.preview, item.argument) } } }
            .observeOn(schedulers.main)
            .subscribeCarousel(SectionHighlightsType)
            .unsubscribeOnDestroy()
    }

    /**
     * The simple-session, program and pro-advice catalogs share one pattern: dispose the old
     * subscription, convert each item with resourceOf, switch to main, then hand off to
     * subscribeCarousel.
     */
    private fun observeSimpleSessionsCatalog() {
        sessionsDisposable?.dispose()
        sessionsDisposable = personalizedDataInteractor.observeSimpleSessions()
            .map { list -> list.map { items -> items.map { item -> CarouselItemConverter.resourceOf(item.preview, item.argument) } } }
            .observeOn(schedulers.main)
            .subscribeCarousel(SectionSimpleSessionType)
            .unsubscribeOnDestroy()
    }

    private fun observeProgramsCatalog() {
        programsDisposable?.dispose()
        programsDisposable = personalizedDataInteractor.observePrograms()
            .map { list -> list.map { items -> items.map { item -> CarouselItemConverter.resourceOf(item.preview, item.argument) } } }
            .observeOn(schedulers.main)
            .subscribeCarousel(SectionProgramType)
            .unsubscribeOnDestroy()
    }

    private fun observeProAdvices() {
        proAdvicesDisposable?.dispose()
        proAdvicesDisposable = personalizedDataInteractor.observeProAdvices()
            .map { list -> list.map { items -> items.map { item -> CarouselItemConverter.resourceOf(item.preview, item.argument) } } }
            .observeOn(schedulers.main)
            .subscribeCarousel(SectionProAdviceType)
            .unsubscribeOnDestroy()
    }

    /**
     * The only entry point used for both the first subscription and each later reload. The when
     * lists every section type, and each branch restarts the matching stream.
     */
    private fun observeSection(type: SectionCarouselType) {
        when (type) {
            SectionProgramUnderwayType -> observeProgramsUnderway()
            SectionNewsType -> observeNews()
            SectionHighlightsType -> observeHighlights()
            SectionSimpleSessionType -> observeSimpleSessionsCatalog()
            SectionProgramType -> observeProgramsCatalog()
            SectionProAdviceType -> observeProAdvices()
        }
    }

    /**
     * Offline transitions are ignored. On going online, each HomeCarousel in the controller's
     * current state whose state makes sense to reload is refreshed through reloadSection.
     */
    private fun onNetworkStateChanged(online: Boolean) {

        if (!online) return

        dataController.currentState
            .filterIsInstance<HomeCarousel>()
            .filter { it.state.makeSenseToReload }
            .forEach { reloadSection(it.type) }
    }
    //endregion

    //region util

    //region private fields
    private
    /**
     * One disposable per stream. Each observe method disposes the previous value before
     * subscribing, so a reload never leaves two subscriptions writing to the same section.
     */
    var highlightsDisposable: Disposable? = null
    private
    var newsDisposable: Disposable? = null

    private
    var proAdvicesDisposable: Disposable? = null
    private
    var programsDisposable: Disposable? = null
    private
    var sessionsDisposable: Disposable? = null

    private
    /**
     * Together with welcomeDisposable, it is also registered with unsubscribeOnDestroy, so
     * disposal happens either on re-subscribe or on destroy.
     */
    var underwayDisposable: Disposable? = null
    private
    var welcomeDisposable: Disposable? = null
    //endregion

    private fun <T : CarouselItem> Flowable<PrimitiveWrapper<List<T>>>.subscribeCarousel(section: SectionCarouselType) = this
        .doOnSubscribe { if (section.mandatory) dataController.showProgress(section) }
        .subscribe(
            { wrapper ->

                val data = wrapper.value

                // Outcomes: a null value in a mandatory section shows the retry error. A null
                // value in an optional section becomes an empty list and hides the section. An
                // empty list in a mandatory section is still shown as content. Any non-empty list
                // is shown as content.
                when {
                    data == null && section.mandatory ->
                        dataController.showError(section, l10n.resolveString(R.string.Common_Retry))

                    else -> {
                        val list = data ?: emptyList()

                        log.info("new ${section::class.simpleName} ${list.size} items")

                        if (section.mandatory) {
                            dataController.showContent(section, list)
                        } else {

                            if (list.isNotEmpty())
                                dataController.showContent(section, list)
                            else
                                dataController.hideSection(section)
                        }
                    }
                }
            },
            {
                // Stream errors only log the exception class name. A mandatory section then shows
                // the retry error; an optional one calls hideContent, which differs from the
                // hideSection used for empty data.
                log.info("${section::class.simpleName} error: {}", it::class.simpleName)

                if (section.mandatory)
                    dataController.showError(section, l10n.resolveString(R.string.Common_Retry))
                else
                    dataController.hideContent(section)
            },
        )

    /**
     * In developer builds, selecting one of these sections throws UnsupportedOperationException.
     * In debug builds that are not developer builds it only logs a warning. In any other build it
     * does nothing.
     */
    private fun doNothing(sectionName: String) {
        if (buildConfiguration.type.isDeveloperMode) {
            throw UnsupportedOperationException("$sectionName can't be open as a section")
        }
        if (buildConfiguration.type.isDebug) {
            log.warn("{} was selected, but no handling known...", sectionName)
        }
    }
    //endregion

    companion object {
        /**
         * Order in which the carousel sections are first subscribed when the presenter is created.
         */
        private val CAROUSELS = listOf(
            SectionProgramUnderwayType,
            SectionNewsType,
            SectionHighlightsType,

            SectionSimpleSessionType,
            SectionProgramType,
            SectionProAdviceType,
        )
    }
}
