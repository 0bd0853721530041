/*
 * Presents the detail screen for one coaching program. It takes the program id from the coaching
 * bundle, waits for the plan's first sync, and checks whether the program is stored locally. It
 * then picks a local or remote delegate to load the program and convert it into item lists for the
 * session and coach tabs. Each user-change emission clears the cached program and reruns this
 * load. Once a program is prepared, its review stats, advices, a pending login action and its
 * favorite status are fetched and sent to the view model. Click handlers read the cached program
 * and navigate through the coaching router or the articles/opinions router.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.CoachQuestionProvider
import com.torrodex.coach.domain.boundaries.OpinionsProvider
import com.torrodex.coach.domain.coaching.CoachingBundleInteractor
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.domain.entities.articles.DCAdvicePreview
import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus
import com.torrodex.coach.domain.entities.favorites.FavoriteType
import com.torrodex.coach.domain.entities.key.OpinionsKey
import com.torrodex.coach.domain.entities.key.SportKey
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.torrodex.coach.domain.entities.opinions.OpinionsResourceDto
import com.torrodex.coach.domain.error.strategy.DCException
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.ArticlesInteractor
import com.torrodex.coach.domain.interactors.CoachingProgramInteractor
import com.torrodex.coach.domain.interactors.LocalProgramInteractor
import com.torrodex.coach.domain.interactors.ProgramPlanInteractor
import com.torrodex.coach.domain.interactors.ReviewStatsInteractor
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.toolbar.FavoriteDelegate
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.main.base.question.QuestionFormState
import com.torrodex.coach.presentation.main.base.review.ReviewOverviewDto
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsArguments
import com.torrodex.coach.presentation.main.coaching.catalog.programView.delegate.LocalProgramViewDelegate
import com.torrodex.coach.presentation.main.coaching.catalog.programView.delegate.ProgramViewDelegate
import com.torrodex.coach.presentation.main.coaching.catalog.programView.delegate.RemoteProgramViewDelegate
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.GeneralProgramViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramSessionItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewAdvicesItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramWeekItem
import com.torrodex.coach.presentation.main.opinions.details.OpinionsStaticContent
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.combineLatest

import ru.terrakok.cicerone.Router

import toothpick.InjectConstructor

/**
 * The constructor picks the coaching bundle interactor for the bundle key. It blocks to read the
 * program id, and the favorite delegate stays bound to that id for the presenter's whole life.
 */
@InjectConstructor
class ProgramViewPresenter(
    private val schedulers: SchedulersWrapper,
    private val coachingProgramProvider: CoachingProgramInteractor,
    private val articlesOpinionsRouter: ArticlesOpinionsRouter,
    private val planInteractor: ProgramPlanInteractor,
    private val articlesProvider: ArticlesInteractor,
    private val opinionsProvider: OpinionsProvider,
    private val reviewStatsProvider: ReviewStatsInteractor,
    private val questionProvider: CoachQuestionProvider,
    internal val viewModel: ProgramViewViewModel,
    private val converter: ProgramViewConverter,
    private val localProgramInteractor: LocalProgramInteractor,
    private val delayedActionInteractor: DelayedActionInteractor,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val onlineActionDelegate: OnlineActionDelegate,
    private val chromaController: ChromaController,
    private val coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
    private val favoriteDelegate: FavoriteDelegate,
    private val analyticsInteractor: AnalyticsInteractor,
    private val userProfileEntry: UserProfileEntry,
    coachingBundleProvider: CoachingBundleProvider,
    coachingBundleParameters: CoachingBundleParameters,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * The base toolbar stays hidden; the menu state goes to the view model through
     * showToolbarMenuState from the favorite-state stream.
     */
    override val isToolbarVisible = false

    /**
     * Back, settings, planning and week-replan navigation all go through this coaching-flow
     * router.
     */
    private val coachingFlowRouter: Router = coachingNavigationDelegate.coachingRouter

    /** the delegate contains all the logic for fetching the program (local vs. remote) */
    private lateinit var delegate: ProgramViewDelegate
    /**
     * The last prepared program. It is null until a load succeeds and is reset to null on each
     * user change, so ready and the click handlers see no program while a reload runs.
     */
    private var program: Program? = null
    /**
     * Captured from the program in prepareProgram; openPlanning hands its value to the plan page.
     */
    private var frequency: PrimitiveWrapper<Int>? = null
    /**
     * Written by getProgramState before the delegate is chosen. It selects the local delegate,
     * feeds the toolbar menu state, and blocks a pending login action from planning an already
     * stored program.
     */
    private var locallyStored = false

    /** a list of elements for the 'Session' tab */
    private val sessionItems: MutableList<ProgramViewItem> = mutableListOf()

    /** a list of elements for the 'Coach' tab */
    private val coachItems: MutableList<ProgramViewItem> = mutableListOf()
    /**
     * The tab last shown. showProgram and handleArticleReviewStats redraw this tab after the lists
     * change.
     */
    private var currentTab = ProgramViewTab.SESSION

    /**
     * Holds the program fetch and the favorite-state stream. It is cleared at the start of each
     * loadScreenData, so a new user's load replaces the previous one's streams.
     */
    private val loadScreenDataSubscriptions = CompositeDisposable()
    /**
     * Holds the review-stats and advices streams for one program. It is cleared in prepareProgram
     * before new streams start, so a repeated prepare does not leave two observers running.
     */
    private val programStreams = CompositeDisposable()
    private val coachingBundleInteractor: CoachingBundleInteractor

    /**
     * Non-null while a question is being sent. handleSendFeedback returns early while it is set,
     * and both result paths reset it to null.
     */
    private var sendQuestionDisposable: Disposable? = null

    /**
     * True only after prepareProgram has stored a program.
     */
    private val ready get() = program != null

    init {
        val interactorFor = coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)
        coachingBundleInteractor = interactorFor
        errorHandler.init(viewModel, log)
        onlineActionDelegate.init(errorHandler, chromaController)

        // blockingGet reads the program id synchronously on the constructing thread, because
        // favoriteDelegate.init needs it here.
        val programId = interactorFor.programId.blockingGet()
        // The first lambda opens the not-logged-in dialog, and the next three show error banners
        // by string resource. The last two confirm an add or a removal and also send an analytics
        // event.
        favoriteDelegate.init(
            programId,
            FavoriteType.PROGRAM,
            { viewModel.showNotLoggedDialog() },
            { showErrorMessage(R.string.Favorites_Error_Banner_NoNetworkWhoops) },
            { showErrorMessage(R.string.Favorites_Error_Banner_Saving) },
            { showErrorMessage(R.string.Favorites_Error_Banner_Removing) },
            {
                viewModel.showAddedToFavorites()
                // The event needs the sport id and model id, so it is skipped when the favorite
                // changes before a program has loaded.
                program?.let {
                    analyticsInteractor.triggerEvent(
                        AnalyticsEventFactory.Favorite.favoriteAdded(
                            it.brand.sportId,
                            FavoriteType.PROGRAM,
                            it.modelId,
                            AnalyticsEventFactory.FavoriteSource.DETAILS_SCREEN
                        )
                    )
                }
            },
            {
                viewModel.showRemovedFromFavorites()
                program?.let {
                    analyticsInteractor.triggerEvent(
                        AnalyticsEventFactory.Favorite.favoriteRemoved(
                            it.brand.sportId,
                            FavoriteType.PROGRAM,
                            it.modelId,
                            AnalyticsEventFactory.FavoriteSource.DETAILS_SCREEN
                        )
                    )
                }
            },
            errorHandler
        )
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Loading is driven only by user-change emissions; this presenter has no separate initial
        // fetch call.
        subscribeUserChanges()
    }

    private fun subscribeUserChanges() {
        // distinctUntilChanged drops a repeated equal user value, so the same user does not reload
        // the screen twice in a row.
        val d = userProfileEntry.observeUserChanges()
            .distinctUntilChanged()
            .observeOn(schedulers.main)
            .subscribe({
                // Clearing program makes ready false, so feedback sending and planning are ignored
                // until the new user's program is prepared.
                program = null
                loadScreenData()
            }, { e -> errorHandler.unexpected(e, "subscribeUserChanges") })

        unsubscribeOnDestroy(d)
    }

    private fun loadScreenData() {
        // The previous load's streams are disposed before fetchProgram adds new ones to the same
        // group.
        loadScreenDataSubscriptions.clear()
        fetchProgram()
        // Each favorite-state emission redraws the toolbar menu with the current locallyStored
        // flag and the emitted favorite state.
        loadScreenDataSubscriptions.add(unsubscribeOnDestroy(favoriteDelegate.subscribeFavoriteState()
            .subscribe({ viewModel.showToolbarMenuState(locallyStored, it) },
                { e -> errorHandler.unexpected(e, "subscribeFavoriteState") })))
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // The isInitialized check is needed because the view can attach before any load has
        // created a delegate. When the delegate asks for a refresh, the cached program is prepared
        // again without fetching it.
        if (::delegate.isInitialized && delegate.checkRefreshRequired()) {
            program?.let { prepareProgram(it) }
        }
    }

    override fun back() {
        // Releases the bundle's program id, then leaves the coaching flow. fetchProgram's error
        // path also ends here for failures that are not DCException.
        safeExit {
            log.warn("back called!")
            coachingBundleInteractor.releaseProgramId()
            coachingFlowRouter.exit()
        }
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // Stops the two delegates started in init, after the base class teardown has run.
        onlineActionDelegate.stop()
        favoriteDelegate.stop()
    }

    fun showSessionsTab() = showTab(ProgramViewTab.SESSION)

    fun showCoachTab() = showTab(ProgramViewTab.COACH)

    /**
     * Needs a delegate, so it only works after a load has reached initializeDelegate. The delegate
     * gets the whole session list along with the clicked item.
     */
    fun handleSessionClick(sessionItem: ProgramSessionItem) =
        delegate.handleSessionClick(sessionItems, sessionItem)

    fun handleSendFeedback(message: String) {
        if (!ready) return
        if (sendQuestionDisposable != null) return

        // The form is locked for the duration of the send and ends as either SENT or FAILED.
        viewModel.provideQuestionState(QuestionFormState.LOCKED)
        sendQuestionDisposable = unsubscribeOnDestroy(questionProvider.sendQuestion(message, program)
            .observeOn(schedulers.main)
            .subscribe(
                {
                    viewModel.provideQuestionState(QuestionFormState.SENT)
                    sendQuestionDisposable = null
                },
                {
                    errorHandler.handle(it, "sendQuestion()")
                    viewModel.provideQuestionState(QuestionFormState.FAILED)
                    sendQuestionDisposable = null
                }
            ))
    }

    fun handleAssociatedAdviceClick(adviceUid: String) =
        articlesOpinionsRouter.openAdviceDetails(adviceUid)

    fun handleMoreAdvicesClick() {
        // The program's brand picks the advice category chooser; before a program loads, the click
        // does nothing.
        program?.let { articlesOpinionsRouter.openChooserCategory(it.brand) }
    }

    fun handleReviewLinkClicked() {
        program?.let { program ->
            val modelId = program.modelId
            // The value emitted by delegate.opinionsDenied is passed unchanged as the
            // canCreateOpinion argument of OpinionsStaticContent. The resource is built from the
            // brand and model id with type PROGRAM.
            val disposable = delegate.opinionsDenied(modelId)
                    .observeOn(schedulers.main)
                    .subscribe(
                            { canCreateOpinion ->
                                articlesOpinionsRouter.openOpinions(
                                        OpinionsResourceDto.fromBrand(program.brand, program.modelId, DCResourceType.PROGRAM),
                                        OpinionsStaticContent(program.title, program.commercial.photo, canCreateOpinion)
                                )
                            },
                            { e -> errorHandler.unexpected(e, "handleReviewLinkClicked()") }
                    )
            unsubscribeOnDestroy(disposable)
        }
    }

    /**
     * Reading and writing reviews both open the same opinions screen as the review link.
     */
    fun handleReadReviewsClick() =
        handleReviewLinkClicked()

    fun handleWriteReviewClick() =
        handleReviewLinkClicked()

    fun handleSettingsClick() {
        // Reads the program id from the bundle rather than the cached program, so settings can
        // open before the program has loaded.
        unsubscribeOnDestroy(coachingBundleInteractor.programId.subscribeOn(schedulers.main).subscribe(
            { programId ->
                coachingFlowRouter.navigateTo(
                    CoachingCatalogPages.ProgramSettings(ProgramSettingsArguments(programId))
                )
            },
            { errorHandler.unexpected(it, "handleSettingsClick") }
        ))
    }

    fun handleFavoriteClick() {
        favoriteDelegate.handleFavoriteClick()
    }

    fun showGrowl() {
        chromaController.show(Chroma.QUESTION_SENT)
    }

    fun handleMainButtonClick() {
        // Authorized users go straight to the plan-limit check. Other users get a
        // LOGIN_PROGRAM_PLAN delayed action keyed by the program id, which checkDelayedActions
        // consumes on a later prepare, and the welcome screen opens only when online.
        if (globalUserStateDelegate.currentState.isAuthorizedUser) {
            chooseProgram()
        } else {
            delayedActionInteractor.addDelayedAction(
                DelayedActionType.LOGIN_PROGRAM_PLAN,
                coachingBundleInteractor.programId.blockingGet())
            onlineActionDelegate.onlyWhenOnline { openWelcome() }
        }
    }

    fun handleWeekClick(weekItem: ProgramWeekItem) {
        // The week number is reduced by one for the replan page, so week item 3 opens
        // ProgramReplanWeek(2).
        coachingFlowRouter.navigateTo(CoachingCatalogPages.ProgramReplanWeek(weekItem.number - 1))
    }

    fun loginToAddFavorite() {
        // The favorite is queued as a delayed action before the login screen opens.
        favoriteDelegate.addFavoriteDelayedAction()
        openLogin()
    }

    private fun chooseProgram() {
        // True opens planning and false shows the limit dialog; any other value leads to no
        // action.
        unsubscribeOnDestroy(coachingProgramProvider.canPlanMore()
                .observeOn(schedulers.main)
                .subscribe(
                        { canPlanMore ->
                            if (canPlanMore == true) {
                                openPlanning()
                            } else if (canPlanMore == false) {
                                viewModel.showProgramsLimitDialog()
                            }
                        },
                        { e -> errorHandler.unexpected(e, "planStorage.allProgramPlans") }
                ))
    }

    fun openProgramSettings() {
        coachingFlowRouter.navigateTo(CoachingCatalogPages.SettingsCoachingPrograms)
    }

    private fun fetchProgram() {
        // Progress is turned off by showProgram or by this method's error handler.
        viewModel.showProgress(true)
        // Waits for the initial plan sync, then reads the program id. getProgramState records
        // locallyStored, and toSingleDefault carries the id past that Completable. The matching
        // delegate is then built and retrieves the program.
        loadScreenDataSubscriptions.add(unsubscribeOnDestroy(planInteractor.waitForInitialSync()
            .andThen(coachingBundleInteractor.programId)
            .flatMap { programId ->
                getProgramState(programId)
                    .toSingleDefault(programId)
            }
            .flatMap { programId ->
                viewModel.showLocallyStored(locallyStored)
                // The delegate is rebuilt on every load because locallyStored can differ for a new
                // user.
                initializeDelegate(locallyStored)
                delegate.retrieveProgram(programId)
            }
            .observeOn(schedulers.main)
            .subscribe(
                { prepareProgram(it) },
                {
                    viewModel.showProgress(false)

                    // RESOURCE_NOT_FOUND shows the not-found view and other DCExceptions go to the
                    // error handler; any other failure leaves the screen via back().
                    if (it is DCException) {
                        if (it.data == ErrorInfoSource.RESOURCE_NOT_FOUND) {
                            viewModel.showNotFound()
                        } else {
                            errorHandler.handle(it, "fetchProgram()")
                        }
                    } else {
                        back()
                    }
                }
            )))
    }

    private fun getProgramState(programId: String): Completable {
        // The stored flag is saved as a side effect and the value is dropped, so the caller only
        // waits for completion.
        return planInteractor.isProgramStored(programId)
            .doOnSuccess { locallyStored = it }
            .ignoreElement()
    }

    private fun initializeDelegate(locallyStored: Boolean) {
        // The local delegate reads through localProgramInteractor; the remote one uses the
        // coaching program and plan interactors.
        delegate = if (locallyStored) {
            LocalProgramViewDelegate(converter, coachingNavigationDelegate, localProgramInteractor)
        } else {
            RemoteProgramViewDelegate(
                converter, coachingProgramProvider, planInteractor, coachingNavigationDelegate
            )
        }
    }

    private fun prepareProgram(program: Program) {
        // Program and frequency are stored first so ready and openPlanning see them. The header is
        // then shown using the delegate's button text.
        this.program = program

        this.frequency = PrimitiveWrapper(program.frequency)

        generateAndShowGeneral(program)
        // Old review and advice streams are disposed, since prepareProgram also runs again from
        // onViewModelAttached.
        programStreams.clear()
        fetchProgramReviewStats(program)

        checkDelayedActions()
        favoriteDelegate.fetchFavoriteStatus()

        // Ask-coach availability for the program's sport becomes the showAskCoach flag. The
        // delegate's conversion then yields a pair: first the session-tab items, second the
        // coach-tab items.
        unsubscribeOnDestroy(questionProvider.getProgramQuestionAvailability(SportKey.fromBrand(program.brand))
            .flatMap { showAskCoach -> delegate.convertProgram(program, showAskCoach) }
            .observeOn(schedulers.main)
            .subscribe(
                {
                    showProgram(it.first, it.second)
                    // Advices are fetched only after the lists are set, because
                    // handleArticleReviewStats patches items inside those lists.
                    fetchArticleReviews(program, program.otherContent.articles)
                },
                {
                    // Same mapping as in fetchProgram, except that a failure other than
                    // DCException is reported as unexpected instead of leaving the screen.
                    if (it is DCException) {
                        if (it.data == ErrorInfoSource.RESOURCE_NOT_FOUND) {
                            viewModel.showNotFound()
                        } else {
                            errorHandler.handle(it, "convertProgram")
                        }
                    } else {
                        errorHandler.unexpected(it, "convertProgram")
                    }
                }
            ))
    }

    private fun showProgram(
        sessionTab: List<ProgramViewItem>, coachTab: List<ProgramViewItem>
    ) {
        viewModel.showProgress(false)

        setSessionItems(sessionTab)
        setCoachItems(coachTab)
        // The tab the user is on is redrawn, so it shows the new list.
        showTab(currentTab)

        // scroll to the last session planned for today that is not done yet
        val index = sessionItems.indexOfLast {
            // indexOfLast picks the last match, so if items 2 and 5 are both today's NOT_DONE
            // sessions, the view scrolls to 5.
            it is ProgramSessionItem && it.isToday() && it.status == ProgramSessionStatus.NOT_DONE
        }
        if (index != -1) {
            viewModel.scrollTo(index)
        }
    }

    private fun fetchProgramReviewStats(program: Program) {
        // Stats for the program's model id are combined with the user's own review changes.
        // combineLatest emits once both sources have emitted, then on every change of either.
        val opinionKey = OpinionsKey.from(DCResourceType.PROGRAM, program.modelId)
        val merger = reviewStatsProvider.observeReviewStats(opinionKey)
            .combineLatest(opinionsProvider.observeMyReviewChanges(opinionKey))

        val disposable = merger
            .observeOn(schedulers.main)
            .subscribe(
                { (reviewStatsWrapper, myReviewWrapper) ->
                    val reviewStats = reviewStatsWrapper.value
                    val myReview = myReviewWrapper.value

                    // Without stats the overview is null. With stats, the user's mark becomes a
                    // float (0 when there is no review or mark) next to the reviews count, so mark
                    // 4 and 12 reviews give (4.0, 12).
                    viewModel.showProgramReviewStats(
                            reviewStats,
                            reviewStats?.let { ReviewOverviewDto(myReview?.mark?.toFloat() ?: 0f, it.reviewsCount) }
                    )
                },
                { e ->
                    errorHandler.handle(e, "observeReviewStats") { reactions ->
                        reactions.setOnRetry { viewModel.showProgramReviewStats() }
                        // Network failures are only logged at debug level; other error sources go
                        // back to the error handler.
                        reactions.setOnOther {
                            if (it == ErrorCheckSource.NETWORK) {
                                log.debug("can't observe review stats (but it's OK), cause of no network :(", e)
                            } else {
                                errorHandler.handle(e, "can't observe review stats")
                            }
                        }
                    }
                }
            )
        programStreams.add(unsubscribeOnDestroy(disposable))
    }

    private fun fetchArticleReviews(program: Program, articlePreviews: List<DCAdvicePreview>) {
        // With no article previews there is nothing to fetch, and the advices item stays as the
        // delegate produced it.
        if (articlePreviews.isEmpty()) return

        val disposable = articlesProvider.observeProgramAdvices(
            program, articlePreviews.map(DCAdvicePreview::adviceUid)
        )
            .observeOn(schedulers.main)
            .subscribe(
                { handleArticleReviewStats(program, it) },
                { e ->
                    errorHandler.handle(e, "can't fetch articles") { reactions ->
                        reactions.setOnOther {
                            // Network failures are only logged; anything else is handed to the
                            // error handler again.
                            if (it == ErrorCheckSource.NETWORK) {
                                log.debug("can't fetch articles (but it's OK), cause of no network :(", e)
                            } else {
                                errorHandler.handle(e, "can't fetch articles")
                            }
                        }
                    }
                }
            )
        programStreams.add(unsubscribeOnDestroy(disposable))
    }

    private fun checkDelayedActions() {
        // A pending LOGIN_PROGRAM_PLAN action, queued by handleMainButtonClick for a logged-out
        // user, is deleted as soon as it is seen. Planning then resumes only for an authorized
        // user whose program is not stored locally.
        val disposable = delayedActionInteractor.hasDelayedActionOf(DelayedActionType.LOGIN_PROGRAM_PLAN)
            .observeOn(schedulers.main)
            .subscribe(
                { hasAction ->
                    if (hasAction) {
                        delayedActionInteractor.deleteActionOf(DelayedActionType.LOGIN_PROGRAM_PLAN)
                        if (globalUserStateDelegate.currentState.isAuthorizedUser) {
                            if (!locallyStored) {
                                chooseProgram()
                            }
                        }
                    }
                },
                { errorHandler.unexpected(it, "checkDelayedAction(LOGIN_PROGRAM_PLAN)") }
            )
        unsubscribeOnDestroy(disposable)
    }

    private fun handleArticleReviewStats(
        program: Program,
        articles: List<DCAdvice>
    ) {
        // The advices are keyed by uid for the converter. The rebuilt item takes the place of the
        // first ProgramViewAdvicesItem in each non-empty list, then the current tab is redrawn.
        val advicesItem = converter.generateAdvices(program, articles.associateBy { it.uid })
        if (sessionItems.isNotEmpty()) {
            sessionItems.indexOfFirst { it is ProgramViewAdvicesItem }.also {
                sessionItems[it] = advicesItem
            }
        }
        if (coachItems.isNotEmpty()) {
            coachItems.indexOfFirst { it is ProgramViewAdvicesItem }.also {
                coachItems[it] = advicesItem
            }
        }
        showTab(currentTab)
    }

    private fun generateAndShowGeneral(program: Program) {
        // delegate.buttonText depends on which delegate was chosen, so the header is built after
        // initializeDelegate.
        viewModel.showGeneral(
            GeneralProgramViewItem(
                program.title,
                delegate.buttonText,
                program.commercial.photo
            )
        )
    }

    private fun showTab(tab: ProgramViewTab) {
        // The backing list is passed itself, so later in-place edits to sessionItems or coachItems
        // reach the view on the next showTab call.
        when (tab) {
            ProgramViewTab.SESSION -> viewModel.showTabs(sessionItems)
            ProgramViewTab.COACH -> viewModel.showTabs(coachItems)
        }
        currentTab = tab
    }

    private fun showErrorMessage(message: Int) {
        // The string resource id is resolved to text before it reaches the view model.
        viewModel.showErrorMessage(UiL10n.resolveRawString(message))
    }

    private fun openPlanning() {
        // Navigates only when a frequency is captured and a program is loaded; frequency 3 opens
        // ProgramPlan(3).
        frequency?.value?.also { d -> if (ready) coachingFlowRouter.navigateTo(CoachingCatalogPages.ProgramPlan(d)) }
    }

    private fun setSessionItems(items: List<ProgramViewItem>) {
        // The list is cleared and refilled in place, keeping the same list object that showTab
        // hands to the view.
        sessionItems.run {
            clear()
            addAll(items)
        }
    }

    private fun setCoachItems(items: List<ProgramViewItem>) {
        // Same in-place refill as setSessionItems, for the coach tab.
        coachItems.run {
            clear()
            addAll(items)
        }
    }

    /**
     * The two tabs the screen switches between; showTab maps each tab to its item list.
     */
    private enum class ProgramViewTab {
        SESSION, COACH
    }

}
