/*
 * Drives a screen that summarises one recorded activity. It loads the activity by id and pushes it
 * to viewModel, and on each newly bound id it opens follow-up screens through sumUpRouter: rename,
 * partner app, feed share, stats and review. The init block wires the ActivitySyncDelegate
 * callbacks. A successful sync replaces activityId with the synced id, updates history and reloads
 * through initActivity, so currentActivity and activityId are the state most methods read. Menu
 * actions, login events and bottom-bar parameters are subscribed in onPresenterCreated2. Delayed
 * actions carry work across screens, such as a sync retry posted before login and consumed after
 * it.
 */
package com.torrodex.coach.articles.sumup

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.articles.actions.ActionDispatcher
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.analytics4.AnalyticsSource
import com.torrodex.coach.articles.auth.LoginEventsPublisher
import com.torrodex.coach.articles.cache2.CacheUpdater
import com.torrodex.coach.articles.cache2.DeletionScope
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.coaching3.CoachingData
import com.torrodex.coach.presentation.common.delegates.ActivitySyncDelegate
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.contracts.CoachingDataInteractor
import com.torrodex.coach.articles.contracts.HistoryUpdateInteractor
import com.torrodex.coach.articles.contracts.SportRepository
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.toolbar.ActivityMenuAction
import com.torrodex.coach.articles.toolbar.Badge
import com.torrodex.coach.articles.export2.ActivityDeleter
import com.torrodex.coach.articles.favorite.SessionActionsPresenter
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.articles.shareapps.AppInfo
import io.reactivex.rxkotlin.Singles
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.interactors.ShareActivityRepository
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.tooltip.ShareTooltipController
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.sharing.SessionShareUrlBuilder
import com.torrodex.coach.articles.support.disposeSafely
import io.reactivex.disposables.Disposable
import com.torrodex.coach.articles.sharetext.ShareTextArgs
import com.torrodex.coach.articles.routing.ChromaRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.common.share.model.SessionShareData
import com.torrodex.coach.presentation.main.report.module.review.model.ActivityReviewData
import com.torrodex.coach.presentation.model.pages.RouterPages
import java.util.concurrent.TimeUnit

class SumUpActivityPresenter(

    private val activityData: ActivityData,
    private val sumUpRouter: ActivityDetailsCoordinator,
    private val syncDelegate: ActivitySyncDelegate,
    private val sumUpActionsProvider: SessionActionsPresenter,
    private val coachingDataInteractor: CoachingDataInteractor,
    private val viewModel: ActivityReviewPresenter,
    private val schedulers: SchedulersWrapper,
    private val activityProvider: ActivityRepository,
    private val historyUpdateInteractor: HistoryUpdateInteractor,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val onlineActionDelegate: DelayedRetryController,
    private val delayedActionInteractor: ActionDispatcher,
    private val shareProvider: ShareActivityRepository,
    private val shareDataGenerator: SessionShareUrlBuilder,
    private val chromaController: ChromaController,
    private val shareTooltipEventsDelegate: ShareTooltipController,
    private val analyticsInteractor: ProfileListener,
    private val sumUpEvents: ErrorChannel,
    private val loginEventsPublisher: LoginEventsPublisher,
    private val sportsDataRepository: SportRepository,
    private val cacheUpdater: CacheUpdater,
    private val deleteActivityWorflow: ActivityDeleter,
    private val router: ChromaRouter,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Null until the first bindActivity and reset by every initActivity. Delete, copy link and app
     * sharing silently do nothing while it is null.
     */
    private var currentActivity: DCActivity? = null
    private var activitySubscription: Disposable? = null
    /**
     * Starts as the id passed in activityData and is overwritten with the synced id.
     * activityData.activityId keeps the original id, which updateHistory needs as its first
     * argument.
     */
    private var activityId: String = activityData.activityId
    private val screenName: String = ""

    init {
        logger.info("Sum Up for Activity(${activityData.activityId})")
        errorHandler.attach(viewModel, logger)
        sumUpRouter.attachErrorHandler(errorHandler)
        onlineActionDelegate.setUp(errorHandler, chromaController)
        // The provider lambda reads the var on each call, so after a successful sync the delegate
        // sees the new id without being re-registered.
        syncDelegate.setActivityIdProvider { activityId }
        syncDelegate.setErrorHandler(errorHandler)
        syncDelegate.setRouter(router)
        syncDelegate.setOnSyncStarted { logger.trace("Activity sync started on SumUp") }
        // The practice history cache is cleared before history is rewritten from the original id
        // to stdActivityId. Both handlers passed below end in onSyncSucceeded, the error one only
        // after the error dialog is dismissed, so the screen reloads with the new id even when the
        // history update fails.
        syncDelegate.setOnSyncSucceeded { stdActivityId ->
            activityId = stdActivityId
            cacheUpdater.clear(DeletionScope.PRACTICE_HISTORY)
            historyUpdateInteractor.updateHistory(activityData.activityId, stdActivityId)
                .observeOn(schedulers.main)
                .S(
                    { onSyncSucceeded() },
                    { throwable ->
                        errorHandler.handle(throwable, "history update") { reactions ->
                            reactions.onDismiss { onSyncSucceeded() }
                        }
                    })
                .addToDisposables()
        }
        // NO_NETWORK maps to Chroma.ERROR_NETWORK and every other error type to
        // Chroma.SYNC_FAILED. The same chroma is closed from the callback given to showSyncError,
        // using whatever router the delegate holds at that moment.
        syncDelegate.setOnSyncFailed { syncErrorType ->
            val chroma = when (syncErrorType) {
                ActivitySyncDelegate.SyncErrorType.NO_NETWORK -> Chroma.ERROR_NETWORK
                else -> Chroma.SYNC_FAILED
            }
            chromaController.openChroma(syncDelegate.currentRouter(), chroma)
            syncDelegate.showSyncError("SumUpPresenter", chroma) {
                chromaController.closeChroma(syncDelegate.currentRouter())
            }
        }
    }

    override val features: Set<Badge> get() = setOf(Badge.SHARE, Badge.SESSION_ACTIONS)
    override val subtitle: String get() = screenName

    private fun handleActionClick(action: ActivityMenuAction) =
        when (action) {
            ActivityMenuAction.EDIT -> sumUpRouter.openSummary(activityId)
            ActivityMenuAction.LIKE -> logger.info("not implemented yet")
            ActivityMenuAction.DELETE -> currentActivity?.let { confirmDelete(it.name) }
            ActivityMenuAction.COPY_LINK -> copyLink2()
            ActivityMenuAction.SHARE_PICTURE -> sharePicture()
            ActivityMenuAction.SHARE_SESSION -> shareSessionToMore()
        }

    /**
     * Receives every emission of the activity stream opened in initActivity, so it runs again
     * whenever the stored activity changes.
     */
    private fun bindActivity(activity: DCActivity) {
        val oldId = currentActivity?.id
        val newId = activity.id

        currentActivity = activity

        // Runs on every bind, but the tooltip appears only while the SHOW_SHARE_ACTIVITY_TOOLTIP
        // action is pending, because the check removes it.
        checkShowShareTooltipRequired()

        // Update display
        viewModel.setLoading(false)
        viewModel.setActivity(activity)
        // True when the status is outside the DCActivityStatus.NOT_SYNCED collection.
        viewModel.setSynchronized(activity.isNotInStatusSet())

        // After initActivity, oldId is null, so the block below runs unless the new id is also
        // null. Later emissions for the same id only refresh the display. After a sync the id
        // differs, so the follow-up screens are evaluated again for the synced activity.
        if (newId != oldId) {
            // goBack is issued before any of the follow-up screens below is opened.
            sumUpRouter.goBack()
            maybeSendActivityStatus(activity)
            // Rename can be offered for any status. Partner, feed, stats and review need a valid
            // user and a status outside DCActivityStatus.NOT_SYNCED.
            if (globalUserStateDelegate.userState.isValid && activity.isNotInStatusSet()) {
                maybeSendActivityToPartner(activity)
                maybeSendActivityToFeed(activity)
                maybeSendActivityToServer(activity)
                sendActivityReview(activity)
            }
        }

        // programData takes precedence. The apply returns its non-null receiver, so
        // simpleSessionData is used only when programData is null, and nothing is set when both
        // are null. A failure is only logged and leaves the rest of the screen bound.
        coachingDataInteractor.getCoachingData(activity)
            .observeOn(schedulers.main)
            .J({ coachingData ->
                // Update program and session info
                coachingData.programData?.apply {
                    viewModel.setProgramStatus(this, state.isFavorite)
                } ?: coachingData.simpleSessionData?.apply {
                    viewModel.setSimpleSessionStatus(this, state.isFavorite)
                }
            }, { e ->
                logger.warn("failed to load coaching data", e)
            })
            .addToDisposables()
    }

    private fun DCActivity.isNotInStatusSet(): Boolean =
        this.status !in DCActivityStatus.NOT_SYNCED

    /**
     * Called on creation and again from onSyncSucceeded. It hides the content behind loading,
     * blocks focus and forgets the bound activity so that the next bind counts as a new id.
     */
    private fun initActivity() {

        viewModel.setFocusAllowed(false)
        viewModel.setLoading(true)
        currentActivity = null

        // Any subscription from an earlier call is handed to disposeSafely before being replaced,
        // so that two streams do not feed bindActivity.
        activitySubscription.disposeSafely()
        // A 300 ms timer opens the chain before the activity stream for the current activityId. An
        // error is handled with closeOnDismiss(true), so the screen closes when the dialog is
        // dismissed.
        activitySubscription = Completable.timer(300, TimeUnit.MILLISECONDS)
            .f(activityProvider.observeActivity(activityId)).observeOn(schedulers.main)
            .U { if (currentActivity == null) allowFocusAfterDelay() }
            .e1(
                { bindActivity(it) },
                { e ->
                    errorHandler.handle(e, "refreshActivity") {
                        it.closeOnDismiss(true)
                    }
                })
            .addToDisposables()
    }

    private fun listenExternalActions() {
        // Toolbar and session menu actions arrive through sessionActionsFlow and are dispatched on
        // the main scheduler by handleActionClick.
        sumUpActionsProvider.sessionActionsFlow.observeOn(schedulers.main).e1(
            { handleActionClick(it) }, { e ->
                errorHandler.reportUnexpected(e, "observeActivityStatus sessionActionsClicks()")
            })
            .addToDisposables()
    }

    /**
     * Each login event triggers checkLoginSync, which is how a sync postponed by retryLoginSync
     * resumes after authentication.
     */
    private fun observeLoginEvents() {
        loginEventsPublisher.observeLogins()
            .observeOn(schedulers.main)
            .e1(
                { checkLoginSync() },
                { e -> errorHandler.reportUnexpected(e, "observeLoginEvents") })
            .addToDisposables()
    }

    /**
     * Both timers start together, so the tooltip shows after 250 ms and hides at 3250 ms, staying
     * up for about 3000 ms.
     */
    private fun showAndHideShareTooltip() {
        Completable.timer(250, TimeUnit.MILLISECONDS).S(
            {
                shareTooltipEventsDelegate.show()
            },
            { e ->
                errorHandler.reportUnexpected(e, "subscribe notifyShowShareTooltipShow")
            }).addToDisposables()

        Completable.timer(3250, TimeUnit.MILLISECONDS).S(
            {
                shareTooltipEventsDelegate.hide()
            },
            { e ->
                errorHandler.reportUnexpected(e, "subscribe notifyShowShareTooltipShow")
            }).addToDisposables()

    }

    /**
     * With a valid user it logs the MORE share analytics event and calls
     * viewModel.triggerCompleted. Otherwise it routes to the authentication welcome screen. Both
     * branches are passed through onlyWhenOnline2.
     */
    private fun shareSessionToMore() {
        if (globalUserStateDelegate.userState.isValid) {
            onlineActionDelegate.onlyWhenOnline2 {
                analyticsInteractor.onProfileUpdated(
                    AnalyticsEvents.ShareEvents.shareSession(AnalyticsEvents.ShareType.MORE)
                )
                viewModel.triggerCompleted()
            }
        } else {
            onlineActionDelegate.onlyWhenOnline2 { navigateToAuthenticationWelcome() }
        }
    }

    private fun copyLink2() {
        // Only a SYNCHRONIZED activity can be linked. Any other status, or no bound activity,
        // makes the action a no-op.
        currentActivity?.takeIf { it.status == DCActivityStatus.SYNCHRONIZED }?.let { activity ->
            onlineActionDelegate.onlyWhenOnline2 {
                analyticsInteractor.onProfileUpdated(
                    AnalyticsEvents.ShareEvents.shareSession(AnalyticsEvents.ShareType.LINK)
                )

                // The share token and the coaching data are zipped and destructured to build the
                // coaching share text. CoachingData(null, null) is the alternative given for the
                // coaching source.
                Singles.zip(
                    shareProvider.getShareToken(activity.id),
                    coachingDataInteractor.getCoachingData(activity)
                        .P(Single.just(CoachingData(null, null)))
                )
                    .L { (token, coachingData) ->
                        shareDataGenerator.buildCoachingShareText(activity, coachingData, token)
                    }
                    .observeOn(schedulers.main)
                    .subscribeOn(schedulers.io)
                    .Z(
                        { token ->
                            sumUpActionsProvider.onCopyLinkClicked()
                            // The activity name is paired with the value received here, which is
                            // what the view gets for copying.
                            viewModel.setActivityInfo(activity.name to token)
                        },
                        {
                            // Failure opens the COPY_LINK_FAILURE chroma on the injected router,
                            // not on the sync delegate's current router.
                            chromaController.openChroma(router, Chroma.COPY_LINK_FAILURE)
                        }
                    )
                    .addToDisposables()
            }
        }
    }

    /**
     * Follows the same gating as shareSessionToMore, but a valid user is taken to the ActivityPage
     * for the current, possibly post-sync, activityId.
     */
    private fun sharePicture() {
        if (globalUserStateDelegate.userState.isValid) {
            onlineActionDelegate.onlyWhenOnline2 {
                analyticsInteractor.onProfileUpdated(
                    AnalyticsEvents.ShareEvents.shareSession(AnalyticsEvents.ShareType.IMAGE)
                )
                navigator.navigateTo(RouterPages.ActivityPage(activityId))
            }
        } else {
            onlineActionDelegate.onlyWhenOnline2 { navigateToAuthenticationWelcome() }
        }
    }

    /**
     * Each item from sumUpEvents.errors is forwarded to viewModel.setBottomBarParams. A stream
     * error goes to errorHandler.handle.
     */
    private fun subscribeShareParams() = sumUpEvents.errors
        .observeOn(schedulers.main)
        .e1(
            {
                viewModel.setBottomBarParams(it)
            },
            {
                errorHandler.handle(it, "subscribeUiErrors()")
            }).addToDisposables()

    private fun checkLoginSync() {
        // The pending LOGIN_SESSION_SYNC action is consumed whenever it exists, even if the user
        // is still invalid, so it is acted on at most once. With a valid user, retryLoginSync then
        // starts the sync.
        delayedActionInteractor.hasAction(DelayedActionType.LOGIN_SESSION_SYNC)
            .observeOn(schedulers.main)
            .Z(
                {
                    if (it) {
                        delayedActionInteractor.consumeAction(DelayedActionType.LOGIN_SESSION_SYNC)
                        if (globalUserStateDelegate.userState.isValid) {
                            retryLoginSync()
                        }
                    }
                },
                {
                    errorHandler.reportUnexpected(it, "checkDelayedAction(LOGIN_FAVORITE_ITEM)")
                }).addToDisposables()
    }

    /**
     * Removing the action before showing the tooltip means each posted SHOW_SHARE_ACTIVITY_TOOLTIP
     * produces one show/hide cycle, however many times bindActivity runs.
     */
    private fun checkShowShareTooltipRequired() =
        delayedActionInteractor.hasAction(DelayedActionType.SHOW_SHARE_ACTIVITY_TOOLTIP)
            .observeOn(schedulers.main)
            .Z(
                {
                    if (it) {
                        delayedActionInteractor.removeAction(DelayedActionType.SHOW_SHARE_ACTIVITY_TOOLTIP)
                        showAndHideShareTooltip()
                    }
                },
                {
                    errorHandler.reportUnexpected(it, "checkShowShareTooltipRequired")
                }).addToDisposables()

    private fun allowFocusAfterDelay() {
        Completable.timer(300, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.main)
            .S(
                {
                    viewModel.setFocusAllowed(true)
                },
                { e ->
                    errorHandler.reportUnexpected(e, "timer")
                })
            .addToDisposables()
    }

    /**
     * The success chroma opens on the injected router, and initActivity then reloads using the
     * activityId already replaced by the sync callback.
     */
    private fun onSyncSucceeded() {
        chromaController.openChroma(router, Chroma.SYNC_SUCCEED)
        initActivity()
    }

    /**
     * The two branches cover both values of isValid. An invalid user gets the sync postponed: the
     * action is posted and the user is sent to authentication, and checkLoginSync resumes the sync
     * after the next login event.
     */
    fun retryLoginSync() {
        val isValid = globalUserStateDelegate.userState.isValid
        when {
            isValid -> syncDelegate.start2("SumUpPresenter")
            !isValid -> onlineActionDelegate.onlyWhenOnline2 {
                delayedActionInteractor.postAction(DelayedActionType.LOGIN_SESSION_SYNC)
                navigateToAuthenticationWelcome()
            }
        }
    }

    private fun confirmDelete(name: String) {
        // Deletion runs only for a true result. Any other result leaves the activity untouched.
        sumUpRouter.showScreenForResult(CommonDialogScreen(DialogType.Delete(name))) {
            when (it) {
                true -> deleteActivity()
                else -> {
                }
            }
        }
    }

    fun deleteActivity() {
        // Without a bound activity nothing is deleted. Once deletion completes, the screen is
        // closed through sumUpRouter.
        val activity = currentActivity ?: return

        deleteActivityWorflow.deleteActivity(activity, ActivityDeleter.DeleteOrigin.SUM_UP)
            .observeOn(schedulers.main)
            .S(
                { sumUpRouter.close() },
                { e -> errorHandler.handle(e, "delete()") })
            .addToDisposables()
    }

    // Activities after sync

    private fun maybeSendActivityToServer(activity: DCActivity) {
        when {
            // Stats open only for a new activity that has stats.
            activity.isNew && activity.hasStats -> sumUpRouter.navigateToStats(activity.id)
        }
    }

    private fun maybeSendActivityToPartner(activity: DCActivity) {
        when {
            // The partner app opens only for a new activity that has partner data.
            activity.isNew && activity.hasPartnerData -> sumUpRouter.navigateToPartnerApp(activity.id)
        }
    }

    private fun sendActivityReview(activity: DCActivity) {
        // Sport and simple session come from the original activityData, while the id comes from
        // the bound activity, which after a sync is the synced one.
        val sportId = activityData.sportId
        val simpleSession = activityData.simpleSession

        val reviewData = ActivityReviewData(activity.id, sportId, simpleSession)
        sumUpRouter.openReviewEdit(reviewData)
    }

    private fun maybeSendActivityToFeed(activity: DCActivity) {
        // A new activity with stats or partner data always qualifies. Without either, it needs
        // both a sport available for sharing and a duration. For example, a new activity that has
        // a duration but whose sport is not shareable opens nothing here.
        val isActivityTypeAvailableForSharing = sportsDataRepository.isAvailableForSharing(activity.sport)
        when {
            activity.isNew && (
                    activity.hasStats ||
                    activity.hasPartnerData ||
                    (isActivityTypeAvailableForSharing && activity.hasDuration))
                -> sumUpRouter.openActivityShare(activity.id)
        }
    }

    private fun maybeSendActivityStatus(activity: DCActivity) {
        val summary: DCMeasureBundle? = activity.summary
        when {
            // needsRename must be exactly true. A null summary or null flag skips the rename
            // screen.
            summary?.needsRename == true -> sumUpRouter.openActivityRename(activity.id)
        }
    }

    /**
     * The action, login and bottom-bar subscriptions are made in the same call that starts the
     * first activity load.
     */
    override fun onPresenterCreated2() {
        super.onPresenterCreated2()

        listenExternalActions()
        observeLoginEvents()
        initActivity()
        subscribeShareParams()
    }

    /**
     * The message from the share data is sent with the chosen app's package and activity names to
     * ShareTextPage.
     */
    private fun shareSession(chosenApplication: AppInfo, data: SessionShareData) {
        navigator.navigateTo(
            RouterPages.ShareTextPage(
                ShareTextArgs(data.shareMessage, chosenApplication.packageName, chosenApplication.activityName)
            )
        )
    }

    fun onShareApplicationChosen(chosenApplication: AppInfo) {
        // Restricted to SYNCHRONIZED activities like copyLink2. Token fetch, share data building
        // and navigation are wrapped in a lambda that runs only through onlyWhenOnline2.
        currentActivity?.takeIf { it.status == DCActivityStatus.SYNCHRONIZED }?.let { activity ->
            val sessionShare: () -> Unit = {
                shareProvider.getShareToken(activity.id)
                    .L { shareToken -> shareDataGenerator.buildShareData(activity, shareToken) }
                    .Z(
                        { data -> shareSession(chosenApplication, data) },
                        { e -> errorHandler.handle(e, "shareSession") }
                    )
                    .addToDisposables()
            }
            onlineActionDelegate.onlyWhenOnline2(onSuccess = sessionShare)
        }
    }

    fun showErrorDialog() {
        sumUpRouter.showScreen(CommonDialogScreen(DialogType.Error))
    }

    /**
     * Logs a program-details analytics event with the SumUp source, then opens the program with
     * modelId, gated by onlyWhenOnline2.
     */
    fun addToFavorites(modelId: String) {
        onlineActionDelegate.onlyWhenOnline2 {
            analyticsInteractor.onProfileUpdated(
                AnalyticsEvents.ProgramEvents.programDetails(modelId, AnalyticsSource.SumUpSource)
            )
            sumUpRouter.openProgram(modelId)
        }
    }

    /**
     * Logs a simple-session-details analytics event with the SumUp source, then opens the session
     * with modelId, gated by onlyWhenOnline2.
     */
    fun removeFromFavorites(modelId: String) {
        onlineActionDelegate.onlyWhenOnline2 {
            analyticsInteractor.onProfileUpdated(
                AnalyticsEvents.SimpleSessionEvents.simpleSessionDetails(modelId, AnalyticsSource.SumUpSource)
            )
            sumUpRouter.openSession(modelId)
        }
    }

    /**
     * Besides the base teardown, the sync delegate's and the online delegate's own subscriptions
     * are released here.
     */
    override fun onPresenterDestroy2() {
        super.onPresenterDestroy2()
        syncDelegate.clearDisposables()
        onlineActionDelegate.dispose()
    }

    /**
     * Back closes the screen through sumUpRouter rather than the base navigation.
     */
    override fun navigateBack() {
        logger.warn("back()")
        sumUpRouter.close()
    }

    companion object
}
