/*
 * Drives the program details screen: it loads one program by programId, turns it into two lists of
 * view items (one for the session tab, one for the coach tab) and pushes them to viewModel, along
 * with header, review stats, favorite state and article previews. Loading starts from user-profile
 * emissions: each distinct profile clears state, syncs plans, works out whether the program is
 * stored locally and picks a LocalProgramDelegate or RemoteProgramDelegate, which loads and
 * converts the program. prepareProgram then fans out into independent Rx streams; those tied to
 * one program are collected in programStreams so a reload can cancel them. User actions (start,
 * review, feedback, shops, favorites, navigation) read the cached program and delegate, so most of
 * them only do something once a program has been prepared.
 */
package com.torrodex.coach.articles.programview

import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewPresenter

import android.annotation.SuppressLint
import com.torrodex.coach.articles.actions.ActionDispatcher
import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.advice.AdvicePreview
import com.torrodex.coach.articles.advice6.AdviceRouter
import com.torrodex.coach.articles.analytics.AnalyticsEvent
import com.torrodex.coach.articles.analytics.AnalyticsScreen
import com.torrodex.coach.articles.errorreport.ApiException
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.chromarouting.ChromaRouter
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.articles.coachquestion.QuestionState
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.articles.advice3.AdviceRepository
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.articles.dialogs2.DialogScreen
import com.torrodex.coach.articles.dialogs2.ShopsDialogScreen
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.favorite.FavoriteToggle
import com.torrodex.coach.articles.favorites6.FavoriteState
import com.torrodex.coach.articles.favoritetypes.ContentType
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.articles.interactors.CoachingProgramSource
import com.torrodex.coach.articles.interactors.ProgramRepository
import com.torrodex.coach.articles.keys.CoachKey
import com.torrodex.coach.articles.keys.ReviewsKey
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.domain.interactors.OpinionsInteractor
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.articles.programdelegates.LocalProgramDelegate
import com.torrodex.coach.articles.programdelegates.ProgramDelegate
import com.torrodex.coach.articles.programdelegates.RemoteProgramDelegate
import com.torrodex.coach.articles.programview2.GeneralProgramViewItem
import com.torrodex.coach.articles.programview2.ProgramSessionItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewAdvicesItem
import com.torrodex.coach.articles.programview2.ProgramViewItem
import com.torrodex.coach.articles.programview2.ProgramWeekItem
import com.torrodex.coach.articles.programplan3.ProgramPlanApi
import com.torrodex.coach.articles.programplan.ProgramPlanSync
import com.torrodex.coach.articles.questions2.ProgramQuestionService
import com.torrodex.coach.articles.rating.RatingModel
import com.torrodex.coach.articles.reviewstats.ReviewStatsSource
import com.torrodex.coach.articles.advice.AdviceModel
import com.torrodex.coach.articles.reviewtargets.ReviewContentType
import com.torrodex.coach.articles.reviewtargets.ReviewTarget
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.programplan.SessionStatus
import com.torrodex.coach.articles.shopsdata.ShopsDataProvider
import com.torrodex.coach.articles.shopsdialog.ShopsDialogConfig
import com.torrodex.coach.articles.texts.TextSource
import com.torrodex.coach.presentation.common.base.dialog.common.CommonDialog
import com.torrodex.coach.presentation.main.coaching.ProgramSessionIdsBundle
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsArguments
import com.torrodex.coach.presentation.main.shops.dialog.ShopsDialogCategory
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.geonaute.geonaute.R
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.combineLatest

class ProgramDetailsPresenter : ActivityPresenter {
    private val programId: String
    private val schedulers: SchedulersWrapper
    private val coachingProgramInteractor: CoachingProgramSource
    private val articlesOpinionsRouter: AdviceRouter
    private val planInteractor: ProgramPlanApi
    private val programPlanSyncInteractor: ProgramPlanSync
    private val articlesProvider: AdviceRepository
    private val opinionsInteractor: OpinionsInteractor
    private val reviewStatsInteractor: ReviewStatsSource
    private val coachQuestionInteractor: ProgramQuestionService
    private val viewModel: ProgramViewPresenter
    private val converter: ProgramItemsBuilder
    private val localProgramInteractor: ProgramRepository
    private val delayedActionInteractor: ActionDispatcher

    private val globalUserStateDelegate: GlobalUserStateDelegate

    private val onlineActionDelegate: DelayedRetryController

    private val chromaController: ChromaController

    private val coachingNavigationDelegate: CatalogNavigator

    /**
     * Taken from coachingNavigationDelegate.navigator() in the constructor, not from the
     * NavigationHub handed to the base class; every screen change made here goes through this
     * navigator.
     */
    private val navigationManager: TaggedNavigator

    private val favoriteDelegate: FavoriteToggle

    private val analyticsInteractor: AnalyticsInteractor

    private val userProfileEntry: UserProfileCache

    private val shopsDelegate: ShopsDataProvider

    private val chromaRouter: ChromaRouter

    /**
     * Non-null while a coach question is being sent; handleSendFeedback refuses to start a second
     * send until doFinally resets it.
     */
    private var feedbackSubscription: Disposable? = null

    /**
     * Set by initDelegate during fetchProgram, so it is uninitialized until the first program load
     * reaches that step; onViewResumed checks isInitialized before using it.
     */
    private lateinit var delegate: ProgramDelegate

    /**
     * Wraps program.currentWeek; navigateToStoredPage uses it as the week of the ProgramPlanWeek
     * page and does nothing when the wrapped value is null.
     */
    private var weekIndex: Maybe<Int>? = null

    /**
     * The last prepared program; reset to null on every profile change so isProgramLoaded and
     * requireProgram treat the screen as empty until the reload finishes.
     */
    private var program: Program? = null

    /**
     * Owned copy of the items shown on the sessions tab; updateArticles edits it in place, so it
     * must be refilled through replaceSessionItems rather than replaced.
     */
    private val sessionItems: MutableList<ProgramViewItem> = ArrayList()

    private val coachItems: MutableList<ProgramViewItem> = ArrayList()

    /**
     * Remembers the selected tab so finishLoading and applySessionItems can re-show the matching
     * list after data changes.
     */
    private var displayMode = DisplayMode.SESSION

    /**
     * Written as a side effect of getProgramStoredState and read later by initDelegate, the
     * favorite display and checkDelayedAction, so its value is only meaningful after the
     * stored-state check has finished.
     */
    private var programLocallyStored = false

    /**
     * Holds the program fetch and favorite-state subscriptions; loadScreenData clears it so a new
     * profile emission cancels the previous fetch before starting another.
     */
    private val subscriptions: CompositeDisposable = CompositeDisposable()

    /**
     * Holds the per-program streams (articles, review stats); prepareProgram clears it, which
     * disposes them, so re-preparing a program does not leave two observers pushing into the view.
     */
    private val programStreams: CompositeDisposable = CompositeDisposable()

    constructor(
        programId: String, schedulers: SchedulersWrapper,
        coachingProgramInteractor: CoachingProgramSource,
        articlesOpinionsRouter: AdviceRouter,
        planInteractor: ProgramPlanApi,
        programPlanSyncInteractor: ProgramPlanSync,
        articlesProvider: AdviceRepository,
        opinionsInteractor: OpinionsInteractor,
        reviewStatsInteractor: ReviewStatsSource,
        coachQuestionInteractor: ProgramQuestionService,
        viewModel: ProgramViewPresenter,
        converter: ProgramItemsBuilder,
        localProgramInteractor: ProgramRepository,
        delayedActionInteractor: ActionDispatcher,
        globalUserStateDelegate: GlobalUserStateDelegate,
        onlineActionDelegate: DelayedRetryController,
        chromaController: ChromaController,
        coachingNavigationDelegate: CatalogNavigator,
        favoriteDelegate: FavoriteToggle,
        analyticsInteractor: AnalyticsInteractor,
        userProfileEntry: UserProfileCache,
        shopsDelegate: ShopsDataProvider,
        chromaRouter: ChromaRouter,
        errorHandler: ErrorPresentationHandler, navigationManager: NavigationHub, stateManager: ActivityStateManager
    ) : super(errorHandler, navigationManager, stateManager) {
        this.programId = programId
        this.schedulers = schedulers
        this.coachingProgramInteractor = coachingProgramInteractor
        this.articlesOpinionsRouter = articlesOpinionsRouter
        this.planInteractor = planInteractor
        this.programPlanSyncInteractor = programPlanSyncInteractor
        this.articlesProvider = articlesProvider
        this.opinionsInteractor = opinionsInteractor
        this.reviewStatsInteractor = reviewStatsInteractor
        this.coachQuestionInteractor = coachQuestionInteractor
        this.viewModel = viewModel
        this.converter = converter
        this.localProgramInteractor = localProgramInteractor
        this.delayedActionInteractor = delayedActionInteractor
        this.globalUserStateDelegate = globalUserStateDelegate
        this.onlineActionDelegate = onlineActionDelegate
        this.chromaController = chromaController
        this.coachingNavigationDelegate = coachingNavigationDelegate
        this.favoriteDelegate = favoriteDelegate
        this.analyticsInteractor = analyticsInteractor
        this.userProfileEntry = userProfileEntry
        this.shopsDelegate = shopsDelegate
        this.chromaRouter = chromaRouter
        // The base class receives its own navigationManager argument, but this presenter keeps the
        // navigator derived from the catalog delegate.
        this.navigationManager = coachingNavigationDelegate.navigator()
        errorHandler.attachView(viewModel, logger)
        onlineActionDelegate.setUp(errorHandler, chromaController)
        // Callbacks in order: login required (opens the login dialog), then three banner messages
        // for no network, saving failure and removal failure, then added and removed handlers.
        favoriteDelegate.setUp(
            programId, ContentType.PROGRAM,
            { onFirstRunDialog() },
            { showMessageRes(R.string.Favorites_Error_Banner_NoNetworkWhoops) },
            { showMessageRes(R.string.Favorites_Error_Banner_Saving) },
            { showMessageRes(R.string.Favorites_Error_Banner_Removing) },
            {
                viewModel.showFavoriteAdded()
                // Analytics for an added favorite are sent only when a program is already loaded;
                // otherwise the view still shows the confirmation but nothing is tracked.
                program?.let {
                    analyticsInteractor.track(
                        AnalyticsEvent.Favorites.added(
                            it.id,
                            ContentType.PROGRAM,
                            it.uid,
                            AnalyticsEvent.FavoriteOrigin.DETAILS_SCREEN
                        )
                    )
                }
            },
            {
                viewModel.showFavoriteRemoved()
                program?.let {
                    analyticsInteractor.track(
                        AnalyticsEvent.Favorites.removed(
                            it.id,
                            ContentType.PROGRAM,
                            it.uid,
                            AnalyticsEvent.FavoriteOrigin.DETAILS_SCREEN
                        )
                    )
                }
            },
            errorHandler
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Loading is driven entirely by the profile stream: its emissions trigger loadScreenData.
        subscribeUserChanges()
    }

    override fun onViewResumed() {
        super.onViewResumed()
        // Re-runs prepareProgram on the cached program without refetching, and only when a
        // delegate exists and says its data is stale.
        if (::delegate.isInitialized && delegate.needsReload()) {
            program?.let { prepareProgram(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both helpers were set up in the constructor with callbacks into this presenter and are
        // released here.
        onlineActionDelegate.release()
        favoriteDelegate.release()
    }

    /**
     * Returns false; fetchProgram shows the progress indicator itself.
     */
    override fun showsLoadingOnStart(): Boolean {
        return false
    }

    override fun onBackPressed() {
        then {
            logger.warn("back called!")
            navigationManager.back()
        }
    }

    fun onSessionsTabSelected() {
        changeDisplayMode(DisplayMode.SESSION)
    }

    fun onCoachTabSelected() {
        changeDisplayMode(DisplayMode.COACH)
    }

    fun onQuestionSent() {
        chromaController.show(chromaRouter, Chroma.QUESTION_SENT)
    }

    fun onAdviceClicked(adviceUid: String) {
        articlesOpinionsRouter.openAdvice(adviceUid, AnalyticsScreen.ProgramDetails)
    }

    fun onFavoriteClicked() {
        favoriteDelegate.toggle()
    }

    fun onStartProgramClicked() {
        // Logged-in users go straight to the plan chooser; others get a delayed action recorded
        // under programId and a login prompt, and checkDelayedAction resumes the flow the next
        // time a program is prepared.
        if (globalUserStateDelegate.currentState().isLoggedIn()) {
            showPlanChooser()
        } else {
            delayedActionInteractor.addDelayedAction(
                DelayedActionType.LOGIN_PROGRAM_PLAN, programId
            )
            onlineActionDelegate.showLoginRequired { openLogin() }
        }
    }

    fun onBrandClicked() {
        program?.let {
            articlesOpinionsRouter.openBrand(it.brand)
        }
    }

    fun onReviewClicked() {
        handleReviewLinkClicked()
    }

    fun handleReviewLinkClicked() {
        // Does nothing until a program is loaded; also relies on delegate, which is set before
        // program is.
        val program = program ?: return
        doIfUserIsSynchronized {
            // The Boolean emitted by opinionsDenied is passed to openReview as programBeenStarted
            // and ends up in the AdviceModel shown on the review screen.
            delegate.opinionsDenied(program.uid)
                .observeOn(schedulers.main)
                .withProgress()
                .subscribe({ programBeenStarted: Boolean ->
                    openReview(program, programBeenStarted)
                }, { error: Throwable ->
                    errorHandler.report(error, "handleReviewLinkClicked()")
                })
                .subscribeOnDestroy()
        }
    }

    fun handleSendFeedback(message: String) {
        // Two guards: no program means nothing to attach the question to, and a non-null
        // feedbackSubscription means a send is still in flight.
        if (!isProgramLoaded()) return
        if (feedbackSubscription != null) return  // do not repeat till completion (or error)
        program?.let { p: Program ->
            viewModel.setQuestionState(QuestionState.LOCKED)
            feedbackSubscription = coachQuestionInteractor
                .sendQuestion(message, p)
                .observeOn(schedulers.main)
                .doFinally { clearFeedbackSubscription() }
                .subscribe({ onFeedbackSent() }, { error: Throwable -> sendFeedbackFailed(error) })
                .subscribeOnDestroy()
        }
    }

    fun onSessionClicked(sessionItem: ProgramSessionItem) {
        // The session is opened through the delegate, so local and remote programs can route it
        // differently.
        delegate.openSession(
            ProgramSessionIdsBundle(
                programId,
                sessionItem.sessionId()
            )
        )
    }

    fun onSettingsClicked() {
        navigationManager.navigateTo(CoachingCatalogPages.ProgramSettings(ProgramSettingsArguments(programId)))
    }

    fun onWeekClicked(weekItem: ProgramWeekItem) {
        // The week page receives weekNumber minus one; for example week item 3 opens page index 2.
        navigationManager.navigateTo(CoachingCatalogPages.ProgramWeek(programId, weekItem.weekNumber() - 1))
    }

    fun onRatingClicked() {
        handleReviewLinkClicked()
    }

    fun openShopsDialog() {
        if (globalUserStateDelegate.currentState().isOnline()) {
            // requireProgram runs inside fromCallable, so a missing program becomes an
            // IllegalStateException delivered to errorHandler.handle instead of being thrown from
            // this method.
            Single.fromCallable { requireProgram() }
                .flatMap { loadShopsDialogConfig(it) }
                .subscribe({ shopsDialogConfig: ShopsDialogConfig ->
                    showShopsDialog(
                        shopsDialogConfig
                    )
                }, { error: Throwable ->
                    errorHandler.handle(error, "openShopsDialog()")
                })
                .subscribeOnDestroy()
        } else {
            // Offline users get a message instead of a dialog, and no request is made.
            viewModel.showMessage(TextSource.fromRes(R.string.Shops_No_network))
        }
    }

    /**
     * Called for each freshly loaded program and again from onViewResumed; the order matters
     * because later steps read this.program, and programStreams must be cleared before the new
     * article and review streams are added to it.
     */
    private fun prepareProgram(program: Program) {
        this.program = program
        weekIndex = Maybe(program.currentWeek)
        programStreams.clear()
        publishProgramHeader(program)
        observeReviewStats(program)
        checkDelayedAction()
        publishFavorite(program)
        loadSessionContent(program)
    }

    private fun publishProgramHeader(program: Program) {
        // The header style comes from the delegate, so local and remote programs can render the
        // header differently.
        val item = GeneralProgramViewItem(program.name, delegate.headerStyle(), program.commercial.photo)
        viewModel.showHeader(item)
    }

    private fun publishFavorite(program: Program) {
        // When favorites are enabled the state arrives through favoriteStateSubscribe after
        // loadState; otherwise DISABLED is shown directly, together with the locally-stored flag.
        if (program.features.favoritesEnabled) {
            favoriteDelegate.loadState()
        } else {
            viewModel.showFavoriteState(
                programLocallyStored,
                FavoriteState.DISABLED
            )
        }
    }

    private fun loadSessionContent(program: Program) {
        // shops widget and coach question availability are needed to convert the program to items
        Singles.zip(
            shopsDelegate.loadShopsWidget(program.id),
            coachQuestionInteractor.isQuestionAvailable(CoachKey.fromBrand(program.brand))
        )
            .flatMap { (shopsWidget, questionAvailable) ->
                delegate.convert(program, shopsWidget.valueOrNull(), questionAvailable)
            }
            .observeOn(schedulers.main)
            .subscribe({ (sessionItems, coachItems) ->
                applySessionItems(
                    sessionItems,
                    coachItems
                )
                // Articles are requested only after both item lists exist, because updateArticles
                // patches an advice item inside those lists.
                loadArticles(program.otherContent.articles, program)
            }, { error: Throwable ->
                if (error is ApiException) {
                    // A missing program shows a dedicated not-found state; other API errors go
                    // through handle, and non-API errors are only reported.
                    if (error.code == ErrorInfoSource.RESOURCE_NOT_FOUND) {
                        viewModel.showProgramNotFound()
                    } else {
                        errorHandler.handle(
                            error,
                            "convertProgram"
                        )
                    }
                } else {
                    errorHandler.report(error, "convertProgram")
                }
            })
            .subscribeOnDestroy()
    }

    private fun loadArticles(articlePreviews: List<AdvicePreview>, program: Program) {
        // Empty list: applySessionItems has already called finishLoading for this case, so nothing
        // is left to do.
        if (articlePreviews.isEmpty()) return  // no need to load any articles at all
        // Can emit more than once; each emission rebuilds the advice item, and the subscription is
        // kept in programStreams so the next prepareProgram cancels it.
        articlesProvider.observeArticles(program, articlePreviews.map { it.id() })
            .observeOn(schedulers.main)
            .subscribe(
                { list: List<Advice> ->
                    updateArticles(
                        program,
                        list
                    )
                },
                { error: Throwable ->
                    errorHandler.handle(
                        error,
                        "can't fetch articles"
                    ) { config ->
                        config.onCheck { check ->
                            if (check == ErrorCheckSource.NETWORK) {
                                logger.debug(
                                    "can't fetch articles (but it's OK), cause of no network :(",
                                    error
                                )
                            } else {
                                errorHandler.handle(
                                    error,
                                    "can't fetch articles"
                                )
                            }
                        }
                    }
                })
            .subscribeOnDestroy().also { programStreams.add(it) }
    }

    private fun updateArticles(program: Program, articles: List<Advice>) {
        // Articles are keyed by id so the converter can match them with the program's preview ids,
        // producing one advice item shared by both tabs.
        val articlesUpdate = converter.createArticlesItem(program, articles.associateBy { it.id() })

        // update session items
        if (sessionItems.isNotEmpty()) {
            // Replaces the first advice item only; the converter is expected to have placed it in
            // the list built by the delegate.
            val indexToUpdate = sessionItems.indexOfFirst { viewItem -> viewItem is ProgramViewAdvicesItem }
            sessionItems[indexToUpdate] = articlesUpdate
        }

        // update coach items
        if (coachItems.isNotEmpty()) {
            val coachItemToUpdate = coachItems.indexOfFirst { viewItem -> viewItem is ProgramViewAdvicesItem }
            coachItems[coachItemToUpdate] = articlesUpdate
        }

        // This is where a program with articles finally hides the progress indicator and shows its
        // items.
        finishLoading()
    }

    private fun applySessionItems(sessionItems: List<ProgramViewItem>, coachItems: List<ProgramViewItem>) {
        // Both lists are refilled in place so the view and later article updates work on the same
        // list objects.
        replaceSessionItems(sessionItems)
        replaceCoachItems(coachItems)
        // Example: a program with no article previews finishes loading here; one with previews
        // keeps the progress visible until updateArticles runs, except that the coach tab is
        // refreshed at once if it is already selected.
        if (program?.otherContent?.articles.isNullOrEmpty()) {
            finishLoading()
        } else if (displayMode == DisplayMode.COACH) {
            changeDisplayMode(DisplayMode.COACH)
        }
        // scroll to the last unlocked session that is not done yet
        val index = this.sessionItems.indexOfLast {
            it is ProgramSessionItem && it.isUnlocked() && it.status() == SessionStatus.NOT_DONE
        }
        if (index != -1) {
            viewModel.scrollToPosition(index)
        }
    }

    private fun changeDisplayMode(mode: DisplayMode) {
        // Pushes the list before storing the mode, so calling it with the current mode simply
        // redisplays that list.
        when (mode) {
            DisplayMode.SESSION -> viewModel.showItems(sessionItems)
            DisplayMode.COACH -> viewModel.showItems(coachItems)
        }
        displayMode = mode
    }

    private fun replaceSessionItems(items: List<ProgramViewItem>) {
        sessionItems.clear()
        sessionItems.addAll(items)
    }

    private fun replaceCoachItems(items: List<ProgramViewItem>) {
        coachItems.clear()
        coachItems.addAll(items)
    }

    private fun finishLoading() {
        // Hides progress and redisplays the current tab; called once the item lists are final for
        // this load.
        viewModel.showProgress(false)
        changeDisplayMode(displayMode)
    }

    private fun showMessageRes(messageRes: Int) {
        viewModel.showMessage(TextSource.fromRes(messageRes))
    }

    private fun isProgramLoaded(): Boolean {
        return program != null
    }

    private fun subscribeUserChanges() {
        // distinctUntilChanged keeps repeated identical profiles from triggering a reload; each
        // distinct one drops the cached program and reloads everything.
        userProfileEntry
            .observeProfile()
            .distinctUntilChanged()
            .observeOn(schedulers.main)
            .subscribe(
                {
                    program = null
                    loadScreenData()
                },
                { e: Throwable -> errorHandler.report(e, "subscribeUserChanges") })
            .subscribeOnDestroy()
    }

    /**
     * The Boolean is passed on through the field, not the stream: ignoreElement turns it into a
     * Completable, so readers must run after it completes.
     */
    private fun getProgramStoredState(programId: String) =
        planInteractor.isStoredLocally(programId)
            .doOnSuccess { locallyStored -> programLocallyStored = locallyStored }
            .ignoreElement()

    @SuppressLint("CheckResult")
    private fun fetchProgram() {
        // Progress is shown here and hidden either in finishLoading or in the error branch below.
        viewModel.showProgress(true)
        subscriptions.add(
            programPlanSyncInteractor.sync()
                .andThen(getProgramStoredState(programId).toSingleDefault(programId))
                .flatMap { programId ->
                    viewModel.setLocallyStored(programLocallyStored)
                    // The delegate is chosen per load, so a program that became locally stored
                    // after a sync is loaded through the local delegate next time.
                    initDelegate(programLocallyStored)
                    delegate.loadProgram(programId)
                }
                .observeOn(schedulers.main)
                .subscribe(this::prepareProgram, { error: Throwable ->
                    viewModel.showProgress(false)
                    if (error is ApiException) {
                        if (error.code == ErrorInfoSource.RESOURCE_NOT_FOUND) {
                            viewModel.showProgramNotFound()
                        } else {
                            errorHandler.handle(error, "fetchProgram()")
                        }
                    } else {
                        // Errors that are not API errors close the screen instead of showing an
                        // error.
                        onBackPressed()
                    }
                })
                .subscribeOnDestroy()
        )
    }

    private fun initDelegate(locallyStored: Boolean) {
        // true selects the local repository; false selects the remote source together with the
        // plan API.
        delegate = when (locallyStored) {
            true -> LocalProgramDelegate(converter, coachingNavigationDelegate, localProgramInteractor)
            false -> RemoteProgramDelegate(converter, coachingProgramInteractor, planInteractor, coachingNavigationDelegate)
        }
    }

    private fun loadScreenData() {
        subscriptions.clear()
        fetchProgram()
        // The favorite-state subscription is rebuilt along with the fetch because
        // subscriptions.clear() above disposed the old one.
        subscriptions.add(favoriteStateSubscribe())
    }

    private fun favoriteStateSubscribe(): Disposable {
        return favoriteDelegate.observeFavoriteState()
            .subscribe(
                { isFavorite: Boolean ->
                    viewModel.showFavoriteState(
                        programLocallyStored,
                        if (isFavorite) FavoriteState.IS_FAVORITE else FavoriteState.NOT_FAVORITE
                    )
                },
                { e: Throwable -> errorHandler.report(e, "subscribeFavoriteState") })
            .subscribeOnDestroy()
    }

    private fun checkDelayedAction() {
        delayedActionInteractor.hasDelayedAction(DelayedActionType.LOGIN_PROGRAM_PLAN)
            .observeOn(
                schedulers.main
            )
            .subscribe({ hasAction: Boolean ->
                if (hasAction) {
                    // The pending action is cleared as soon as it is found, whether or not the
                    // chooser is shown, so it fires at most once.
                    delayedActionInteractor.clearDelayedAction(DelayedActionType.LOGIN_PROGRAM_PLAN)
                    // The chooser is skipped for locally stored programs and for users who are
                    // still logged out.
                    if (globalUserStateDelegate.currentState().isLoggedIn() && !programLocallyStored) {
                        showPlanChooser()
                    }
                }
            }, { error: Throwable ->
                errorHandler.report(
                    error,
                    "checkDelayedAction(LOGIN_PROGRAM_PLAN)"
                )
            })
            .subscribeOnDestroy()
    }

    private fun showPlanChooser() {
        coachingProgramInteractor.hasActivePlan()
            .observeOn(schedulers.main)
            .subscribe({ hasPlan ->
                when (hasPlan) {
                    true -> navigateToStoredPage()
                    false -> showCreatePlanDialog()
                }
            }, { error: Throwable -> errorHandler.report(error, "planStorage.allProgramPlans") })
            .subscribeOnDestroy()
    }

    private fun navigateToCoachCatalog() {
        navigationManager.navigateTo(CoachingCatalogPages.PlanCreation)
    }

    private fun onRefreshRequested() {
        favoriteDelegate.retryPendingAction()
        refreshScreen()
    }

    private fun onFirstRunDialog() {
        navigationManager.showDialog(
            DialogScreen(CommonDialog.LoginRequired)
        ) { refresh: Boolean ->
            if (refresh) onRefreshRequested()
        }
    }

    private fun showCreatePlanDialog() {
        navigationManager.showDialog(
            DialogScreen(CommonDialog.NoActivePlan)
        ) { yes: Boolean -> if (yes) navigateToCoachCatalog() }
    }

    private fun navigateToStoredPage() {
        // Needs both a loaded program and a non-null current week; otherwise the tap on start
        // leads nowhere.
        if (isProgramLoaded()) {
            weekIndex
                ?.valueOrNull()
                ?.let { week: Int ->
                    val page = CoachingCatalogPages.ProgramPlanWeek(
                        programId, week
                    )
                    navigationManager.navigateTo(page)
                }
        }
    }

    private fun requireProgram(): Program {
        // Used where a program is required; the exception reaches the caller's error callback when
        // called inside a stream.
        return program ?: throw IllegalStateException("Program must not be null")
    }

    private fun loadShopsDialogConfig(program: Program): Single<ShopsDialogConfig> {
        return shopsDelegate.loadDialogConfig(
            program.id,
            program.sport
        )
    }

    private fun showShopsDialog(config: ShopsDialogConfig) {
        // The callback runs once per selected category: the choice is tracked before the category
        // is opened. The opened event below is sent right after the dialog is requested.
        navigationManager.showDialog(
            ShopsDialogScreen(config.dialogArguments())
        ) { category: ShopsDialogCategory ->
            trackShopCategory(config, category)
            shopsDelegate.openCategory(category)
        }
        trackShopsOpened(config)
    }

    private fun trackShopCategory(config: ShopsDialogConfig, category: ShopsDialogCategory) {
        analyticsInteractor.track(
            AnalyticsEvent.Shops.categorySelected(
                config.shopsCount(),
                category.analyticsName(),
                config.categoriesCount(),
                config.locationState()
            )
        )
    }

    private fun trackShopsOpened(config: ShopsDialogConfig) {
        analyticsInteractor.track(
            AnalyticsEvent.Shops.opened(
                AnalyticsEvent.Shops.Origin.PROGRAM_SCREEN,
                config.shopsCount(),
                config.categoriesCount(),
                config.locationState()
            )
        )
    }

    private fun observeReviewStats(program: Program) {
        // The same key drives both streams, pairing the program's aggregate stats with the current
        // user's own review.
        val key = ReviewsKey.of(ReviewContentType.PROGRAM, program.uid)
        val stats = reviewStatsInteractor.observeStats(key)
        val overview = opinionsInteractor.observeMyReviewChanges(key)
        // combineLatest emits only after both streams have produced a value, then again whenever
        // either changes.
        stats.combineLatest(overview)
            .observeOn(
                schedulers.main
            ).subscribe({ (statsOptional, overviewOptional) ->
                val stats1 = statsOptional.valueOrNull()
                // Example: stats with count 12 and no own review give RatingModel(0f, 12); without
                // stats both arguments are null.
                val overview1 = overviewOptional.valueOrNull()
                viewModel.showReviewStats(
                    stats1,
                    if (stats1 != null) RatingModel(overview1?.rating ?: 0f, stats1.count()) else null
                )
            }, { error: Throwable ->
                errorHandler.handle(error, "observeReviewStats") { config ->
                    config.always { viewModel.showReviewStats() }
                    // On error the stats area is always reset to its empty state; network failures
                    // are only logged, others handled as normal errors.
                    config.onCheck { check ->
                        if (check == ErrorCheckSource.NETWORK) {
                            logger.debug(
                                "can't observe review stats (but it's OK), cause of no network :(",
                                error
                            )
                        } else {
                            errorHandler.handle(
                                error,
                                "can't observe review stats"
                            )
                        }
                    }
                }
            })
            .subscribeOnDestroy().also { programStreams.add(it) }
    }

    private fun openReview(program: Program, programBeenStarted: Boolean) {
        // The review target combines the brand, program uid and PROGRAM type; the AdviceModel
        // carries the name, photo and started flag for the review screen.
        val targetKey = ReviewTarget.fromBrand(
            program.brand,
            program.uid,
            ReviewContentType.PROGRAM
        )
        articlesOpinionsRouter.openReview(targetKey, AdviceModel(program.name, program.commercial.photo, programBeenStarted))
    }

    private fun sendFeedbackFailed(error: Throwable) {
        errorHandler.handle(error, "sendQuestion()")
        // The question box moves to FAILED after the error is shown, so the user can try again
        // once doFinally clears the in-flight marker.
        viewModel.setQuestionState(QuestionState.FAILED)
    }

    private fun onFeedbackSent() {
        viewModel.setQuestionState(
            QuestionState.SENT
        )
    }

    private fun clearFeedbackSubscription() {
        feedbackSubscription = null
    }

    /**
     * SESSION is the default and shows sessionItems; COACH shows coachItems.
     */
    private enum class DisplayMode {
        SESSION, COACH
    }
}
