/*
 * Drives the home dashboard screen by subscribing to one data stream per carousel section, plus
 * streams for the welcome header, user state and user goals. Stream results are turned into
 * carousel items and pushed into dataController, which forwards built content to the view model
 * through viewModel::provideContent. Each section records its first result or failure in
 * sectionStates, and only after all six listed sections have reported are the refresh triggers for
 * simple sessions and programs subscribed. When the user is online, visible carousel sections and
 * user goals are reloaded. Click handlers route by section type and item class to navigation, send
 * analytics events and require connectivity for most destinations.
 */
package com.torrodex.coach.articles.dashboard5

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.advice2.RefreshTriggerSource
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.analytics4.AnalyticsEvents.HomeviewEvents.HighlightType
import com.torrodex.coach.articles.analytics4.ContentSource.Carousel
import com.torrodex.coach.articles.analytics4.ContentSource.ProgramUnderwaySource
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.auth.UserState2
import com.torrodex.coach.articles.availability.AvailabilityPolicy
import com.torrodex.coach.articles.cache2.ArticleFeedSource
import com.torrodex.coach.articles.carousel2.CarouselItem
import com.torrodex.coach.articles.carousel2.CarouselItemFactory
import com.torrodex.coach.articles.carousel2.GoalCarouselItem
import com.torrodex.coach.articles.carousel2.ResourceCarouselItem
import com.torrodex.coach.articles.carousel2.SeeAllItem
import com.torrodex.coach.articles.chroma.ChromaController
import com.torrodex.coach.articles.chromascreen.ChromaScreen
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.articles.connectivity.GlobalUserStateDelegate
import com.torrodex.coach.articles.contracts.RecordingStatus
import com.torrodex.coach.articles.deeplink2.DeeplinkHandler
import com.torrodex.coach.articles.deeplink2.HomeController
import com.torrodex.coach.articles.deeplink2.NavigationRouter
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.glide.ObservableMap
import com.torrodex.coach.articles.dj.CoachPlan
import com.torrodex.coach.articles.highlights.ContentType
import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.articles.mx.HomeAdvicesType
import com.torrodex.coach.articles.mx.HomeCarouselItem
import com.torrodex.coach.articles.mx.HomeDomainItemType
import com.torrodex.coach.articles.mx.HomeFreeSessionType
import com.torrodex.coach.articles.mx.HomeHighlightsType
import com.torrodex.coach.articles.mx.HomeItemTypeGroup
import com.torrodex.coach.articles.mx.HomeMandatoryItemType
import com.torrodex.coach.articles.mx.HomePersonalisedExercisesType
import com.torrodex.coach.articles.mx.HomeProgramsType
import com.torrodex.coach.articles.mx.HomeProgramsUnderwayType
import com.torrodex.coach.articles.mx.HomeSimpleSessionsType
import com.torrodex.coach.articles.mx.HomeUserGoalsType
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.interactors.ProgramRepository
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import io.reactivex.Flowable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.support.TAG
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.articles.usergoals.UserGoalsUseCase
import io.reactivex.disposables.Disposable
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments
import com.torrodex.coach.presentation.main.recommendation.UserGoalBundleArgument
import com.torrodex.coach.presentation.model.pages.Pages
import com.geonaute.geonaute.R
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Only the last five constructor parameters are passed on to ActivityPresenter or used once during
 * construction; the rest are kept as fields.
 */
class DashboardPresenter(
    private val l10n: TextFormatter,
    private val viewModel: NavigationController,
    private val buildConfiguration: BuildConfiguration,
    private val personalizedDataInteractor: ArticleFeedSource,
    private val localProgramInteractor: ProgramRepository,
    private val homeViewRefreshCacheInteractor: RefreshTriggerSource,
    private val coachingInteractor: AvailabilityPolicy,
    private val schedulers: SchedulersWrapper,
    private val preferredSensorInteractor: RecordingStatus,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val userStateInteractor: UserSessionFacade,
    private val onlineActionDelegate: DelayedRetryController,
    private val dataController: HomeController,
    private val navigation: NavigationRouter,
    private val deeplinks: DeeplinkHandler,
    private val analyticsInteractor: ProfileListener,
    private val userGoalsInteractor: UserGoalsUseCase,
    tabRouterProvider: TabRouterSource,
    chromaController: ChromaController,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) :
    ActivityPresenter(errorHandler, navigationManager, stateManager) {
    /**
     * isToolbarVisible returns this value, and as a val initialised to false it cannot change.
     */
    private val isReady = false
    /**
     * The router is read from the provider once, at construction, and reused for dialogs, page
     * pushes and back navigation.
     */
    private val tabRouter: TaggedNavigator = tabRouterProvider.router
    /**
     * Flips to true at most once, when every section has reported. After that, sections stop
     * writing to sectionStates and the refresh triggers are not subscribed again.
     */
    private val sectionsLoaded = AtomicBoolean(false)
    /**
     * Holds one entry per section in the companion list, each starting as false. An entry is set
     * to true when that section first delivers a result or an error.
     */
    private val sectionStates: ObservableMap<HomeMandatoryItemType, Boolean>

    /**
     * Each subscription field keeps the current disposable, so that a resubscribe can dispose the
     * previous one and not stack duplicate streams.
     */
    private var welcomeSubscription: Disposable? = null
    private var programsUnderwaySubscription: Disposable? = null
    private var highlightsSubscription: Disposable? = null
    private var coachedSessionsSubscription: Disposable? = null
    private var programsSubscription: Disposable? = null
    private var simpleSessionsSubscription: Disposable? = null
    private var userGoalsSubscription: Disposable? = null

    init {
        // The error handler is given the view model and logger before anything else is wired,
        // because the delegates set up next receive it as a dependency.
        errorHandler.initialize(viewModel, logger)

        onlineActionDelegate.init(errorHandler, chromaController)
        // Whatever dataController builds is delivered to the view model through provideContent.
        dataController.setObserver(viewModel::provideContent)
        deeplinks.setDependencies(onlineActionDelegate, errorHandler, logger)

        // Once every section has reported in, start listening for the refresh triggers
        sectionStates = ObservableMap(ConcurrentHashMap(sections.associateWith { false }.toMap())) {
            // The map always has six keys, so reduce never sees an empty collection. The result is
            // true only when every section has reported, for example five trues and one false give
            // false.
            val allLoaded = it.values.reduce { acc, operand -> acc && operand }
            // The sectionsLoaded check keeps the two refresh-trigger subscriptions from being
            // created twice if the callback fires again after all sections have loaded.
            if (allLoaded && !sectionsLoaded.get()) {
                sectionsLoaded.set(true)
                subscribeCoachedSessionsRefreshTrigger()
                subscribeProgramsRefreshTrigger()
            }
        }
    }

    /**
     * Disposes any earlier welcome subscription, then shows each welcome value on the main
     * scheduler. A failure is only logged as a warning and shows nothing to the user.
     */
    private fun observeWelcome() {
        welcomeSubscription?.dispose()

        welcomeSubscription = personalizedDataInteractor.observeWelcome()
            .observeOn(schedulers.main)
            .e1({ viewModel.showWelcome(it) }, { logger.warn("welcome failed!", it) })
            .subscribeOnDestroy()
    }

    /**
     * An offline value does nothing, so sections keep their last content while offline.
     */
    private fun refreshOnlineSections(online: Boolean) {
        if (online) {
            // Only HomeCarouselItem entries whose state reports visible are reloaded, so hidden
            // carousel sections stay untouched.
            dataController.buildItems()
                .filterIsInstance<HomeCarouselItem>()
                .filter { it.state.isVisible() }
                .forEach { reloadCarouselSection(it.type) }
            // User goals are not part of the carousel items, so they are re-observed separately.
            observeUserGoals()
        }
    }

    /**
     * An active goal opens the catalog snapshot details. An inactive goal with no exercises opens
     * the snapshot list, and an inactive goal with exercises opens the coaching goal screen. Each
     * branch first sends a highlight event with its own highlight type.
     */
    private fun openGoalCatalog(goal: CoachPlan, position: Int) {
        if (goal.isActive()) {
            trackGoalOpened(goal, position, HighlightType.SIMPLE_SESSION_CATALOG_GOAL)
            navigation.openCatalogSnapshotDetails(CatalogSnapshotsArguments(goal.brand, goal.id))
        } else {
            trackGoalOpened(goal, position, HighlightType.PROGRAM_CATALOG_GOAL)
            if (goal.exercises.isEmpty()) {
                navigation.openCatalogSnapshots(CatalogSnapshotsArguments(goal.brand, goal.id))
            } else {
                navigation.openCoachingGoal(goal as ProgramGoal)
            }

        }
    }

    /**
     * Analytics positions are one-based here, so a goal tapped at index 0 is reported as position
     * 1.
     */
    private fun trackGoalOpened(goal: CoachPlan, position: Int, type: HighlightType) {
        analyticsInteractor.onProfileUpdated(
            AnalyticsEvents.HomeviewEvents.homeviewHighlights(
                highlightType = type,
                contentId = goal.id.toString(),
                position = position.inc()
            )
        )
    }

    /**
     * Maps a highlight's content type to its highlight type and destination. Any type other than
     * program, advice or simple session throws IllegalArgumentException.
     */
    private fun openCarouselItem(item: PersonalizedItem, position: Int) {
        when (item.type) {
            ContentType.PROGRAM -> {
                trackCarouselItemOpened(item, position, HighlightType.PROGRAM)
                navigation.openCoachingModel(item.id)
            }
            ContentType.ADVICE -> {
                trackCarouselItemOpened(item, position, HighlightType.ADVICE)
                navigation.openAdvice(item.id)
            }
            ContentType.SIMPLE_SESSION -> {
                trackCarouselItemOpened(item, position, HighlightType.SESSION)
                navigation.openModelSettings(item.id)
            }
            else -> throw IllegalArgumentException("ResourceCarouselItem(type=${item.type}) not supported in Highlights Carousel")
        }
    }

    /**
     * Sends the item id as a string content id, with the position shifted by one just like
     * trackGoalOpened.
     */
    private fun trackCarouselItemOpened(
        item: PersonalizedItem,
        position: Int,
        type: HighlightType
    ) {
        analyticsInteractor.onProfileUpdated(
            AnalyticsEvents.HomeviewEvents.homeviewHighlights(
                highlightType = type,
                contentId = item.id,
                position = position.inc()
            )
        )
    }

    /**
     * Advice items open by uid, passing the raw zero-based position inside the Carousel source.
     */
    private fun showItemDetails(item: PersonalizedItem, position: Int) {
        navigation.openByUid(item.id, Carousel(position))
    }

    /**
     * Checks availability before opening the program. The analytics event here uses the unshifted
     * position, unlike the highlight events.
     */
    private fun openProgramSectionItem(item: PersonalizedItem, position: Int) {
        coachingInteractor.isProgramAvailable(item.id)
            .observeOn(schedulers.main)
            .Z({
                // Comparing to true treats both false and null as unavailable, and both show the
                // ContentUnavailable dialog.
                if (it == true) {
                    analyticsInteractor.onProfileUpdated(
                        AnalyticsEvents.ProgramEvents.programDetails(
                            item.id,
                            Carousel(position)
                        )
                    )
                    navigation.openCoachingModel(item.id)
                } else {
                    // The dialog is pushed on the tab router, not opened through navigation, so it
                    // stacks within the current tab.
                    tabRouter.push(CommonDialogScreen(DialogType.ContentUnavailable))
                }
            }, { errorHandler.handle(it, "openProgramSectionItem(${item.id})") })
            .subscribeOnDestroy()
    }

    /**
     * Same flow as openProgramSectionItem, but it checks coaching availability and opens model
     * settings with a simple-session event.
     */
    private fun openSimpleSessionSectionItem(item: PersonalizedItem, position: Int) {
        coachingInteractor.isCoachingAvailable(item.id)
            .observeOn(schedulers.main)
            .Z({
                if (it == true) {
                    analyticsInteractor.onProfileUpdated(
                        AnalyticsEvents.SimpleSessionEvents.simpleSessionDetails(
                            item.id,
                            Carousel(position)
                        )
                    )
                    navigation.openModelSettings(item.id)
                } else {
                    tabRouter.push(CommonDialogScreen(DialogType.ContentUnavailable))
                }
            }, { errorHandler.handle(it, "openSimpleSessionSectionItem(${item.id})") })
            .subscribeOnDestroy()
    }

    /**
     * Programs-underway items skip any availability or connectivity check. They are tracked with
     * ProgramUnderwaySource and open the coaching model detail.
     */
    private fun openArticleDetails(item: PersonalizedItem) {
        analyticsInteractor.onProfileUpdated(
            AnalyticsEvents.ProgramEvents.programDetails(
                item.id,
                ProgramUnderwaySource
            )
        )
        navigation.openCoachingModelDetail(item.id)
    }

    /**
     * Subscribed only from the sectionStates callback, after every section has loaded. Each value
     * from the trigger reloads the simple sessions carousel, and unexpected errors are reported
     * with this method's name as context.
     */
    private fun subscribeCoachedSessionsRefreshTrigger() {
        homeViewRefreshCacheInteractor.observeCoachedSessionsRefreshTrigger()
            .Y0(1)
            .observeOn(schedulers.main)
            .e1(
                {
                    reloadCarouselSection(HomeSimpleSessionsType)
                },
                { errorHandler.reportUnexpected(it, "subscribeCoachedSessionsRefreshTrigger()") }
            )
            .subscribeOnDestroy()
    }

    /**
     * In a strict build this throws for sections that have no destination. In a debug build it
     * logs a warning, and in any other build the tap does nothing.
     */
    private fun checkSectionSupported(name: String) {
        if (buildConfiguration.type.isStrict()) {
            throw UnsupportedOperationException("$name can't be open as a section")
        }
        if (buildConfiguration.type.isDebugMode()) logger.warn("{} was selected, but no handling known...", name)
    }

    private fun subscribeHighlights() {
        highlightsSubscription?.dispose()

        // Highlights use fromPreview, unlike the other carousels, which use fromResourcePreview.
        // The mapping runs inside the Maybe so that a missing value stays missing for
        // loadCarouselSection.
        highlightsSubscription = personalizedDataInteractor.observeHighlights()
            .A0 { cards -> cards.map { items -> items.map { CarouselItemFactory.fromPreview(it) } } }
            .observeOn(schedulers.main)
            .loadCarouselSection(HomeHighlightsType)
            .subscribeOnDestroy()
    }

    /**
     * Every user state is first passed to dataController, and then only its isOnline flag flows on
     * to refreshOnlineSections.
     */
    private fun subscribeUserState() {
        userStateInteractor.observeUserState()
            .observeOn(schedulers.main)
            .U { dataController.setUserState(it) }
            .A0(UserState2::isOnline)
            .K()
            .e1(
                {
                    refreshOnlineSections(it)
                },
                { errorHandler.reportUnexpected(it, "subscribeUserState()") }
            )
            .subscribeOnDestroy()
    }

    /**
     * Rebuilds the advices carousel stream, mapping each article inside the Maybe to a resource
     * carousel item.
     */
    private fun advicesSubscriptionUpdate() {
        simpleSessionsSubscription?.dispose()

        simpleSessionsSubscription = personalizedDataInteractor.observeAdvices()
            .A0 { wrapper -> wrapper.map { articles -> articles.map { CarouselItemFactory.fromResourcePreview(it) } } }
            .observeOn(schedulers.main)
            .loadCarouselSection(HomeAdvicesType)
            .subscribeOnDestroy()
    }

    /**
     * Rebuilds the programs carousel stream after disposing the previous one. It is also the path
     * that the programs refresh trigger reaches through reloadCarouselSection and refreshSection.
     */
    private fun subscribePrograms() {
        programsSubscription?.dispose()

        programsSubscription = personalizedDataInteractor.observePrograms()
            .A0 { programs -> programs.map { items -> items.map { CarouselItemFactory.fromResourcePreview(it) } } }
            .observeOn(schedulers.main)
            .loadCarouselSection(HomeProgramsType)
            .subscribeOnDestroy()
    }

    /**
     * Rebuilds the simple sessions carousel stream, which is the section refreshed by the coached
     * sessions trigger.
     */
    private fun subscribeCoachedSessions() {
        coachedSessionsSubscription?.dispose()

        coachedSessionsSubscription = personalizedDataInteractor.observeSimpleSessions()
            .A0 { sessions -> sessions.map { items -> items.map { CarouselItemFactory.fromResourcePreview(it) } } }
            .observeOn(schedulers.main)
            .loadCarouselSection(HomeSimpleSessionsType)
            .subscribeOnDestroy()
    }

    private fun subscribeProgramsUnderway() {
        programsUnderwaySubscription?.dispose()

        // The underway list is mapped outside the Maybe and wrapped with Maybe.of, and each
        // preview supplies its own argument to the factory.
        programsUnderwaySubscription = personalizedDataInteractor.observeProgramsUnderway()
            .A0 { programs ->
                Maybe.of(programs.map { CarouselItemFactory.fromUnderwayPreview(it, it.argument) })
            }
            .observeOn(schedulers.main)
            .loadCarouselSection(HomeProgramsUnderwayType)
            .subscribeOnDestroy()
    }

    /**
     * Subscribed only once all sections have loaded. Each trigger value reloads the programs
     * carousel.
     */
    private fun subscribeProgramsRefreshTrigger() {
        homeViewRefreshCacheInteractor.observeProgramsRefreshTrigger()
            .Y0(1)
            .observeOn(schedulers.main)
            .e1(
                { reloadCarouselSection(HomeProgramsType) },
                { errorHandler.reportUnexpected(it, "subscribeProgramsRefreshTrigger()") }
            )
            .subscribeOnDestroy()
    }

    /**
     * Called both at creation through refreshSection and whenever the user is online, so the
     * previous subscription is disposed first to keep a single active goals stream.
     */
    private fun observeUserGoals() {
        // A fresh flag is made on each call, so a disposed earlier stream can't change it. It
        // reads true until the guest stream emits.
        val isGuest = AtomicBoolean(true)
        userGoalsSubscription?.dispose()
        userGoalsSubscription = userGoalsInteractor.refreshRamGoals()
            .i(userGoalsInteractor.observeIsGuest())
            .L { isGuest.set(it) }
            .i0()
            .h0 { userGoalsInteractor.observeUserGoals() }
            .subscribeOn(schedulers.io)
            .K()
            .observeOn(schedulers.main)
            .e1({
                // Goals are shown together with the latest guest flag. The first delivery also
                // marks the user goals section as loaded, which counts toward starting the refresh
                // triggers.
                dataController.showGoals(it, isGuest.get())
                if (!sectionsLoaded.get()) {
                    sectionStates.put(HomeUserGoalsType, true)
                }
            }, { errorHandler.handle(it, "subscribeUserGoalsState") })
            .subscribeOnDestroy()
    }

    /**
     * Maps each mandatory section type to the method that rebuilds its stream. The order used at
     * creation comes from the companion list.
     */
    private fun refreshSection(section: HomeMandatoryItemType) {
        when (section) {
            HomeProgramsUnderwayType -> subscribeProgramsUnderway()
            HomeHighlightsType -> subscribeHighlights()
            HomeSimpleSessionsType -> subscribeCoachedSessions()
            HomeProgramsType -> subscribePrograms()
            HomeAdvicesType -> advicesSubscriptionUpdate()
            HomeUserGoalsType -> observeUserGoals()
        }
    }

    /**
     * Shared by every carousel stream. It shows a loader for mandatory sections, renders each
     * result, and marks the section in sectionStates on its first result or error.
     */
    private fun <T : CarouselItem> Flowable<Maybe<List<T>>>.loadCarouselSection(section: HomeDomainItemType) =
        this.W {
                if (section.isMandatory()) {
                    dataController.showLoading(section)
                }
            }
            .e1({
                // A missing value gives a mandatory section a retry label and returns early
                // without marking it loaded. A missing value for a non-mandatory section becomes
                // an empty list.
                val list = it.get() ?: if (section.isMandatory()) {
                    dataController.showLabel(section, l10n.getText(R.string.Common_Retry))
                    return@e1
                } else {
                    listOf()
                }
                logger.info("new ${section::class.simpleName} ${list.size} items")
                // Mandatory sections always render, even with zero items. A non-mandatory section
                // with an empty list is hidden instead.
                if (section.isMandatory() || list.isNotEmpty()) {
                    dataController.showItems(section, list)
                } else {
                    dataController.hideSection(section)
                }

                if (!sectionsLoaded.get()) {
                    sectionStates.put(section, true)
                }
            }, {
                // On error only the throwable's class name is logged. A mandatory section shows
                // the retry label, and any other section is shown empty.
                logger.info("${section::class.simpleName} error: {}", it::class.simpleName)
                if (section.isMandatory()) {
                    dataController.showLabel(section, l10n.getText(R.string.Common_Retry))
                } else {
                    dataController.showEmptySection(section)
                }

                // Unlike the missing-value path, an error still marks the section as loaded, so
                // one failing section does not block the refresh triggers.
                if (!sectionsLoaded.get()) {
                    sectionStates.put(section, true)
                }

            })

    fun reloadCarouselSection(section: HomeDomainItemType) {
        // Asks the feed source to refresh the section, tagged with TAG(), and shows the loader for
        // mandatory sections. It then re-subscribes through refreshSection so the new data is
        // rendered by loadCarouselSection.
        personalizedDataInteractor.observeSection(section.domainType, TAG())
            .z {
                if (section.isMandatory()) {
                    dataController.showLoading(section)
                }
            }
            .observeOn(schedulers.main)
            .S(
                { refreshSection(section)},
                { errorHandler.handle(it, "refresh($section)") }
            )
            .subscribeOnDestroy()
    }

    fun trackScreenView() {
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.HomeviewEvents.homeviewDisplay())
    }

    /**
     * Handles header taps. A free session sends an event and opens settings. Personalised
     * exercises go straight to support for authorised users, and otherwise to authentication, but
     * only when online.
     */
    fun onHeaderActionClick(type: HomeItemTypeGroup) {
        when (type) {
            HomeFreeSessionType -> {
                analyticsInteractor.onProfileUpdated(AnalyticsEvents.HomeviewEvents.homeviewFreeSession())
                navigation.openSettings()
            }
            HomePersonalisedExercisesType -> {
                if (globalUserStateDelegate.getUserState().isAuthorized) {
                    navigation.openSupport()
                } else {
                    onlineActionDelegate.onlyWhenOnline {
                        navigateToAuthenticationWelcome()
                    }
                }
            }
        }
    }

    /**
     * Handles carousel taps. A SeeAllItem acts as the section action, programs underway open
     * without a connectivity check, and every other section routes inside onlyWhenOnline.
     */
    fun onItemClick(type: HomeDomainItemType, item: CarouselItem, position: Int) {
        if (item is SeeAllItem) {
            onSectionAction(type)
            return
        }

        // The underway source is cast to PersonalizedItem, so items in that section must carry
        // one.
        if (type is HomeProgramsUnderwayType) {
            openArticleDetails(item.source as PersonalizedItem)
            return
        }

        onlineActionDelegate.onlyWhenOnline {
            when (type) {
                HomeHighlightsType -> {
                    // Highlights can mix goal items and resource items. Any other carousel item
                    // class throws.
                    when (item) {
                        is GoalCarouselItem -> openGoalCatalog(
                            item.source as CoachPlan,
                            position
                        )
                        is ResourceCarouselItem -> openCarouselItem(
                            item.source as PersonalizedItem,
                            position
                        )
                        else -> throw IllegalArgumentException("${item.javaClass.simpleName} not supported in Highlights Carousel")
                    }
                }
                // The item position is passed on unchanged, and the availability check inside
                // decides between the detail page and the unavailable dialog.
                HomeSimpleSessionsType -> openSimpleSessionSectionItem(
                    item.source as PersonalizedItem,
                    position
                )
                HomeProgramsType -> openProgramSectionItem(
                    item.source as PersonalizedItem,
                    position
                )
                HomeAdvicesType -> showItemDetails(item.source as PersonalizedItem, position)
            }
        }
    }

    /**
     * Handles "see all" actions. The last three sections open their overview screens only when
     * online, while the first two go through checkSectionSupported.
     */
    fun onSectionAction(type: HomeDomainItemType) {
        when(type) {
            HomeProgramsUnderwayType -> checkSectionSupported("Programs Underway")
            HomeHighlightsType -> checkSectionSupported("Highlights")
            HomeSimpleSessionsType -> onlineActionDelegate.onlyWhenOnline {
                navigation.openCoachingStart()
            }
            HomeProgramsType -> onlineActionDelegate.onlyWhenOnline {
                navigation.openCoachingOverview()
            }
            HomeAdvicesType -> onlineActionDelegate.onlyWhenOnline {
                navigation.openStart()
            }
        }
    }

    /**
     * Pushes the plan page on the tab router and then records a favourite display event.
     */
    fun openHelp() {
        tabRouter.pushPage(Pages.PlanPage)
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.FavoriteEvents.favoriteDisplay())
    }

    /**
     * Starts the welcome and user state streams, registers the two header section types, then
     * subscribes every section in companion order so each can report to sectionStates.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()
        observeWelcome()
        subscribeUserState()
        dataController.updateSectionType(HomeFreeSessionType)
        dataController.updateSectionType(HomePersonalisedExercisesType)
        sections.forEach { refreshSection(it) }
    }

    /**
     * Enables the preferred sensor, resets the local program repository, and then lets the
     * deeplink handler act now that a view model is attached.
     */
    override fun onViewModelAttached() {
        super.onViewModelAttached()
        preferredSensorInteractor.isEnabled(true)
        localProgramInteractor.reset()
        deeplinks.onAttached()
    }

    /**
     * Opening a screen mode requires connectivity, like most navigation on this screen.
     */
    fun setScreenMode(screenMode: ChromaScreen) {
        onlineActionDelegate.onlyWhenOnline { navigation.openScreenMode(screenMode) }
    }

    /**
     * Tears down the retry controller and the deeplink handler's subscriptions after the base
     * presenter's own teardown.
     */
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        onlineActionDelegate.dispose()
        deeplinks.clearSubscriptions()
    }

    /**
     * Opens the user goal bundle only when online.
     */
    fun openUserGoalBundle(userGoalArgument: UserGoalBundleArgument) {
        onlineActionDelegate.onlyWhenOnline {
            navigation.openUserGoal(userGoalArgument)
        }
    }

    override fun isToolbarVisible() = isReady

    /**
     * Back navigation is delegated to the tab router, not to the base presenter.
     */
    override fun navigateBack() {
        tabRouter.goBack()
    }

    companion object {
        /**
         * This list defines both the keys of sectionStates and the initial subscription order. A
         * new entry needs a refreshSection branch and a stream that reports to sectionStates, or
         * the refresh triggers will never start.
         */
        private val sections = listOf(
            HomeProgramsUnderwayType,
            HomeUserGoalsType,
            HomeHighlightsType,
            HomeSimpleSessionsType,
            HomeProgramsType,
            HomeAdvicesType,
        )
    }

}
