/*
 * Turns pending delayed actions into screen navigation. For each action type it subscribes once to
 * the dispatcher's hasActionAsync stream and observes it on the main scheduler. When the stream
 * reports true, it takes the action, reads its argument and calls the matching NavigationRouter
 * method. Each subscription handle is kept in subscriptionsByAction, which stops a type from being
 * subscribed twice, and is also added to a shared CompositeDisposable that clearSubscriptions
 * empties. setDependencies must run before onAttached, because the statistics and my-weight paths
 * read the late-initialised retry controller.
 */
package com.torrodex.coach.articles.deeplink2

import android.net.Uri
import com.torrodex.coach.articles.actions.ActionDispatcher
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.articles.delayedactions.ProgramSessionArguments
import com.torrodex.coach.articles.lifecycle3.LifecycleProvider
import com.torrodex.coach.articles.analytics4.HomeViewEvent
import com.torrodex.coach.presentation.authorization.AuthActivity
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean
import org.slf4j.Logger

/**
 * Reacts to delayed actions by navigating. The five constructor dependencies are fixed at
 * construction; the retry controller, error handler and logger arrive later through
 * setDependencies.
 */
class DeeplinkHandler(
    internal val navigation: NavigationRouter,
    private val deviceLifecycle: LifecycleProvider,
    internal val delayedActionInteractor: ActionDispatcher,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val schedulers: SchedulersWrapper,
) {

    /**
     * Holds every subscription made by the subscribe methods so that clearSubscriptions can
     * dispose them all in one call.
     */
    private val disposables = CompositeDisposable()
    /**
     * Late-initialised, so reading it before setDependencies throws
     * UninitializedPropertyAccessException. In the code shown it is read only in the guest
     * branches of the statistics and my-weight handlers.
     */
    private lateinit var onlineActionDelegate: DelayedRetryController
    /**
     * Late-initialised like the retry controller, so it has no value until setDependencies assigns
     * one.
     */
    internal lateinit var errorHandler: ErrorPresentationHandler

    /**
     * Every log call here uses a safe call, so leaving this null silences logging without changing
     * any navigation.
     */
    internal var logger: Logger? = null

    /**
     * One subscription per action type. A type that already has an entry is skipped by every
     * subscribe block, so calling onAttached again adds no duplicate subscriptions for types that
     * are still registered.
     */
    internal val subscriptionsByAction: MutableMap<DelayedActionType, io.reactivex.disposables.Disposable>
        = mutableMapOf()

    /**
     * A snapshot of whether the auth screen was visible when onAttached last ran. The guest
     * branches read this stored value instead of asking the lifecycle again.
     */
    private val authActivityVisible: AtomicBoolean =
        AtomicBoolean(false)

    /**
     * Late wiring for the three collaborators the constructor does not take. It must run before
     * onAttached if a statistics or my-weight action can reach its guest branch.
     */
    fun setDependencies(
        onlineActionDelegate: DelayedRetryController,
        errorHandler: ErrorPresentationHandler,
        logger: Logger?,
    ) {
        this.onlineActionDelegate = onlineActionDelegate
        this.errorHandler = errorHandler
        this.logger = logger
    }

    /**
     * Entry point for starting all action subscriptions. It refreshes the auth-screen snapshot
     * first so that handlers running after this call see the current value.
     */
    fun onAttached() {
        logger?.debug("[DEEPLINK] onAttached")
        // Captured before any subscription is made, so the first emissions are handled with a
        // snapshot taken in this same call rather than a default false.
        authActivityVisible.set(deviceLifecycle.isActivityVisible(AuthActivity::class))
        // Subscriptions are made in this order: account created, then program actions, then
        // deeplinks. Each result is delivered later on the main scheduler.
        subscribeAccountCreated()
        subscribeProgramActions()
        subscribeDeeplinkActions()
    }

    /**
     * Subscribes the three program-related types. The planned and notification-clicked types open
     * the same detail screen from a String argument; the session type opens a session from a
     * ProgramSessionArguments value.
     */
    private fun subscribeProgramActions() {
        // A local copy of the property, which the lambdas below capture and use for takeAction.
        val delayedActionInteractor = delayedActionInteractor

        val planned = DelayedActionType.PROGRAM_PLANNED
        // Skips this type if a subscription is already registered for it, keeping exactly one
        // subscriber per type.
        if (subscriptionsByAction[planned] == null) {
            // The chain returns a disposable that is stored in the map under this type and also
            // passed with disposables to i41.a.b. DelayedActionRemover, RemoveOnResult and
            // ReportDelayedError all receive this handler and the same type.
            subscriptionsByAction[planned] = delayedActionInteractor
                .hasActionAsync(planned)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, planned))
                .v(RemoveOnResult(this, planned))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", planned)
                            // A false emission does nothing. A true emission still takes the
                            // action and returns from the lambda without navigating if takeAction
                            // gives null.
                            val takenAction = delayedActionInteractor.takeAction(planned)
                                ?: return@Z
                            // Pairing the type with the argument and destructuring it keeps only
                            // the argument. For example, an argument "abc" gives arg = "abc".
                            val (_, arg) = planned to takenAction.argument
                            // The argument must be a String; the cast throws for any other type,
                            // before navigation happens.
                            navigation.openCoachingModelDetail(arg as String)
                        }
                    },
                    ReportDelayedError(this, planned)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }

        val notificationClicked = DelayedActionType.PROGRAM_NOTIFICATION_CLICKED
        // Same flow as the planned type and the same destination, but with its own map entry and
        // its own disposable.
        if (subscriptionsByAction[notificationClicked] == null) {
            subscriptionsByAction[notificationClicked] = delayedActionInteractor
                .hasActionAsync(notificationClicked)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, notificationClicked))
                .v(RemoveOnResult(this, notificationClicked))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", notificationClicked)
                            val takeAction = delayedActionInteractor.takeAction(notificationClicked)
                                ?: return@Z
                            // Destructuring discards the type and keeps the taken argument, which
                            // is then cast to String as in the planned handler.
                            val (_, arg) = notificationClicked to takeAction.argument
                            navigation.openCoachingModelDetail(arg as String)
                        }
                    },
                    ReportDelayedError(this, notificationClicked)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }

        val programSessionNotificationClicked = DelayedActionType.PROGRAM_SESSION_NOTIFICATION_CLICKED
        if (subscriptionsByAction[programSessionNotificationClicked] == null) {
            // Unlike the other program types, this one carries a structured argument rather than a
            // String.
            subscriptionsByAction[programSessionNotificationClicked] = delayedActionInteractor
                .hasActionAsync(programSessionNotificationClicked)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, programSessionNotificationClicked))
                .v(RemoveOnResult(this, programSessionNotificationClicked))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", programSessionNotificationClicked)
                            val notificationClickedArgs = delayedActionInteractor.takeAction(programSessionNotificationClicked)
                                ?: return@Z
                            val (_, args) = programSessionNotificationClicked to notificationClickedArgs.argument
                            // The argument must be a ProgramSessionArguments; its first two
                            // components become the program and session ids passed to
                            // openCoachingSession.
                            val (programId, sessionId) = args as ProgramSessionArguments
                            navigation.openCoachingSession(programId, sessionId)
                        }
                    },
                    ReportDelayedError(this, programSessionNotificationClicked)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }
    }

    /**
     * Subscribes every deeplink type. Most handlers navigate straight away. The statistics and
     * my-weight handlers first check whether the user is authorized. The advice, category,
     * program, goal, simple-session, webview and custom-tab handlers pass on an argument cast to
     * String, CatalogSnapshotsArguments or Uri.
     */
    private fun subscribeDeeplinkActions() {
        val delayedActionInteractor = delayedActionInteractor

        val home = DelayedActionType.DEEPLINK_HOME
        // Same once-per-type guard as in the program subscriptions. An existing map entry
        // suppresses a new subscription.
        if (subscriptionsByAction[home] == null) {
            subscriptionsByAction[home] = delayedActionInteractor
                .hasActionAsync(home)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, home))
                .v(RemoveOnResult(this, home))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", home)
                            val takeAction = delayedActionInteractor.takeAction(home)
                                ?: return@Z
                            home to takeAction.argument
                            // The destination takes no argument, so the taken argument plays no
                            // part in this navigation.
                            navigation.openHome()
                        }
                    },
                    ReportDelayedError(this, home)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }

        val historyActionType = DelayedActionType.DEEPLINK_HISTORY
        if (subscriptionsByAction[historyActionType] == null) {
            // Same flow as the home deeplink, except that a true emission opens the history
            // screen.
            subscriptionsByAction[historyActionType] = delayedActionInteractor
                .hasActionAsync(historyActionType)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, historyActionType))
                .v(RemoveOnResult(this, historyActionType))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", historyActionType)
                            val takeAction = delayedActionInteractor.takeAction(historyActionType)
                                ?: return@Z
                            historyActionType to takeAction.argument
                            navigation.openHistory()
                        }
                    },
                    ReportDelayedError(this, historyActionType)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }

        val simpleSessionsActionType = DelayedActionType.DEEPLINK_SIMPLE_SESSIONS
        if (subscriptionsByAction[simpleSessionsActionType] == null) {
            // In the shown code, a true emission for this type calls openSettings and reads no
            // argument.
            subscriptionsByAction[simpleSessionsActionType] = delayedActionInteractor
                .hasActionAsync(simpleSessionsActionType)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, simpleSessionsActionType))
                .v(RemoveOnResult(this, simpleSessionsActionType))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", simpleSessionsActionType)
                            val takeAction = delayedActionInteractor.takeAction(simpleSessionsActionType)
                                ?: return@Z
                            simpleSessionsActionType to takeAction.argument
                            navigation.openSettings()
                        }
                    },
                    ReportDelayedError(this, simpleSessionsActionType)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }

        val programsActionType = DelayedActionType.DEEPLINK_PROGRAMS
        if (subscriptionsByAction[programsActionType] == null) {
            // Opens the coaching overview. The argument is taken but not passed anywhere.
            subscriptionsByAction[programsActionType] = delayedActionInteractor
                .hasActionAsync(programsActionType)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, programsActionType))
                .v(RemoveOnResult(this, programsActionType))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", programsActionType)
                            val takeAction = delayedActionInteractor.takeAction(programsActionType)
                                ?: return@Z
                            programsActionType to takeAction.argument
                            navigation.openCoachingOverview()
                        }
                    },
                    ReportDelayedError(this, programsActionType)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }

        val statisticsType = DelayedActionType.DEEPLINK_STATISTICS
        if (subscriptionsByAction[statisticsType] == null) {
            // This handler and the my-weight handler are the only ones that gate navigation on the
            // user's state.
            subscriptionsByAction[statisticsType] = delayedActionInteractor
                .hasActionAsync(statisticsType)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, statisticsType))
                .v(RemoveOnResult(this, statisticsType))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", statisticsType)
                            val takenAction = delayedActionInteractor.takeAction(statisticsType)
                                ?: return@Z
                            // Keeps both the type and the argument, because the logs and the guest
                            // callbacks below need them.
                            val (type, arg) = statisticsType to takenAction.argument
                            // Authorized users go straight to the screen. Otherwise the choice
                            // depends on the auth-screen snapshot taken in onAttached.
                            if (globalUserStateDelegate.userState.isAuthorized) {
                                // User authorized already, just open the screen
                                logger?.trace("User authorized. Navigate to ({}, {})", type, arg)
                                navigation.openStatistics()
                            } else if (!authActivityVisible.get()) {
                                logger?.trace("User is guest")
                                // Hands off to the retry controller. LogSkippedAction and
                                // RetryAfterLogin each receive this handler plus the type and
                                // argument, one for the offline outcome and one for the online
                                // outcome.
                                onlineActionDelegate
                                    .runOnline(
                                        onOffline = LogSkippedAction(this, type, arg),
                                        onOnline = RetryAfterLogin(this, type, arg)
                                    )
                            } else {
                                // The action has already gone through takeAction before this
                                // check, so reaching this branch logs a warning and navigates
                                // nowhere.
                                logger?.warn("({}, {}) skipped", type, arg)
                            }
                        }
                    },
                    ReportDelayedError(this, statisticsType)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }

        val followUpType = DelayedActionType.DEEPLINK_FOLLOW_UP
        if (subscriptionsByAction[followUpType] == null) {
            // A true emission opens the follow-up screen, whatever argument the action carries.
            subscriptionsByAction[followUpType] = delayedActionInteractor
                .hasActionAsync(followUpType)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, followUpType))
                .v(RemoveOnResult(this, followUpType))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", followUpType)
                            val takenAction = delayedActionInteractor.takeAction(followUpType)
                                ?: return@Z
                            followUpType to takenAction.argument
                            navigation.openFollowUp()
                        }
                    },
                    ReportDelayedError(this, followUpType)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }

        val myWeightType = DelayedActionType.DEEPLINK_MY_WEIGHT
        if (subscriptionsByAction[myWeightType] == null) {
            // Gated by user state in the same three-way way as statistics; only the destination
            // differs.
            subscriptionsByAction[myWeightType] = delayedActionInteractor
                .hasActionAsync(myWeightType)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, myWeightType))
                .v(RemoveOnResult(this, myWeightType))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", myWeightType)
                            val takenAction = delayedActionInteractor.takeAction(myWeightType)
                                ?: return@Z
                            val (type, arg) = myWeightType to takenAction.argument
                            // Authorized leads to openMyWeight; a guest with the auth screen not
                            // visible at attach time leads to runOnline; anything else is logged
                            // as skipped.
                            if (globalUserStateDelegate.userState.isAuthorized) {
                                // User authorized already, just open the screen
                                logger?.trace("User authorized. Navigate to ({}, {})", type, arg)
                                navigation.openMyWeight()
                            } else if (!authActivityVisible.get()) {
                                logger?.trace("User is guest")
                                onlineActionDelegate
                                    .runOnline(
                                        onOffline = LogSkippedAction(this, type, arg),
                                        onOnline = RetryAfterLogin(this, type, arg)
                                    )
                            } else {
                                // Reached when the user is not authorized and the auth screen was
                                // visible when onAttached last ran.
                                logger?.warn("({}, {}) skipped", type, arg)
                            }
                        }
                    },
                    ReportDelayedError(this, myWeightType)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }

        val adviceType = DelayedActionType.DEEPLINK_ADVICE
        if (subscriptionsByAction[adviceType] == null) {
            // The argument is treated as a String id and opened by uid.
            subscriptionsByAction[adviceType] = delayedActionInteractor
                .hasActionAsync(adviceType)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, adviceType))
                .v(RemoveOnResult(this, adviceType))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", adviceType)
                            val takenAction = delayedActionInteractor.takeAction(adviceType)
                                ?: return@Z
                            val (_, advertisementId) = adviceType to takenAction.argument

                            // The cast throws if the argument is not a String. The Advice source
                            // value tells openByUid that this deeplink was the origin.
                            navigation.openByUid(
                                advertisementId as String,
                                HomeViewEvent.DeeplinkSource.Advice
                            )
                        }
                    },
                    ReportDelayedError(this, adviceType)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }

        val adviceCategory = DelayedActionType.DEEPLINK_ADVICE_CATEGORY
        if (subscriptionsByAction[adviceCategory] == null) {
            // The argument is a category id, passed to openTheme as a String.
            subscriptionsByAction[adviceCategory] = delayedActionInteractor
                .hasActionAsync(adviceCategory)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, adviceCategory))
                .v(RemoveOnResult(this, adviceCategory))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", adviceCategory)
                            val takenAction = delayedActionInteractor.takeAction(adviceCategory)
                                ?: return@Z
                            val (_, categoryId) = adviceCategory to takenAction.argument
                            navigation.openTheme(categoryId as String)
                        }
                    },
                    ReportDelayedError(this, adviceCategory)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }

        val programType = DelayedActionType.DEEPLINK_PROGRAM
        if (subscriptionsByAction[programType] == null) {
            // The argument is a program id, passed to openCoachingModel as a String.
            subscriptionsByAction[programType] = delayedActionInteractor
                .hasActionAsync(programType)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, programType))
                .v(RemoveOnResult(this, programType))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", programType)
                            val takenAction = delayedActionInteractor.takeAction(programType)
                                ?: return@Z
                            val (_, programId) = programType to takenAction.argument
                            navigation.openCoachingModel(programId as String)
                        }
                    },
                    ReportDelayedError(this, programType)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }

        val programGoalType = DelayedActionType.DEEPLINK_PROGRAM_GOAL
        if (subscriptionsByAction[programGoalType] == null) {
            // The only deeplink here whose argument is cast to CatalogSnapshotsArguments for the
            // snapshots list.
            subscriptionsByAction[programGoalType] = delayedActionInteractor
                .hasActionAsync(programGoalType)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, programGoalType))
                .v(RemoveOnResult(this, programGoalType))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", programGoalType)
                            val takenAction = delayedActionInteractor.takeAction(programGoalType)
                                ?: return@Z
                            val (_, arguments) = programGoalType to takenAction.argument
                            // The cast throws if the stored argument is of any other type.
                            navigation.openCatalogSnapshots(
                                arguments as CatalogSnapshotsArguments
                            )
                        }
                    },
                    ReportDelayedError(this, programGoalType)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }

        val simpleSessionType = DelayedActionType.DEEPLINK_SIMPLE_SESSION
        if (subscriptionsByAction[simpleSessionType] == null) {
            // The argument is treated as a String id and passed to openModelSettings.
            subscriptionsByAction[simpleSessionType] = delayedActionInteractor
                .hasActionAsync(simpleSessionType)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, simpleSessionType))
                .v(RemoveOnResult(this, simpleSessionType))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", simpleSessionType)
                            val takenAction = delayedActionInteractor.takeAction(simpleSessionType)
                                ?: return@Z
                            val (_, programId) = simpleSessionType to takenAction.argument
                            navigation.openModelSettings(programId as String)
                        }
                    },
                    ReportDelayedError(this, simpleSessionType)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }

        val simpleSessionGoalType = DelayedActionType.DEEPLINK_SIMPLE_SESSION_GOAL
        if (subscriptionsByAction[simpleSessionGoalType] == null) {
            // Uses the same argument type as the program-goal deeplink but opens the details
            // screen instead of the list.
            subscriptionsByAction[simpleSessionGoalType] = delayedActionInteractor
                .hasActionAsync(simpleSessionGoalType)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, simpleSessionGoalType))
                .v(RemoveOnResult(this, simpleSessionGoalType))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", simpleSessionGoalType)
                            val takenAction = delayedActionInteractor.takeAction(simpleSessionGoalType)
                                ?: return@Z
                            val (_, arguments) = simpleSessionGoalType to takenAction.argument
                            navigation.openCatalogSnapshotDetails(arguments as CatalogSnapshotsArguments)
                        }
                    },
                    ReportDelayedError(this, simpleSessionGoalType)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }

        val webview = DelayedActionType.DEEPLINK_WEBVIEW
        if (subscriptionsByAction[webview] == null) {
            // The argument is a URL String, passed unchanged to openUrl.
            subscriptionsByAction[webview] = delayedActionInteractor
                .hasActionAsync(webview)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, webview))
                .v(RemoveOnResult(this, webview))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", webview)
                            val takenAction = delayedActionInteractor.takeAction(webview)
                                ?: return@Z
                            val (_, url) = webview to takenAction.argument
                            navigation.openUrl(url as String)
                        }
                    },
                    ReportDelayedError(this, webview)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }

        val customTabType = DelayedActionType.DEEPLINK_CUSTOM_TAB
        if (subscriptionsByAction[customTabType] == null) {
            // The argument must already be an android.net.Uri, not a String, or the cast throws.
            subscriptionsByAction[customTabType] = delayedActionInteractor
                .hasActionAsync(customTabType)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, customTabType))
                .v(RemoveOnResult(this, customTabType))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", customTabType)
                            val takenAction = delayedActionInteractor.takeAction(customTabType)
                                ?: return@Z
                            val (_, uri) = customTabType to takenAction.argument
                            navigation.openCustomTab(uri as Uri)
                        }
                    },
                    ReportDelayedError(this, customTabType)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }
    }

    /**
     * Subscribes the single account-created type with the same guard, chain and error reporting as
     * the other types.
     */
    private fun subscribeAccountCreated() {
        val accountCreated = DelayedActionType.SHOW_ACCOUNT_CREATED
        if (subscriptionsByAction[accountCreated] == null) {
            subscriptionsByAction[accountCreated] = delayedActionInteractor
                .hasActionAsync(accountCreated)
                .observeOn(schedulers.main)
                .t(DelayedActionRemover(this, accountCreated))
                .v(RemoveOnResult(this, accountCreated))
                .Z(
                    { hasAction: Boolean ->
                        if (hasAction) {
                            logger?.info("{} detected!", accountCreated)
                            val takenAction = delayedActionInteractor.takeAction(accountCreated)
                                ?: return@Z
                            accountCreated to takenAction.argument
                            // Navigation is told the account exists. No argument from the taken
                            // action is passed.
                            navigation.notifyAccountCreated()
                        }
                    },
                    ReportDelayedError(this, accountCreated)
                )
                .also { com.torrodex.coach.articles.i41.a.b(disposables, it) }
        }
    }

    /**
     * CompositeDisposable.clear disposes every subscription added so far and leaves the container
     * usable for later additions. The map is not touched here.
     */
    fun clearSubscriptions() = disposables.clear()
}
